package com.oplus.games.mygames.ui.main;

import com.oplus.games.mygames.entity.AppModel;

/**
 * A menu for the instant-games entry, with its one action.
 */
public interface CardBottomSheet {

    void show();

    void dismiss();

    boolean isShowing();

    void setOnItemClickListener(OnItemClickListener listener);

    interface OnItemClickListener {
        void onItemClick(AppModel app);
    }
}
