package rank;

import com.oplus.common.entity.CardH5RankData;

/**
 * Answer of one H5 game's rank request: the rank data, or the reason it failed.
 */
public interface H5RankListener {
    void onSuccess(CardH5RankData rankInfo);

    void onFail(String message);
}
