/*
 * Binds the game mode popup layout into one holder. It holds icons, layouts, switches, titles and
 * summaries for the display enhance, display call handsfree, mis-touch and notification way
 * settings, plus a nested holder for the fnatic mode intro subtree. inflate and inflateAttached
 * build the tree from popup_window_game_mode and pass its root to bind, which looks up each
 * required child in a fixed order through one chain of nested null checks. The first lookup that
 * returns null leaves the chain and reaches a single NullPointerException naming that id, so an
 * instance exists only when every field could be filled. The root LinearLayout is stored both as
 * rootView and as layoutGameModePopupWindow.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;
import com.oplus.games.mygames.AppResources;

public final class PopupWindowGameModeBinding implements ViewBindingHolder {
    /**
     * Returned by getRoot, and it is the same LinearLayout as layoutGameModePopupWindow, because
     * bind passes one reference for both.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built by DialogContentFnaticIntrBinding.bind from the view found at fnatic_mode_intro. Views
     * inside that subtree are reached through this nested holder, not through fields of this
     * class.
     */
    @NonNull
    public final DialogContentFnaticIntrBinding fnaticModeIntro;

    /**
     * The ScrollView found at game_mode_layout. bind looks it up second, right after the intro
     * subtree.
     */
    @NonNull
    public final ScrollView gameModeLayout;

    /**
     * An ImageView and, in the next field, the LinearLayout found at
     * game_mode_switch_cancel_layout. These are two independent lookups, so both ids must be
     * present even though the names are alike.
     */
    @NonNull
    public final ImageView gameModeSwitchCancel;

    @NonNull
    public final LinearLayout gameModeSwitchCancelLayout;

    /**
     * The icon, layout, switch, title and summary fields for display call handsfree, display
     * enhance and mis-touch form one group per setting, each view found by its own id. The
     * notification way group has an icon, layout, title and summary but no switch.
     */
    @NonNull
    public final ImageView iconDisplayCallHandsfree;

    @NonNull
    public final ImageView iconDisplayEnhance;

    /**
     * Belongs to none of the setting groups. bind looks it up between the display enhance icon and
     * the mis-touch icon.
     */
    @NonNull
    public final ImageView iconGameModeSwitch;

    @NonNull
    public final ImageView iconMisTouch;

    @NonNull
    public final ImageView iconNotificationWay;

    @NonNull
    public final RelativeLayout layoutDisplayCallHandsfree;

    @NonNull
    public final RelativeLayout layoutDisplayEnhance;

    /**
     * Not looked up by id. bind casts the root itself into this field, so it is the same object as
     * rootView and getRoot.
     */
    @NonNull
    public final LinearLayout layoutGameModePopupWindow;

    @NonNull
    public final RelativeLayout layoutMisTouch;

    @NonNull
    public final RelativeLayout layoutNotificationWay;

    /**
     * Each switch field comes from a cast in bind, so the view at its id must be a SwitchCompat or
     * a subclass, otherwise bind throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final SwitchCompat switchDisplayCallHandsfree;

    @NonNull
    public final SwitchCompat switchDisplayEnhance;

    @NonNull
    public final SwitchCompat switchMisTouch;

    /**
     * The popup title, looked up after all switches and before the summary texts.
     */
    @NonNull
    public final TextView tvGameModeTitle;

    /**
     * The four summary text views are looked up in the order display call handsfree, display
     * enhance, mis-touch, notification way, and the four title text views follow in the same
     * order.
     */
    @NonNull
    public final TextView tvSummaryDisplayCallHandsfree;

    @NonNull
    public final TextView tvSummaryDisplayEnhance;

    @NonNull
    public final TextView tvSummaryMisTouch;

    @NonNull
    public final TextView tvSummaryNotificationWay;

    @NonNull
    public final TextView tvTitleDisplayCallHandsfree;

    @NonNull
    public final TextView tvTitleDisplayEnhance;

    @NonNull
    public final TextView tvTitleMisTouch;

    @NonNull
    public final TextView tvTitleNotificationWay;

    /**
     * Private and only called from bind after every lookup succeeded. It stores references and
     * checks nothing itself, so the non-null guarantee rests on bind.
     */
    private PopupWindowGameModeBinding(@NonNull LinearLayout rootView,
            @NonNull DialogContentFnaticIntrBinding fnaticModeIntro,
            @NonNull ScrollView gameModeLayout, @NonNull ImageView gameModeSwitchCancel,
            @NonNull LinearLayout gameModeSwitchCancelLayout,
            @NonNull ImageView iconDisplayCallHandsfree, @NonNull ImageView iconDisplayEnhance,
            @NonNull ImageView iconGameModeSwitch, @NonNull ImageView iconMisTouch,
            @NonNull ImageView iconNotificationWay,
            @NonNull RelativeLayout layoutDisplayCallHandsfree,
            @NonNull RelativeLayout layoutDisplayEnhance,
            @NonNull LinearLayout layoutGameModePopupWindow, @NonNull RelativeLayout layoutMisTouch,
            @NonNull RelativeLayout layoutNotificationWay,
            @NonNull SwitchCompat switchDisplayCallHandsfree,
            @NonNull SwitchCompat switchDisplayEnhance, @NonNull SwitchCompat switchMisTouch,
            @NonNull TextView tvGameModeTitle,
            @NonNull TextView tvSummaryDisplayCallHandsfree, @NonNull TextView tvSummaryDisplayEnhance,
            @NonNull TextView tvSummaryMisTouch, @NonNull TextView tvSummaryNotificationWay,
            @NonNull TextView tvTitleDisplayCallHandsfree, @NonNull TextView tvTitleDisplayEnhance,
            @NonNull TextView tvTitleMisTouch, @NonNull TextView tvTitleNotificationWay) {
        this.rootView = rootView;
        this.fnaticModeIntro = fnaticModeIntro;
        this.gameModeLayout = gameModeLayout;
        this.gameModeSwitchCancel = gameModeSwitchCancel;
        this.gameModeSwitchCancelLayout = gameModeSwitchCancelLayout;
        this.iconDisplayCallHandsfree = iconDisplayCallHandsfree;
        this.iconDisplayEnhance = iconDisplayEnhance;
        this.iconGameModeSwitch = iconGameModeSwitch;
        this.iconMisTouch = iconMisTouch;
        this.iconNotificationWay = iconNotificationWay;
        this.layoutDisplayCallHandsfree = layoutDisplayCallHandsfree;
        this.layoutDisplayEnhance = layoutDisplayEnhance;
        this.layoutGameModePopupWindow = layoutGameModePopupWindow;
        this.layoutMisTouch = layoutMisTouch;
        this.layoutNotificationWay = layoutNotificationWay;
        this.switchDisplayCallHandsfree = switchDisplayCallHandsfree;
        this.switchDisplayEnhance = switchDisplayEnhance;
        this.switchMisTouch = switchMisTouch;
        this.tvGameModeTitle = tvGameModeTitle;
        this.tvSummaryDisplayCallHandsfree = tvSummaryDisplayCallHandsfree;
        this.tvSummaryDisplayEnhance = tvSummaryDisplayEnhance;
        this.tvSummaryMisTouch = tvSummaryMisTouch;
        this.tvSummaryNotificationWay = tvSummaryNotificationWay;
        this.tvTitleDisplayCallHandsfree = tvTitleDisplayCallHandsfree;
        this.tvTitleDisplayEnhance = tvTitleDisplayEnhance;
        this.tvTitleMisTouch = tvTitleMisTouch;
        this.tvTitleNotificationWay = tvTitleNotificationWay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Same object as layoutGameModePopupWindow, so code holding either reference works on one
        // view tree.
        return rootView;
    }

    @NonNull
    public static PopupWindowGameModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the root comes back standalone, for callers that place it
        // themselves.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PopupWindowGameModeBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation. When attachToParent is true the root is
        // added by addView below, which needs a non-null parent.
        final View root = inflater.inflate(AppResources.Layout.popup_window_game_mode, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a required child is missing the exception is
        // thrown while the inflated root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static PopupWindowGameModeBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup and read only after the chain fails, so at the
        // throw it names the lookup that returned null.
        int id = AppResources.Id.fnatic_mode_intro;
        // Fetched as a plain View because it is handed to DialogContentFnaticIntrBinding.bind
        // rather than cast to a widget type.
        final View fnaticModeIntroView = ViewFinder.findChildView(rootView, id);
        if(fnaticModeIntroView != null) {
            // The nested holder is built as soon as the subtree is found, before the later
            // lookups. If one of those fails, it is dropped along with everything else, and the
            // exception below names the later id.
            DialogContentFnaticIntrBinding fnaticModeIntro = DialogContentFnaticIntrBinding.bind(fnaticModeIntroView);
            id = AppResources.Id.game_mode_layout;
            // Each cast assumes the found view has the declared type. A view of another type at
            // that id throws ClassCastException here instead of the missing-view
            // NullPointerException.
            ScrollView gameModeLayout = (ScrollView)ViewFinder.findChildView(rootView, id);
            if(gameModeLayout != null) {
                id = AppResources.Id.game_mode_switch_cancel;
                ImageView gameModeSwitchCancel = (ImageView)ViewFinder.findChildView(rootView, id);
                if(gameModeSwitchCancel != null) {
                    id = AppResources.Id.game_mode_switch_cancel_layout;
                    // The cancel layout is checked right after the cancel icon. A missing layout
                    // reports game_mode_switch_cancel_layout, even though the icon with the
                    // similar id was found.
                    LinearLayout gameModeSwitchCancelLayout = (LinearLayout)ViewFinder.findChildView(rootView, id);
                    if(gameModeSwitchCancelLayout != null) {
                        id = AppResources.Id.icon_display_call_handsfree;
                        // Icons come next, in the order display call handsfree, display enhance,
                        // game mode switch, mis-touch, notification way.
                        ImageView iconDisplayCallHandsfree = (ImageView)ViewFinder.findChildView(rootView, id);
                        if(iconDisplayCallHandsfree != null) {
                            id = AppResources.Id.icon_display_enhance;
                            ImageView iconDisplayEnhance = (ImageView)ViewFinder.findChildView(rootView, id);
                            if(iconDisplayEnhance != null) {
                                id = AppResources.Id.icon_game_mode_switch;
                                ImageView iconGameModeSwitch = (ImageView)ViewFinder.findChildView(rootView, id);
                                if(iconGameModeSwitch != null) {
                                    id = AppResources.Id.icon_mis_touch;
                                    ImageView iconMisTouch = (ImageView)ViewFinder.findChildView(rootView, id);
                                    if(iconMisTouch != null) {
                                        id = AppResources.Id.icon_notification_way;
                                        ImageView iconNotificationWay = (ImageView)ViewFinder.findChildView(rootView, id);
                                        if(iconNotificationWay != null) {
                                            id = AppResources.Id.layout_display_call_handsfree;
                                            // Layout lookups start here. Only the display enhance
                                            // layout comes before the root cast below.
                                            RelativeLayout layoutDisplayCallHandsfree = (RelativeLayout)ViewFinder.findChildView(rootView, id);
                                            if(layoutDisplayCallHandsfree != null) {
                                                id = AppResources.Id.layout_display_enhance;
                                                RelativeLayout layoutDisplayEnhance = (RelativeLayout)ViewFinder.findChildView(rootView, id);
                                                if(layoutDisplayEnhance != null) {
                                                    // The popup window layout is the root view itself
                                                    LinearLayout layoutGameModePopupWindow = (LinearLayout)rootView;
                                                    // The root cast above runs only after every lookup
                                                    // from fnatic_mode_intro through
                                                    // layout_display_enhance has succeeded. With a root
                                                    // that is not a LinearLayout, a missing earlier
                                                    // child is still reported as NullPointerException,
                                                    // and only otherwise does the ClassCastException
                                                    // appear.
                                                    id = AppResources.Id.layout_mis_touch;
                                                    RelativeLayout layoutMisTouch = (RelativeLayout)ViewFinder.findChildView(rootView, id);
                                                    if(layoutMisTouch != null) {
                                                        id = AppResources.Id.layout_notification_way;
                                                        RelativeLayout layoutNotificationWay = (RelativeLayout)ViewFinder.findChildView(rootView, id);
                                                        if(layoutNotificationWay != null) {
                                                            id = AppResources.Id.switch_display_call_handsfree;
                                                            // The three switches are found in the order display
                                                            // call handsfree, display enhance, mis-touch,
                                                            // matching the icon and layout order above.
                                                            SwitchCompat switchDisplayCallHandsfree = (SwitchCompat)ViewFinder.findChildView(rootView, id);
                                                            if(switchDisplayCallHandsfree != null) {
                                                                id = AppResources.Id.switch_display_enhance;
                                                                SwitchCompat switchDisplayEnhance = (SwitchCompat)ViewFinder.findChildView(rootView, id);
                                                                if(switchDisplayEnhance != null) {
                                                                    id = AppResources.Id.switch_mis_touch;
                                                                    SwitchCompat switchMisTouch = (SwitchCompat)ViewFinder.findChildView(rootView, id);
                                                                    if(switchMisTouch != null) {
                                                                        id = AppResources.Id.tv_game_mode_title;
                                                                        // The title lookup sits between the switches and the
                                                                        // summaries. A missing title therefore means every
                                                                        // icon, layout and switch was already found.
                                                                        TextView tvGameModeTitle = (TextView)ViewFinder.findChildView(rootView, id);
                                                                        if(tvGameModeTitle != null) {
                                                                            id = AppResources.Id.tv_summary_display_call_handsfree;
                                                                            // Summary texts follow, in the same setting order as
                                                                            // the icons and layouts.
                                                                            TextView tvSummaryDisplayCallHandsfree = (TextView)ViewFinder.findChildView(rootView, id);
                                                                            if(tvSummaryDisplayCallHandsfree != null) {
                                                                                id = AppResources.Id.tv_summary_display_enhance;
                                                                                TextView tvSummaryDisplayEnhance = (TextView)ViewFinder.findChildView(rootView, id);
                                                                                if(tvSummaryDisplayEnhance != null) {
                                                                                    id = AppResources.Id.tv_summary_mis_touch;
                                                                                    TextView tvSummaryMisTouch = (TextView)ViewFinder.findChildView(rootView, id);
                                                                                    if(tvSummaryMisTouch != null) {
                                                                                        id = AppResources.Id.tv_summary_notification_way;
                                                                                        TextView tvSummaryNotificationWay = (TextView)ViewFinder.findChildView(rootView, id);
                                                                                        if(tvSummaryNotificationWay != null) {
                                                                                            id = AppResources.Id.tv_title_display_call_handsfree;
                                                                                            // Title texts come last, so a failure at
                                                                                            // tv_title_notification_way means every other view
                                                                                            // was found and only that last one is missing.
                                                                                            TextView tvTitleDisplayCallHandsfree = (TextView)ViewFinder.findChildView(rootView, id);
                                                                                            if(tvTitleDisplayCallHandsfree != null) {
                                                                                                id = AppResources.Id.tv_title_display_enhance;
                                                                                                TextView tvTitleDisplayEnhance = (TextView)ViewFinder.findChildView(rootView, id);
                                                                                                if(tvTitleDisplayEnhance != null) {
                                                                                                    id = AppResources.Id.tv_title_mis_touch;
                                                                                                    TextView tvTitleMisTouch = (TextView)ViewFinder.findChildView(rootView, id);
                                                                                                    if(tvTitleMisTouch != null) {
                                                                                                        id = AppResources.Id.tv_title_notification_way;
                                                                                                        TextView tvTitleNotificationWay = (TextView)ViewFinder.findChildView(rootView, id);
                                                                                                        if(tvTitleNotificationWay != null) {
                                                                                                            // Reached only when every lookup returned non-null.
                                                                                                            // layoutGameModePopupWindow is passed twice, first
                                                                                                            // as rootView and again for its own field.
                                                                                                            return new PopupWindowGameModeBinding(layoutGameModePopupWindow,
                                                                                                                    fnaticModeIntro,
                                                                                                                    gameModeLayout,
                                                                                                                    gameModeSwitchCancel,
                                                                                                                    gameModeSwitchCancelLayout,
                                                                                                                    iconDisplayCallHandsfree,
                                                                                                                    iconDisplayEnhance,
                                                                                                                    iconGameModeSwitch,
                                                                                                                    iconMisTouch,
                                                                                                                    iconNotificationWay,
                                                                                                                    layoutDisplayCallHandsfree,
                                                                                                                    layoutDisplayEnhance,
                                                                                                                    layoutGameModePopupWindow,
                                                                                                                    layoutMisTouch,
                                                                                                                    layoutNotificationWay,
                                                                                                                    switchDisplayCallHandsfree,
                                                                                                                    switchDisplayEnhance,
                                                                                                                    switchMisTouch,
                                                                                                                    tvGameModeTitle,
                                                                                                                    tvSummaryDisplayCallHandsfree,
                                                                                                                    tvSummaryDisplayEnhance,
                                                                                                                    tvSummaryMisTouch,
                                                                                                                    tvSummaryNotificationWay,
                                                                                                                    tvTitleDisplayCallHandsfree,
                                                                                                                    tvTitleDisplayEnhance,
                                                                                                                    tvTitleMisTouch,
                                                                                                                    tvTitleNotificationWay);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single exit for every failed lookup: getResourceName turns the numeric id into its
        // resource name. For example, if switch_mis_touch was the first lookup to return null, id
        // holds AppResources.Id.switch_mis_touch and the message names that resource.
        final String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name. Callers see a
        // NullPointerException rather than a partially filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
