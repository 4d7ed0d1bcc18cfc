package com.oplus.games.gamecenter.detail;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.comment.ReviewDto;
import com.heytap.global.community.dto.res.detail.GamesDetailDTO;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.games.explore.remote.DomainApiProxy;

/**
 * The game detail screen's model, shared by the detail fragment and its tabs (all scoped to the
 * activity). The game comes from the route's "pkg_name" extra, and "h5_games" = "1" (the
 * instant-game route /exp/game_detail/rank) turns on the community and rank tabs. The detail is
 * loaded from the explore server (DomainApiProxy.getGameDetail).
 */
public class GameDetailViewModel extends ViewModel {

    private final SavedStateHandle state;
    private final MutableLiveData<GamesDetailDTO> gameDetail = new MutableLiveData<>();
    /** The user's own review of this game, each time the detail brings one. */
    private final MutableLiveData<ReviewDto> reviewCard = new MutableLiveData<>();
    /** The ids of comments that changed (a review published, removed or rewritten elsewhere on the screen). */
    private final MutableLiveData<Long> commentIdUpdates = new MutableLiveData<>();
    private String prePrePageNum = "0";
    private boolean loading;

    public GameDetailViewModel(SavedStateHandle state) {
        this.state = state;
    }

    public String getPkgName() {
        String pkg = state.get("pkg_name");
        return pkg == null ? "" : pkg;
    }

    public boolean isTabsEnabled() {
        return "1".equals(state.get("h5_games"));
    }

    public LiveData<GamesDetailDTO> getGameDetail() {
        return gameDetail;
    }

    public LiveData<ReviewDto> getReviewCard() {
        return reviewCard;
    }

    public MutableLiveData<Long> getCommentIdUpdates() {
        return commentIdUpdates;
    }

    /** The id of the user's own review, when the detail holds one. */
    @Nullable
    public Long currentCommentId() {
        GamesDetailDTO detail = gameDetail.getValue();
        return detail == null || detail.getReview() == null ? null : detail.getReview().getRid();
    }

    public void setPrePrePageNum(String pageNum) {
        prePrePageNum = pageNum;
    }

    public String getPrePrePageNum() {
        return prePrePageNum;
    }

    public void loadGameDetail(String pkgName) {
        if (loading) {
            return;
        }
        loading = true;
        DomainApiProxy.INSTANCE.getGameDetail(pkgName, new TransactionEndListener<ResponseDto<GamesDetailDTO>>() {
            @Override
            public void onTransactionSuccess(int type, int id, int code, ResponseDto<GamesDetailDTO> result) {
                loading = false;
                if (result != null && result.getCode() == ResponseCodeEnum.SUCCESS.getCode() && result.getData() != null) {
                    gameDetail.postValue(result.getData());
                    if (result.getData().getReview() != null) {
                        reviewCard.postValue(result.getData().getReview());
                    }
                }
            }

            @Override
            public void onTransactionFailed(int type, int id, int code, Object failedReason) {
                loading = false;
            }
        });
    }

    /** Loads the detail again, e.g. after the user signed in. */
    public void refresh(String pkgName) {
        loadGameDetail(pkgName);
    }

    /** Loads the detail once for the tabs that open before the detail page asked for it. */
    public void loadData(@Nullable Context context) {
        if (gameDetail.getValue() == null) {
            loadGameDetail(getPkgName());
        }
    }
}
