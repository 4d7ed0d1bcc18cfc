/*
 * Builds and shows a popup menu of actions for one app, anchored to that app's view in a grid or
 * on a card. The constructor records the app's always-fnatic state and picks the label pair once,
 * from the build flag and the game mode. show() inflates the layout, shows or hides rows by
 * feature flags, picks where the arrow and popup go from the anchor's screen position and grid
 * column, then posts the popup. A click on a row dismisses the popup, clears popupWindow and
 * passes appModel to the listener. popupWindow stays null until show() runs and is reset to null
 * on every dismiss.
 */
package com.oplus.games.mygames.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oplus.games.core.utils.DensityUtils;
import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.core.utils.DeviceUtils;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.widget.IndicatorLayout;

import localization.StringLookup;

/**
 * AppPopupMenu manages popup window used for an app.
 */
public class AppPopupMenu implements AnchoredCard, View.OnClickListener {
    /**
     * Used both to inflate and place the popup and to read resources and the current mode.
     */
    private Activity activity;
    private PopupWindow popupWindow;
    private View anchorView;
    private int position;
    /**
     * The app passed to each listener callback; its always-fnatic flag is read once in the
     * constructor.
     */
    private AppModel appModel;
    /**
     * True when the popup is shown for a card item.
     */
    private boolean forCardItem;
    /**
     * May be null; every notify path checks it, so clicks with no listener just close the popup.
     */
    private AnchoredCard.OnPopupActionListener itemClickListener;

    /**
     * Copied from appModel at construction, so a later toggle shows only in a newly built menu.
     */
    private boolean alwaysFnatic;
    private String selectedText;
    private String unselectedText;
    /**
     * Read once here; show() uses the same value for the icon, so label and icon always agree.
     */
    private boolean competitionMode;

    /**
     * The label texts are chosen here, not in show(), so a mode change after this point is not
     * reflected.
     */
    public AppPopupMenu(Activity activity, View view, int position, AppModel app, boolean forCardItem) {
        this.activity = activity;
        this.anchorView = view;
        this.position = position;
        this.appModel = app;
        this.forCardItem = forCardItem;
        alwaysFnatic = appModel.isAlwaysFnatic();
        competitionMode = GameModeUtils.isVendorFeatureEnabled(activity.getApplicationContext());
        // Release builds choose their labels by fnatic mode; other builds choose by the vendor
        // feature read just above.
        if (FeatureFlags.isReleaseBuild()) {
            if (GameModeUtils.isFnaticMode(activity)) {
                selectedText = activity.getString(AppResources.StringRes.always_fnatic_selected_oos);
                unselectedText = activity.getString(AppResources.StringRes.always_fnatic_unselected_oos);
            } else {
                selectedText = activity.getString(AppResources.StringRes.always_fnatic_selected_yijia);
                unselectedText = activity.getString(AppResources.StringRes.always_fnatic_unselected_yijia);
            }
        } else {
            if (competitionMode) {
                selectedText = activity.getString(AppResources.StringRes.competition_mode_always_selected);
                unselectedText = activity.getString(AppResources.StringRes.competition_mode_always_unselected);
            } else {
                selectedText = activity.getString(AppResources.StringRes.always_focus_selected_oupo);
                unselectedText = activity.getString(AppResources.StringRes.always_focus_unselected_oupo);
            }
        }
    }

    /**
     * With Gravity.START the offsets are taken from the anchor's start edge, below its bottom
     * edge.
     */
    private void showAtOffset(int offsetX, int offsetY, int gravity) {
        popupWindow.showAsDropDown(anchorView, offsetX, offsetY, gravity);
    }

    /**
     * Called from onClick, which is registered only on views inside the popup built by show(), so
     * popupWindow is set when this runs.
     */
    private void dismissAndNotifyAlwaysFnatic() {
        popupWindow.dismiss();
        popupWindow = null;
        if (null != itemClickListener) {
            itemClickListener.onToggleAlwaysFnatic(appModel);
        }
    }

    private void dismissAndNotifyOther() {
        popupWindow.dismiss();
        popupWindow = null;
        if (null != itemClickListener) {
            itemClickListener.onPin(appModel);
        }
    }

    private void dismissAndNotifyGameInfo() {
        popupWindow.dismiss();
        popupWindow = null;
        if (null != itemClickListener) {
            itemClickListener.onAppSettings(appModel);
        }
    }

    private void dismissAndNotifyMoments() {
        popupWindow.dismiss();
        popupWindow = null;
        if (null != itemClickListener) {
            itemClickListener.onOpenMoments(appModel);
        }
    }

    private void dismissAndNotifyDelete() {
        popupWindow.dismiss();
        popupWindow = null;
        if (null != itemClickListener) {
            itemClickListener.onRemove(appModel);
        }
    }

    private void dismissAndNotifyCreateShortcut() {
        popupWindow.dismiss();
        popupWindow = null;
        if (null != itemClickListener) {
            itemClickListener.onAddShortcut(appModel);
        }
    }

    private void dismissAndNotifyUninstall() {
        popupWindow.dismiss();
        popupWindow = null;
        if (null != itemClickListener) {
            itemClickListener.onUninstall(appModel);
        }
    }

    @Override
    public boolean isShowing() {
        // False before show() and after any dismiss, because every dismiss path nulls popupWindow.
        return null != popupWindow && popupWindow.isShowing();
    }

    @Override
    public void setOnItemClickListener(AnchoredCard.OnPopupActionListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void dismiss() {
        // Does nothing when the popup was never shown or is already closed; nulling the field lets
        // show() build a fresh window next time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by view id; a view with any other id is ignored and the popup stays
        // open.
        if (view.getId() == AppResources.Id.layout_popup_always_fnatic) {
            dismissAndNotifyAlwaysFnatic();
        } else if (view.getId() == AppResources.Id.layout_popup_moments) {
            dismissAndNotifyMoments();
        } else if (view.getId() == AppResources.Id.layout_popup_game_info) {
            dismissAndNotifyGameInfo();
        } else if (view.getId() == AppResources.Id.layout_popup_delete) {
            dismissAndNotifyDelete();
        } else if (view.getId() == AppResources.Id.layout_popup_uninstall) {
            dismissAndNotifyUninstall();
        } else if (view.getId() == AppResources.Id.layout_popup_create_shortcut) {
            dismissAndNotifyCreateShortcut();
        }
    }

    @Override
    public void show() {
        // Width is used only to center or right-align the popup; the height decides up or down and
        // fixes the root height.
        int popupWidth =
                activity.getResources().getDimensionPixelSize(AppResources.DimenRes.popup_grid_app_item_root_width);
        int height = activity.getResources().getDimensionPixelSize(AppResources.DimenRes.popup_grid_app_item_root_height2);

        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        LayoutInflater inflater = null;
        View popupView = null;

        boolean bShowUp = false;
        if (!forCardItem) {
            // Grid items open upward when the anchor's top edge, minus the popup height, is more
            // than 10 px from the top of the screen; for example a top of 500 and a height of 300
            // leaves 200, so the arrow-up layout is used.
            if (anchorLocation[1] - height > 10) {
                bShowUp = true;
            }
            inflater = LayoutInflater.from(activity);
            if (bShowUp) {
                popupView = inflater.inflate(AppResources.Layout2.popup_item_grid_app_arrow_up, null);
            } else {
                popupView = inflater.inflate(AppResources.Layout2.popup_item_grid_app_arrow_down, null);
            }
        } else {
            // Card items always use the downward layout, whatever the room above.
            inflater = LayoutInflater.from(activity);
            popupView = inflater.inflate(AppResources.Layout2.popup_item_grid_app_arrow_down, null);
        }

        View layoutPopupRoot = popupView.findViewById(AppResources.Id.layout_popup_root);

        IndicatorLayout roundRect = (IndicatorLayout) popupView.findViewById(AppResources.Id.layout_round_rect);

        View alwaysFnaticLayout = popupView.findViewById(AppResources.Id.layout_popup_always_fnatic);
        // In legacy mode the always-fnatic row is hidden and gets no listener, so it cannot fire.
        if (FeatureFlags.isLegacyMode()) {
            alwaysFnaticLayout.setVisibility(View.GONE);
        } else {
            alwaysFnaticLayout.setOnClickListener(this);
        }
        View momentLayout = popupView.findViewById(AppResources.Id.layout_popup_moments);
        momentLayout.setVisibility(View.VISIBLE);
        momentLayout.setOnClickListener(this);
        View gameInfoLayout = popupView.findViewById(AppResources.Id.layout_popup_game_info);
        // The game-info row is made visible and clickable only in legacy mode, with its label
        // taken from StringLookup.
        if (FeatureFlags.isLegacyMode()) {
            TextView gameInfo = (TextView) popupView.findViewById(AppResources.Id.tv_game_info);
            gameInfo.setText(StringLookup.instance.getString("app_info"));

            gameInfoLayout.setVisibility(View.VISIBLE);
            gameInfoLayout.setOnClickListener(this);
        }
        View deleteLayout = popupView.findViewById(AppResources.Id.layout_popup_delete);
        deleteLayout.setOnClickListener(this);
        View uninstallLayout = popupView.findViewById(AppResources.Id.layout_popup_uninstall);
        View createShortcutLayout = popupView.findViewById(AppResources.Id.layout_popup_create_shortcut);
        // The create-shortcut row is made visible and clickable only in release builds.
        if (FeatureFlags.isReleaseBuild()) {
            createShortcutLayout.setVisibility(View.VISIBLE);
            createShortcutLayout.setOnClickListener(this);
        }

        TextView alwaysFnaticText = (TextView) popupView.findViewById(AppResources.Id.tv_always_fnatic);
        alwaysFnaticText.setText(alwaysFnatic ? selectedText : unselectedText);
        ImageView alwaysFnaticIcon = (ImageView) popupView.findViewById(AppResources.Id.iv_pop_item_always_fnatic_icon);
        if (FeatureFlags.isReleaseBuild()) {
            if (GameModeUtils.isFnaticMode(activity)) {
                alwaysFnaticIcon.setImageResource(AppResources.DrawableIds.ic_fnatic_mode_dark);
            } else {
                alwaysFnaticIcon.setImageResource(AppResources.DrawableIds.ic_fnatic_mode_dark2);
            }
        } else {
            // On phones (neither tablet nor foldable) outside release builds, the uninstall row is
            // widened to 1.3 times the icon width; a 100 px icon gives 130 px, with the fraction
            // cut off.
            if (!DeviceUtils.isTablet(activity) && !DeviceUtils.isFoldDevice(activity)) {
                //widen the uninstall item
                int iconWidth =
                        activity.getResources().getDimensionPixelSize(AppResources.DimenRes.popup_grid_app_item_icon_width);
                ((LinearLayout.LayoutParams)uninstallLayout.getLayoutParams()).width = (int)(iconWidth * 1.3);
            }
            if (competitionMode) {
                alwaysFnaticIcon.setImageResource(AppResources.DrawableIds.ic_competition_mode_dark);
            } else {
                alwaysFnaticIcon.setImageResource(AppResources.DrawableIds.ic_fnatic_mode_dark_new);
            }
        }

        ImageView uninstallIcon = (ImageView) popupView.findViewById(AppResources.Id.img_popup_uninstall);
        TextView uninstallText = (TextView) popupView.findViewById(AppResources.Id.tv_popup_uninstall);
        // System apps get a greyed, disabled uninstall row with no listener, so onClick never sees
        // it.
        if (GameModeUtils.isSystemApp(activity, appModel.getPkgName())) {
            uninstallLayout.setClickable(false);
            uninstallLayout.setEnabled(false);
            uninstallIcon.setImageResource(AppResources.DrawableIds.ic_popup_uninstall_disable);
            uninstallText.setTextColor(activity.getResources().getColor(AppResources.ColorRes.op_control_text_color_disable_dark,activity.getTheme()));
        } else {
            uninstallLayout.setOnClickListener(this);
        }

        final int itemHeight = height;
        LinearLayout.LayoutParams lp = null;
        lp = (LinearLayout.LayoutParams) layoutPopupRoot.getLayoutParams();
        // Forces the root to the same height used in the up or down test above, so the placement
        // math matches what is drawn.
        lp.height = itemHeight;
        layoutPopupRoot.setLayoutParams(lp);

        // Used only by the upward offset below, to pull the popup back down by the grid item's top
        // margin.
        final int threshold = (int) activity.getResources().getDimension(AppResources.DimenRes.grid_app_item_margin_top);

        int tmpRight = 0;
        int xoff = 0;
        final int finalXoff;
        int yoff = 0;
        final int finalYoff;
        if (!forCardItem) {
            if (!bShowUp) {
                // Downward popups move up by the item's bottom margin so they sit against the
                // icon, not below the cell's padding.
                yoff = -activity.getResources().getDimensionPixelSize(AppResources.DimenRes.grid_app_item_margin_bottom);
                roundRect.setIndicatorPosVer(1);
            } else {
                // The drop-down would sit under the anchor, so it moves up by the anchor's height
                // plus its own; an anchor of 200, popup of 300 and threshold of 20 give -480.
                yoff = -anchorView.getMeasuredHeight() - itemHeight + threshold;

                roundRect.setIndicatorPosVer(0);
            }
            tmpRight = GameModeUtils.dpToPx(activity, 4.0f);
            // Position modulo 4 is treated as the grid column: column 0 moves right by 4 dp with
            // the arrow at the start, columns 1 and 2 center over the anchor, and column 3 moves
            // left by 4 dp with the arrow at the end.
            if (position % 4 == 0) {
                xoff = tmpRight;
                roundRect.setIndicatorPosHor(0);
            } else if (position % 4 == 1 || position % 4 == 2) {
                // Centers the popup on the anchor; a 400 px popup over a 200 px anchor gives -100.
                xoff = -(popupWidth - anchorView.getMeasuredWidth())/2;
                roundRect.setIndicatorPosHor(2);
            } else {
                xoff = 0;
                xoff -= tmpRight;
                roundRect.setIndicatorPosHor(1);
            }
        } else {
            // Lines the popup's right edge up with the anchor's right edge, then moves it right by
            // one list icon size; the arrow is hidden by setting its height to 0.
            xoff = -popupWidth + anchorView.getMeasuredWidth() +
                    activity.getResources().getDimensionPixelSize(AppResources.DimenRes.op_control_icon_size_list);
            roundRect.setIndicatorHeight(0);
            roundRect.setIndicatorPosHor(1);
            roundRect.setIndicatorPosVer(1);
        }
        // Effectively final copies so the posted lambda below can capture them.
        finalXoff = xoff;
        finalYoff = yoff;

        // Focusable with a transparent background and outside touches enabled, so a tap outside
        // closes the popup without notifying the listener.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // The popup is posted only while the activity is not finishing.
        if (!activity.isFinishing()) {
            Rect rect = new Rect(0, 0, 0, 0);
            // The popup is posted only when part of the anchor is visible and its visible area
            // starts at its own left edge, meaning it is not cut off on the left; otherwise
            // nothing is shown and isShowing() stays false.
            if (anchorView.getLocalVisibleRect(rect) && anchorView != null && rect.left == 0) {
                // Posting to the decor view shows the popup after the current layout pass, not
                // during it.
                activity.getWindow().getDecorView().post(() -> showAtOffset(finalXoff, finalYoff, Gravity.START));
            }
        }
    }

}
