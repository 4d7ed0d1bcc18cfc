/*
 * Sends package names to the my-games game-list endpoint as an uncompressed POST. The constructor
 * wraps each name in its own PkgNameDTO inside a PkgNamesDTO, which getRequestBody serializes.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.req.PkgNameDTO;
import com.heytap.global.community.dto.req.PkgNamesDTO;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

import java.util.ArrayList;

public class PkgNamesRequest extends NoGzipPostRequest {

    private PkgNamesDTO mRequestDto;

    public PkgNamesRequest(ArrayList<String> packageNameList){
        // Order and duplicates are kept, so ["a","a"] becomes two entries. An empty input gives an
        // empty pkgNameList, and a null input throws NullPointerException in the for-each loop.
        ArrayList<PkgNameDTO> list = new ArrayList<>();
        for (String s : packageNameList) {
            PkgNameDTO dto = new PkgNameDTO();
            dto.setPkgName(s);
            list.add(dto);
        }
        mRequestDto = new PkgNamesDTO();
        mRequestDto.setPkgNameList(list);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.myGamesGameListUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mRequestDto);
    }
}
