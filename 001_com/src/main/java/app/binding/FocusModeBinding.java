/*
 * Binds the views of the focus-mode activity layout to typed, final fields, so callers reach each
 * icon and label without looking it up again. Callers either inflate the layout through inflate or
 * inflateWithParent, which both end in bind, or pass a root they already inflated straight to
 * bind. bind resolves every required child by id and calls the private constructor only after
 * that, so an instance exists only when all of them and the root were found. No field changes
 * after construction, and the fields refer to the same view objects the hierarchy holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

public final class FocusModeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the same object is also exposed as layoutFocusMode.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView focusGuideSummary;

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

  @NonNull
  public final LinearLayout layoutBlockAlarms;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return one
   * view.
   */
  @NonNull
  public final LinearLayout layoutFocusMode;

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
   * Only bind calls this, after every argument has been resolved, so the NonNull fields hold real
   * views.
   */
  private FocusModeBinding(@NonNull LinearLayout rootView, @NonNull TextView focusGuideSummary,
      @NonNull ImageView ivBlockAlarms, @NonNull ImageView ivBlockCalls,
      @NonNull ImageView ivBlockGamingTools, @NonNull ImageView ivBlockGestures,
      @NonNull ImageView ivBlockNotifications, @NonNull ImageView ivBlockQuickSettings,
      @NonNull ImageView ivFocusLogo, @NonNull LinearLayout layoutBlockAlarms,
      @NonNull LinearLayout layoutFocusMode, @NonNull TextView tvBlockAlarms,
      @NonNull TextView tvBlockCalls, @NonNull TextView tvBlockGamingTools,
      @NonNull TextView tvBlockGestures, @NonNull TextView tvBlockNotifications,
      @NonNull TextView tvBlockQuickSettings) {
    this.rootView = rootView;
    this.focusGuideSummary = focusGuideSummary;
    this.ivBlockAlarms = ivBlockAlarms;
    this.ivBlockCalls = ivBlockCalls;
    this.ivBlockGamingTools = ivBlockGamingTools;
    this.ivBlockGestures = ivBlockGestures;
    this.ivBlockNotifications = ivBlockNotifications;
    this.ivBlockQuickSettings = ivBlockQuickSettings;
    this.ivFocusLogo = ivFocusLogo;
    this.layoutBlockAlarms = layoutBlockAlarms;
    this.layoutFocusMode = layoutFocusMode;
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
    return rootView;
  }

  @NonNull
  public static FocusModeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so when a lookup returns null
    // and breaks out, id still names the view that failed.
    int id;
    missingId: {
      id = AppResources.Id.focus_guide_summary;
      // findChildViewById searches below the root for the id and yields null when nothing matches;
      // a null is the only way into the error branch after the block.
      TextView focusGuideSummary = ViewBindings.findChildViewById(rootView, id);
      if (focusGuideSummary == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_alarms;
      ImageView ivBlockAlarms = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockAlarms == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_calls;
      ImageView ivBlockCalls = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockCalls == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_gaming_tools;
      ImageView ivBlockGamingTools = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockGamingTools == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_gestures;
      ImageView ivBlockGestures = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockGestures == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_notifications;
      ImageView ivBlockNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockNotifications == null) {
        break missingId;
      }

      id = AppResources.Id.iv_block_quick_settings;
      ImageView ivBlockQuickSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockQuickSettings == null) {
        break missingId;
      }

      id = AppResources.Id.iv_focus_logo;
      ImageView ivFocusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusLogo == null) {
        break missingId;
      }

      id = AppResources.Id.layout_block_alarms;
      LinearLayout layoutBlockAlarms = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockAlarms == null) {
        break missingId;
      }

      // The root doubles as layoutFocusMode; if the inflated root is not a LinearLayout, this cast
      // throws ClassCastException, not the NullPointerException below.
      LinearLayout layoutFocusMode = (LinearLayout) rootView;

      id = AppResources.Id.tv_block_alarms;
      TextView tvBlockAlarms = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockAlarms == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_calls;
      TextView tvBlockCalls = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCalls == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_gaming_tools;
      TextView tvBlockGamingTools = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockGamingTools == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_gestures;
      TextView tvBlockGestures = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockGestures == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_notifications;
      TextView tvBlockNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockNotifications == null) {
        break missingId;
      }

      id = AppResources.Id.tv_block_quick_settings;
      TextView tvBlockQuickSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockQuickSettings == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field.
      return new FocusModeBinding((LinearLayout) rootView, focusGuideSummary, ivBlockAlarms, ivBlockCalls, ivBlockGamingTools, ivBlockGestures, ivBlockNotifications, ivBlockQuickSettings, ivFocusLogo, layoutBlockAlarms, layoutFocusMode, tvBlockAlarms, tvBlockCalls, tvBlockGamingTools, tvBlockGestures, tvBlockNotifications, tvBlockQuickSettings);
    }
    // Lookups run in declaration order, so only the first absent view is reported. For example, if
    // focus_guide_summary is found but iv_block_alarms is not, id holds the latter, and
    // getResourceName yields a package:id/entry name ending in id/iv_block_alarms.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FocusModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FocusModeBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params and leaves the
    // attach to the next step. The parent must be non-null whenever attachToParent is true, or
    // addView below throws.
    View root = inflater.inflate(AppResources.Layout2.activity_focus_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // sit in the parent.
    return bind(root);
  }
}
