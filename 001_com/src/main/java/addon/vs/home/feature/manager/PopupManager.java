package addon.vs.home.feature.manager;

import android.app.Dialog;

import java.util.LinkedList;

/**
 * The home's pop-up windows, shown one after another when the user comes back to the home;
 * release drops those not shown yet.
 */
public class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private final LinkedList<Dialog> pending = new LinkedList<>();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void show() {
        Dialog dialog = pending.poll();
        if (dialog != null) {
            dialog.show();
        }
    }

    public void release() {
        pending.clear();
    }
}
