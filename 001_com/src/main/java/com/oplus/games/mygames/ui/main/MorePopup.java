package com.oplus.games.mygames.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.binding.PopupWindowMoreBinding;

/**
 * The "more" menu of the My games page: add games, switch the list view, settings, captures and
 * game data. Each item dismisses the menu and tells the listener.
 */
public class MorePopup {
    private final Activity activity;
    private final View anchorView;
    private PopupWindow popupWindow;
    private boolean settingsRedDotShown;
    private MorePopupListener listener;

    public MorePopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public void setSettingsRedDotShown(boolean shown) {
        settingsRedDotShown = shown;
    }

    public void setListener(MorePopupListener listener) {
        this.listener = listener;
    }

    public void show() {
        PopupWindowMoreBinding binding = PopupWindowMoreBinding.inflate(LayoutInflater.from(activity));
        binding.settingsRedDot.setVisibility(settingsRedDotShown ? View.VISIBLE : View.GONE);
        binding.addGameLayout.setOnClickListener(v -> onItemClick(v, binding));
        binding.switchViewLayout.setOnClickListener(v -> onItemClick(v, binding));
        binding.settingsLayout.setOnClickListener(v -> onItemClick(v, binding));
        binding.gameCapturesLayout.setOnClickListener(v -> onItemClick(v, binding));
        binding.gameDataLayout.setOnClickListener(v -> onItemClick(v, binding));
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (!activity.isFinishing()) {
            popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.END);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private void onItemClick(View view, PopupWindowMoreBinding binding) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (view == binding.addGameLayout) {
            listener.onAddGame();
        } else if (view == binding.switchViewLayout) {
            listener.onSwitchView();
        } else if (view == binding.settingsLayout) {
            listener.onSettings();
        } else if (view == binding.gameCapturesLayout) {
            listener.onCaptures();
        } else if (view == binding.gameDataLayout) {
            listener.onGameData();
        }
    }

    public interface MorePopupListener {
        void onAddGame();

        void onSwitchView();

        void onSettings();

        void onCaptures();

        void onGameData();
    }
}
