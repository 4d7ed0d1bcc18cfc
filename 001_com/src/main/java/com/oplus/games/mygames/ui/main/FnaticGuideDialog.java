package com.oplus.games.mygames.ui.main;

/**
 * The dialog that introduces Fnatic (focus) mode.
 */
public interface FnaticGuideDialog {

    void show();

    void dismiss();
}
