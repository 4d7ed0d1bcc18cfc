/*
 * Wraps a list of PkgNameDTO entries under tag 1; toString renders the list through List.toString,
 * which prints each element with its own toString.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import java.util.List;

public class PkgNamesDTO {

    @Tag(1)
    private List<PkgNameDTO> pkgNameList;

    public List<PkgNameDTO> getPkgNameList() {
        return pkgNameList;
    }

    public void setPkgNameList(List<PkgNameDTO> pkgNameList) {
        this.pkgNameList = pkgNameList;
    }

    @Override
    public String toString() {
        return "PkgNamesDTO{" +
                "pkgNameList=" + pkgNameList +
                '}';
    }
}
