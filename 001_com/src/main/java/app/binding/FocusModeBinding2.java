package app.binding;

import a.m0_2;
import a.o0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.oplus.games.mygames.AppResources;

import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * View binding for {@code AppResources.Layout2.layout_focus_mode}
 */
public final class FocusModeBinding2 implements c_2 {
    /**
     * Set once in the constructor from the view passed to bind; getRoot returns this same
     * instance.
     */
    @m0_2
    private final LinearLayout root;

    @m0_2
    public final NearCheckBox cbDontShowAgain;

    @m0_2
    public final TextView fnaticGuideSummary;

    @m0_2
    public final TextView focusGuideTitle;

    @m0_2
    public final ImageView ivBlockAlarms;

    @m0_2
    public final ImageView ivBlockCalls;

    @m0_2
    public final ImageView ivBlockGamingTools;

    @m0_2
    public final ImageView ivBlockGestures;

    @m0_2
    public final ImageView ivBlockNotifications;

    @m0_2
    public final ImageView ivBlockQuickSettings;

    @m0_2
    public final ImageView ivFocusLogo;

    @m0_2
    public final LinearLayout layoutBlockAlarms;

    @m0_2
    public final Button startButton;

    @m0_2
    public final LinearLayout toolFocusGuide;

    @m0_2
    public final TextView tvBlockAlarms;

    @m0_2
    public final TextView tvBlockCalls;

    @m0_2
    public final TextView tvBlockGamingTools;

    @m0_2
    public final TextView tvBlockGestures;

    @m0_2
    public final TextView tvBlockNotifications;

    @m0_2
    public final TextView tvBlockQuickSettings;

    /**
     * Private so that every instance comes from bind, which has already checked each child for
     * null.
     */
    private FocusModeBinding2(@m0_2 LinearLayout root, @m0_2 NearCheckBox cbDontShowAgain,
            @m0_2 TextView fnaticGuideSummary, @m0_2 TextView focusGuideTitle,
            @m0_2 ImageView ivBlockAlarms, @m0_2 ImageView ivBlockCalls,
            @m0_2 ImageView ivBlockGamingTools, @m0_2 ImageView ivBlockGestures,
            @m0_2 ImageView ivBlockNotifications, @m0_2 ImageView ivBlockQuickSettings,
            @m0_2 ImageView ivFocusLogo, @m0_2 LinearLayout layoutBlockAlarms,
            @m0_2 Button startButton, @m0_2 LinearLayout toolFocusGuide,
            @m0_2 TextView tvBlockAlarms, @m0_2 TextView tvBlockCalls,
            @m0_2 TextView tvBlockGamingTools, @m0_2 TextView tvBlockGestures,
            @m0_2 TextView tvBlockNotifications, @m0_2 TextView tvBlockQuickSettings) {
        this.root = root;
        this.cbDontShowAgain = cbDontShowAgain;
        this.fnaticGuideSummary = fnaticGuideSummary;
        this.focusGuideTitle = focusGuideTitle;
        this.ivBlockAlarms = ivBlockAlarms;
        this.ivBlockCalls = ivBlockCalls;
        this.ivBlockGamingTools = ivBlockGamingTools;
        this.ivBlockGestures = ivBlockGestures;
        this.ivBlockNotifications = ivBlockNotifications;
        this.ivBlockQuickSettings = ivBlockQuickSettings;
        this.ivFocusLogo = ivFocusLogo;
        this.layoutBlockAlarms = layoutBlockAlarms;
        this.startButton = startButton;
        this.toolFocusGuide = toolFocusGuide;
        this.tvBlockAlarms = tvBlockAlarms;
        this.tvBlockCalls = tvBlockCalls;
        this.tvBlockGamingTools = tvBlockGamingTools;
        this.tvBlockGestures = tvBlockGestures;
        this.tvBlockNotifications = tvBlockNotifications;
        this.tvBlockQuickSettings = tvBlockQuickSettings;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return root;
    }

    @m0_2
    public static FocusModeBinding2 inflate(@m0_2 LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return inflateAndAttach(inflater, null, false);
    }

    @m0_2
    public static FocusModeBinding2 inflateAndAttach(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the parent only supplies layout params;
        // attaching is done separately by addView.
        View view = inflater.inflate(AppResources.Layout2.layout_focus_mode, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; with a null parent this
            // call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @m0_2
    public static FocusModeBinding2 bind(@m0_2 View rootView) {
        int id;
        // Each lookup writes its id into id before testing the result, so a break leaves the id of
        // the first missing view for the error message.
        missingId: {
            id = AppResources.Id.cb_dont_show_again;
            // Views are looked up in the declared order and the first one not found stops the
            // bind; later views are never looked up.
            NearCheckBox cbDontShowAgain = d_2.a(rootView, AppResources.Id.cb_dont_show_again);
            if (cbDontShowAgain == null) {
                break missingId;
            }

            id = AppResources.Id.fnatic_guide_summary;
            TextView fnaticGuideSummary = d_2.a(rootView, AppResources.Id.fnatic_guide_summary);
            if (fnaticGuideSummary == null) {
                break missingId;
            }

            id = AppResources.Id.focus_guide_title;
            TextView focusGuideTitle = d_2.a(rootView, AppResources.Id.focus_guide_title);
            if (focusGuideTitle == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_alarms;
            ImageView ivBlockAlarms = d_2.a(rootView, AppResources.Id.iv_block_alarms);
            if (ivBlockAlarms == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_calls;
            ImageView ivBlockCalls = d_2.a(rootView, AppResources.Id.iv_block_calls);
            if (ivBlockCalls == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_gaming_tools;
            ImageView ivBlockGamingTools = d_2.a(rootView, AppResources.Id.iv_block_gaming_tools);
            if (ivBlockGamingTools == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_gestures;
            ImageView ivBlockGestures = d_2.a(rootView, AppResources.Id.iv_block_gestures);
            if (ivBlockGestures == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_notifications;
            ImageView ivBlockNotifications = d_2.a(rootView, AppResources.Id.iv_block_notifications);
            if (ivBlockNotifications == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_quick_settings;
            ImageView ivBlockQuickSettings = d_2.a(rootView, AppResources.Id.iv_block_quick_settings);
            if (ivBlockQuickSettings == null) {
                break missingId;
            }

            id = AppResources.Id.iv_focus_logo;
            ImageView ivFocusLogo = d_2.a(rootView, AppResources.Id.iv_focus_logo);
            if (ivFocusLogo == null) {
                break missingId;
            }

            id = AppResources.Id.layout_block_alarms;
            LinearLayout layoutBlockAlarms = d_2.a(rootView, AppResources.Id.layout_block_alarms);
            if (layoutBlockAlarms == null) {
                break missingId;
            }

            id = AppResources.Id.start_button;
            Button startButton = d_2.a(rootView, AppResources.Id.start_button);
            if (startButton == null) {
                break missingId;
            }

            // toolFocusGuide is the root itself and is not looked up by id, so it can never be the
            // missing view.
            LinearLayout toolFocusGuide = (LinearLayout) rootView;

            id = AppResources.Id.tv_block_alarms;
            TextView tvBlockAlarms = d_2.a(rootView, AppResources.Id.tv_block_alarms);
            if (tvBlockAlarms == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_calls;
            TextView tvBlockCalls = d_2.a(rootView, AppResources.Id.tv_block_calls);
            if (tvBlockCalls == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_gaming_tools;
            TextView tvBlockGamingTools = d_2.a(rootView, AppResources.Id.tv_block_gaming_tools);
            if (tvBlockGamingTools == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_gestures;
            TextView tvBlockGestures = d_2.a(rootView, AppResources.Id.tv_block_gestures);
            if (tvBlockGestures == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_notifications;
            TextView tvBlockNotifications = d_2.a(rootView, AppResources.Id.tv_block_notifications);
            if (tvBlockNotifications == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_quick_settings;
            TextView tvBlockQuickSettings = d_2.a(rootView, AppResources.Id.tv_block_quick_settings);
            if (tvBlockQuickSettings == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout with any other root type throws
            // ClassCastException here, after all the lookups have passed.
            return new FocusModeBinding2((LinearLayout) rootView, cbDontShowAgain, fnaticGuideSummary, focusGuideTitle,
                    ivBlockAlarms, ivBlockCalls, ivBlockGamingTools, ivBlockGestures, ivBlockNotifications,
                    ivBlockQuickSettings, ivFocusLogo, layoutBlockAlarms, startButton, toolFocusGuide, tvBlockAlarms,
                    tvBlockCalls, tvBlockGamingTools, tvBlockGestures, tvBlockNotifications, tvBlockQuickSettings);
        }
        // id holds the last id tried, that is the one whose lookup returned null; getResourceName
        // can itself throw if that id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException naming the resource, not as a null
        // return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
