package com.heytap.nearx.uikit.widget.panel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that shows panels (NearPanelFragment): the first panel it was opened with and the
 * one it shows now. A panel that the system recreates hands itself back through
 * restorePanelFragment, so the sheet knows its panels again.
 */
public class NearBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private NearPanelFragment firstPanelFragment;
    private NearPanelFragment currentPanelFragment;

    /**
     * Takes back a recreated panel: it is the shown one, and also the first one when it was shown
     * in the first panel.
     */
    public void restorePanelFragment(NearPanelFragment panelFragment, Boolean isShowInFirstPanel) {
        if (Boolean.TRUE.equals(isShowInFirstPanel)) {
            firstPanelFragment = panelFragment;
        }
        currentPanelFragment = panelFragment;
    }

    public NearPanelFragment getFirstPanelFragment() {
        return firstPanelFragment;
    }

    public NearPanelFragment getCurrentPanelFragment() {
        return currentPanelFragment;
    }
}
