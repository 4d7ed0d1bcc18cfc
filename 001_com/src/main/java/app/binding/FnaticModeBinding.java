/*
 * Binds a screen whose root is a ScrollView and gives typed access to fifteen of its descendants:
 * one editable field, icons, containers and five text views. Callers either inflate through
 * inflate or inflateAndAttach, both of which end in bind, or call bind on a tree they already
 * have. bind looks the children up one at a time and throws a NullPointerException naming the
 * first absent one. A returned binding therefore has every field set. The fields are final, so the
 * binding always refers to the single tree it was built from; re-inflating needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

public final class FnaticModeBinding implements ViewBinding {
  /**
   * The ScrollView root; unlike the other fields it is private and reached only through getRoot.
   */
  @NonNull
  private final ScrollView root;

  /**
   * The only editable view here, typed as EditText so callers can read or change its text without
   * a cast.
   */
  @NonNull
  public final EditText colorEggPassword;

  @NonNull
  public final ImageView dndIcon;

  @NonNull
  public final ImageView enhanceProcessIcon;

  @NonNull
  public final TextView headSummary;

  @NonNull
  public final ImageView networkEnhancementIcon;

  @NonNull
  public final LinearLayout opAdvancedDndContainer;

  @NonNull
  public final LinearLayout opEnhanceProcessRegulatorContainer;

  @NonNull
  public final ImageView opFnaticModeHeadIcon;

  /**
   * A RelativeLayout while the similarly named field below is a LinearLayout; each cast in bind
   * must match the view class in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout opFnaticModeTopDescription;

  @NonNull
  public final LinearLayout opFnaticModeTopDescription1;

  @NonNull
  public final LinearLayout opNetworkEnhancementContainer;

  @NonNull
  public final TextView tvAdvanceDndIntr;

  @NonNull
  public final TextView tvAdvancedDndTitle;

  @NonNull
  public final TextView tvProcessIntr;

  @NonNull
  public final TextView tvProcessTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FnaticModeBinding(@NonNull ScrollView rootView, @NonNull EditText colorEggPassword,
      @NonNull ImageView dndIcon, @NonNull ImageView enhanceProcessIcon,
      @NonNull TextView headSummary, @NonNull ImageView networkEnhancementIcon,
      @NonNull LinearLayout opAdvancedDndContainer,
      @NonNull LinearLayout opEnhanceProcessRegulatorContainer,
      @NonNull ImageView opFnaticModeHeadIcon,
      @NonNull RelativeLayout opFnaticModeTopDescription,
      @NonNull LinearLayout opFnaticModeTopDescription1,
      @NonNull LinearLayout opNetworkEnhancementContainer, @NonNull TextView tvAdvanceDndIntr,
      @NonNull TextView tvAdvancedDndTitle, @NonNull TextView tvProcessIntr,
      @NonNull TextView tvProcessTitle) {
    this.root = rootView;
    this.colorEggPassword = colorEggPassword;
    this.dndIcon = dndIcon;
    this.enhanceProcessIcon = enhanceProcessIcon;
    this.headSummary = headSummary;
    this.networkEnhancementIcon = networkEnhancementIcon;
    this.opAdvancedDndContainer = opAdvancedDndContainer;
    this.opEnhanceProcessRegulatorContainer = opEnhanceProcessRegulatorContainer;
    this.opFnaticModeHeadIcon = opFnaticModeHeadIcon;
    this.opFnaticModeTopDescription = opFnaticModeTopDescription;
    this.opFnaticModeTopDescription1 = opFnaticModeTopDescription1;
    this.opNetworkEnhancementContainer = opNetworkEnhancementContainer;
    this.tvAdvanceDndIntr = tvAdvanceDndIntr;
    this.tvAdvancedDndTitle = tvAdvancedDndTitle;
    this.tvProcessIntr = tvProcessIntr;
    this.tvProcessTitle = tvProcessTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FnaticModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent makes the inflater ignore the root's layout attributes until the view
    // is added elsewhere.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FnaticModeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent, which bind needs as its argument.
    View root = inflater.inflate(AppResources.Layout.activity_fnatic_mode_oos, parent, false);
    // Attaching needs a non-null parent; with true and null, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FnaticModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, landing on the throw; the
    // checks run in this fixed order, so with several views missing only the first is named.
    missingId: {
      id = AppResources.Id.color_egg_password;
      // findChildViewById searches below the root, not the root itself, so none of these ids can
      // match the ScrollView root.
      EditText colorEggPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (colorEggPassword == null) {
        break missingId;
      }

      id = AppResources.Id.dnd_icon;
      ImageView dndIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dndIcon == null) {
        break missingId;
      }

      id = AppResources.Id.enhance_process_icon;
      ImageView enhanceProcessIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (enhanceProcessIcon == null) {
        break missingId;
      }

      id = AppResources.Id.head_summary;
      TextView headSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headSummary == null) {
        break missingId;
      }

      id = AppResources.Id.network_enhancement_icon;
      ImageView networkEnhancementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (networkEnhancementIcon == null) {
        break missingId;
      }

      id = AppResources.Id.op_advanced_dnd_container;
      LinearLayout opAdvancedDndContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (opAdvancedDndContainer == null) {
        break missingId;
      }

      id = AppResources.Id.op_enhance_process_regulator_container;
      LinearLayout opEnhanceProcessRegulatorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (opEnhanceProcessRegulatorContainer == null) {
        break missingId;
      }

      id = AppResources.Id.op_fnatic_mode_head_icon;
      ImageView opFnaticModeHeadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (opFnaticModeHeadIcon == null) {
        break missingId;
      }

      id = AppResources.Id.op_fnatic_mode_top_description;
      RelativeLayout opFnaticModeTopDescription = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (opFnaticModeTopDescription == null) {
        break missingId;
      }

      id = AppResources.Id.op_fnatic_mode_top_description_1;
      LinearLayout opFnaticModeTopDescription1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (opFnaticModeTopDescription1 == null) {
        break missingId;
      }

      id = AppResources.Id.op_network_enhancement_container;
      LinearLayout opNetworkEnhancementContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (opNetworkEnhancementContainer == null) {
        break missingId;
      }

      id = AppResources.Id.tv_advance_dnd_intr;
      TextView tvAdvanceDndIntr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceDndIntr == null) {
        break missingId;
      }

      id = AppResources.Id.tv_advanced_dnd_title;
      TextView tvAdvancedDndTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedDndTitle == null) {
        break missingId;
      }

      id = AppResources.Id.tv_process_intr;
      TextView tvProcessIntr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessIntr == null) {
        break missingId;
      }

      id = AppResources.Id.tv_process_title;
      TextView tvProcessTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's root is not a ScrollView.
      return new FnaticModeBinding((ScrollView) rootView, colorEggPassword, dndIcon,
          enhanceProcessIcon, headSummary, networkEnhancementIcon, opAdvancedDndContainer,
          opEnhanceProcessRegulatorContainer, opFnaticModeHeadIcon, opFnaticModeTopDescription,
          opFnaticModeTopDescription1, opNetworkEnhancementContainer, tvAdvanceDndIntr,
          tvAdvancedDndTitle, tvProcessIntr, tvProcessTitle);
    }
    // The id still holds the lookup that failed; getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
