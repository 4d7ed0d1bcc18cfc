package com.oplus.games.gamecenter.detail;

import androidx.annotation.Nullable;

/**
 * A page hosting tabs that tells them the number of the page shown before, which they send as
 * "pre_page_num"; null when there is none.
 */
public interface PageNumProvider {

    @Nullable
    String getPageNum();
}
