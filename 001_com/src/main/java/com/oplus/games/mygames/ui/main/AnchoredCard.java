package com.oplus.games.mygames.ui.main;

import com.oplus.games.mygames.entity.AppModel;

/**
 * A menu of actions for one game, shown next to the view it was opened from.
 */
public interface AnchoredCard {

    void show();

    void dismiss();

    boolean isShowing();

    void setOnItemClickListener(OnPopupActionListener listener);

    /**
     * Told which action was picked; the menu is already dismissed when it is called.
     */
    interface OnPopupActionListener {
        void onAddShortcut(AppModel app);

        void onToggleAlwaysFnatic(AppModel app);

        void onPin(AppModel app);

        void onOpenMoments(AppModel app);

        void onAppSettings(AppModel app);

        void onUninstall(AppModel app);

        void onRemove(AppModel app);
    }
}
