package com.oplus.games.mygames.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oplus.games.mygames.entity.AppModel;

import app.binding.InstantGamePopupItemBinding;

/**
 * The menu of the instant-games entry: its one item hides the instant games.
 */
public class InstantGamePopup implements CardBottomSheet {
    private final Activity activity;
    private final View anchorView;
    private final int position;
    private final AppModel appModel;
    private final boolean forCardItem;
    private PopupWindow popupWindow;
    private OnItemClickListener listener;

    public InstantGamePopup(Activity activity, View anchorView, int position, AppModel appModel, boolean forCardItem) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.position = position;
        this.appModel = appModel;
        this.forCardItem = forCardItem;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        InstantGamePopupItemBinding binding = InstantGamePopupItemBinding.inflate(LayoutInflater.from(activity));
        binding.hideInstantGamesLayout.setOnClickListener(this::onHideClick);
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        if (!activity.isFinishing()) {
            activity.getWindow().getDecorView().post(() -> showAsDropDown());
        }
    }

    private void showAsDropDown() {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.START);
        }
    }

    private void onHideClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onItemClick(appModel);
        }
    }

    @Override
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
