/*
 * Binds the layout_focus_mode layout to nineteen public view fields: a NearCheckBox, a start
 * Button, a title and a summary TextView, a logo ImageView, six ImageView and TextView pairs for
 * the blocked items, the layout_block_alarms container, and toolFocusGuide. inflate delegates to
 * inflateAndAttach, which inflates the layout and passes its root to bind. bind searches the root
 * for each id in a fixed order, stops at the first one not found and throws with that id's
 * resource name; otherwise it returns an instance whose fields are all non-null.
 */
package app.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.oplus.games.mygames.AppResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for {@code AppResources.Layout2.layout_focus_mode}
 */
public final class FocusModeBinding2 implements ViewBindingHolder {
    /**
     * Typed as LinearLayout because bind casts the inflated root to that class, and getRoot
     * returns it with that static type.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final NearCheckBox cbDontShowAgain;

    @NonNull
    public final TextView fnaticGuideSummary;

    @NonNull
    public final TextView focusGuideTitle;

    @NonNull
    public final ImageView ivBlockAlarms;

    @NonNull
    public final ImageView ivBlockCalls;

    @NonNull
    public final ImageView ivBlockGamingTools;

    @NonNull
    public final ImageView ivBlockGestures;

    @NonNull
    public final ImageView ivBlockNotifications;

    @NonNull
    public final ImageView ivBlockQuickSettings;

    @NonNull
    public final ImageView ivFocusLogo;

    /**
     * Only the alarms row has its container bound; the other five blocked items expose just their
     * icon and label.
     */
    @NonNull
    public final LinearLayout layoutBlockAlarms;

    @NonNull
    public final Button startButton;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object as
     * root and as the result of getRoot.
     */
    @NonNull
    public final LinearLayout toolFocusGuide;

    @NonNull
    public final TextView tvBlockAlarms;

    @NonNull
    public final TextView tvBlockCalls;

    @NonNull
    public final TextView tvBlockGamingTools;

    @NonNull
    public final TextView tvBlockGestures;

    @NonNull
    public final TextView tvBlockNotifications;

    @NonNull
    public final TextView tvBlockQuickSettings;

    /**
     * Private so the only way to build one is through bind, which passes each argument only after
     * its lookup returned non-null; root and toolFocusGuide receive the same view.
     */
    private FocusModeBinding2(@NonNull LinearLayout root, @NonNull NearCheckBox cbDontShowAgain,
            @NonNull TextView fnaticGuideSummary, @NonNull TextView focusGuideTitle,
            @NonNull ImageView ivBlockAlarms, @NonNull ImageView ivBlockCalls,
            @NonNull ImageView ivBlockGamingTools, @NonNull ImageView ivBlockGestures,
            @NonNull ImageView ivBlockNotifications, @NonNull ImageView ivBlockQuickSettings,
            @NonNull ImageView ivFocusLogo, @NonNull LinearLayout layoutBlockAlarms,
            @NonNull Button startButton, @NonNull LinearLayout toolFocusGuide,
            @NonNull TextView tvBlockAlarms, @NonNull TextView tvBlockCalls,
            @NonNull TextView tvBlockGamingTools, @NonNull TextView tvBlockGestures,
            @NonNull TextView tvBlockNotifications, @NonNull TextView tvBlockQuickSettings) {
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
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container; use
     * inflateAndAttach to supply one.
     */
    @NonNull
    public static FocusModeBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FocusModeBinding2 inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards gives the same result
        // as attaching during inflation, while still letting bind see the layout's own root. A
        // true flag requires a non-null parent.
        View view = inflater.inflate(AppResources.Layout2.layout_focus_mode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FocusModeBinding2 bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup breaks out, the error path after
        // the block reports the id that failed rather than an earlier one.
        int id;
        missingId: {
            id = AppResources.Id.cb_dont_show_again;
            // A null result means the id was not found under rootView, and the break skips every
            // later lookup.
            NearCheckBox cbDontShowAgain = ViewFinder.findChildView(rootView, AppResources.Id.cb_dont_show_again);
            if (cbDontShowAgain == null) {
                break missingId;
            }

            id = AppResources.Id.fnatic_guide_summary;
            TextView fnaticGuideSummary = ViewFinder.findChildView(rootView, AppResources.Id.fnatic_guide_summary);
            if (fnaticGuideSummary == null) {
                break missingId;
            }

            id = AppResources.Id.focus_guide_title;
            TextView focusGuideTitle = ViewFinder.findChildView(rootView, AppResources.Id.focus_guide_title);
            if (focusGuideTitle == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_alarms;
            ImageView ivBlockAlarms = ViewFinder.findChildView(rootView, AppResources.Id.iv_block_alarms);
            if (ivBlockAlarms == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_calls;
            ImageView ivBlockCalls = ViewFinder.findChildView(rootView, AppResources.Id.iv_block_calls);
            if (ivBlockCalls == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_gaming_tools;
            ImageView ivBlockGamingTools = ViewFinder.findChildView(rootView, AppResources.Id.iv_block_gaming_tools);
            if (ivBlockGamingTools == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_gestures;
            ImageView ivBlockGestures = ViewFinder.findChildView(rootView, AppResources.Id.iv_block_gestures);
            if (ivBlockGestures == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_notifications;
            ImageView ivBlockNotifications = ViewFinder.findChildView(rootView, AppResources.Id.iv_block_notifications);
            if (ivBlockNotifications == null) {
                break missingId;
            }

            id = AppResources.Id.iv_block_quick_settings;
            ImageView ivBlockQuickSettings = ViewFinder.findChildView(rootView, AppResources.Id.iv_block_quick_settings);
            if (ivBlockQuickSettings == null) {
                break missingId;
            }

            id = AppResources.Id.iv_focus_logo;
            ImageView ivFocusLogo = ViewFinder.findChildView(rootView, AppResources.Id.iv_focus_logo);
            if (ivFocusLogo == null) {
                break missingId;
            }

            id = AppResources.Id.layout_block_alarms;
            LinearLayout layoutBlockAlarms = ViewFinder.findChildView(rootView, AppResources.Id.layout_block_alarms);
            if (layoutBlockAlarms == null) {
                break missingId;
            }

            id = AppResources.Id.start_button;
            Button startButton = ViewFinder.findChildView(rootView, AppResources.Id.start_button);
            if (startButton == null) {
                break missingId;
            }

            // toolFocusGuide is the root itself, so no lookup or id update is needed here. A root
            // that is not a LinearLayout fails with ClassCastException at this point, after the
            // twelve lookups above have succeeded.
            LinearLayout toolFocusGuide = (LinearLayout) rootView;

            // Because id is not updated at the toolFocusGuide step, it holds start_button's id
            // until here; no break sits between the two assignments, so that stale value is never
            // reported.
            id = AppResources.Id.tv_block_alarms;
            TextView tvBlockAlarms = ViewFinder.findChildView(rootView, AppResources.Id.tv_block_alarms);
            if (tvBlockAlarms == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_calls;
            TextView tvBlockCalls = ViewFinder.findChildView(rootView, AppResources.Id.tv_block_calls);
            if (tvBlockCalls == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_gaming_tools;
            TextView tvBlockGamingTools = ViewFinder.findChildView(rootView, AppResources.Id.tv_block_gaming_tools);
            if (tvBlockGamingTools == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_gestures;
            TextView tvBlockGestures = ViewFinder.findChildView(rootView, AppResources.Id.tv_block_gestures);
            if (tvBlockGestures == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_notifications;
            TextView tvBlockNotifications = ViewFinder.findChildView(rootView, AppResources.Id.tv_block_notifications);
            if (tvBlockNotifications == null) {
                break missingId;
            }

            id = AppResources.Id.tv_block_quick_settings;
            TextView tvBlockQuickSettings = ViewFinder.findChildView(rootView, AppResources.Id.tv_block_quick_settings);
            if (tvBlockQuickSettings == null) {
                break missingId;
            }

            // The root is cast again here. It is the same object already cast for toolFocusGuide,
            // so this cast cannot fail once that one passed.
            return new FocusModeBinding2((LinearLayout) rootView, cbDontShowAgain, fnaticGuideSummary, focusGuideTitle,
                    ivBlockAlarms, ivBlockCalls, ivBlockGamingTools, ivBlockGestures, ivBlockNotifications,
                    ivBlockQuickSettings, ivFocusLogo, layoutBlockAlarms, startButton, toolFocusGuide, tvBlockAlarms,
                    tvBlockCalls, tvBlockGamingTools, tvBlockGestures, tvBlockNotifications, tvBlockQuickSettings);
        }
        // Reached only by a break. For example, if only tv_block_calls is missing, the lookups
        // before it all succeed, id equals tv_block_calls at the break, and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
