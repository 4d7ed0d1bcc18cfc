/*
 * Router service registered under "get_h5_game_rank_data" that fetches a game's score ranking and
 * turns it into CardH5RankData for an H5RankListener. Unlike the other helpers, only SUCCESS
 * counts as success, so NOT_LOGIN is reported as "failed". Transaction failures report "Code=500".
 * call returns true once the request has started.
 */
package com.oplus.games.mygames.router;

import android.util.Log;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.ScoreRankDetailDto;
import com.heytap.global.community.dto.res.ScoreRankDto;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.common.entity.CardH5RankData;
import com.oplus.common.entity.H5RankUserDetail;
import com.oplus.games.explore.remote.DomainApiProxy;

import router.RouterBiFunction;
import rank.H5RankListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

@Keep
@RouterService(interfaces = RouterBiFunction.class, key = "get_h5_game_rank_data")
public class H5GameDataHelper implements RouterBiFunction<Triple<String, Integer, Integer>, H5RankListener, Boolean> {
    private static final String TAG = "H5GameDataHelper";

    /**
     * Replaced on each call by the listener for that request.
     */
    private TransactionEndListener<ResponseDto<ScoreRankDto>> mRequestListener;

    @Override
    public Boolean call(Triple<String, Integer, Integer> params, H5RankListener listener) {
        // params must not be null, because its components are read after the listener is built.
        mRequestListener = new TransactionEndListener<ResponseDto<ScoreRankDto>>() {
            @Override
            public void onTransactionSuccess(int transactionType, int stateType, int reason, ResponseDto<ScoreRankDto> response) {
                int status = response.getStatus();
                Log.i(TAG, "status=" + status);
                if (status == ResponseCodeEnum.SUCCESS.getStatus()) {
                    if (listener != null) {
                        // The result is built only when a listener is there to receive it.
                        CardH5RankData scoreRankInfo = new CardH5RankData();
                        List<H5RankUserDetail> items = new ArrayList<>();
                        // Null data yields a null list here and is handled by the check below.
                        List<ScoreRankDetailDto> list = response.getData() != null
                                ? response.getData().getScoreRankDetailDtoList() : null;
                        if (list != null) {
                            // Each DTO is copied field by field into an H5RankUserDetail, keeping
                            // the order the server sent.
                            for (ScoreRankDetailDto rankDto : list) {
                                H5RankUserDetail item = new H5RankUserDetail(rankDto.getNum(),
                                        rankDto.getUserId(), rankDto.getAvatar(), rankDto.getUserName(),
                                        rankDto.getScore());
                                items.add(item);
                            }
                        }

                        // When data is null the listener is told the request failed.
                        if (response.getData() != null) {
                            // The total comes from the server's total field, not from the number
                            // of items in the list.
                            scoreRankInfo.setTotalPeople(response.getData().getTotal());
                            scoreRankInfo.setUserDetailList(items);
                            listener.onSuccess(scoreRankInfo);
                        } else {
                            Log.d(TAG, "response.getData() is null !!!!");
                            listener.onFail("failed");
                        }
                    }
                } else {
                    if (listener != null) {
                        // Any status other than SUCCESS, NOT_LOGIN included, ends up here.
                        listener.onFail("failed");
                    }
                }
            }

            @Override
            public void onTransactionFailed(int transactionType, int stateType, int reason, Object data) {
                if (listener != null) {
                    listener.onFail("Code=500");
                }
            }
        };
        // The second and third Triple components are passed as the two middle arguments.
        DomainApiProxy.INSTANCE.getScoreRank(params.getFirst(),
                params.getSecond(), params.getThird(), mRequestListener);
        return true;
    }
}
