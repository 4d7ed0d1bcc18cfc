/*
 * Wraps a preference row layout: a LinearLayout root with several nested layouts, title and
 * summary labels, two plain views and a widget frame. inflate and inflateWithParent inflate the
 * layout and pass the root to bind. bind resolves all eight children in a fixed order and either
 * returns a complete binding or throws, naming the first absent one. Three of the ids come from
 * the platform android.R.id set rather than the app's resources, so the layout must use those
 * exact framework ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

public final class PreferenceDividerSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Typed as plain View, so a view of any kind with this id satisfies the lookup.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final TextView summary;

  @NonNull
  public final View switchDivider;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceDividerSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftLayout, @NonNull View redDot, @NonNull TextView summary,
      @NonNull View switchDivider, @NonNull RelativeLayout textLayout, @NonNull TextView title,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.redDot = redDot;
    this.summary = summary;
    this.switchDivider = switchDivider;
    this.textLayout = textLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceDividerSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = AppResources.Id.redDot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // A platform id; on a miss, getResourceName reports it under the android package, as
      // android:id/summary.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = AppResources.Id.switch_divider;
      // Like redDot, accepted as any View type.
      View switchDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchDivider == null) {
        break missingId;
      }

      id = AppResources.Id.text_layout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The widget frame also uses a platform id, so renaming it in the layout makes bind fail
      // here.
      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      return new PreferenceDividerSwitchBinding((LinearLayout) rootView, leftLayout, redDot, summary, switchDivider, textLayout, title, titleLayout, widgetFrame);
    }
    // The break happens at the first null, so only the first missing id in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreferenceDividerSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static PreferenceDividerSwitchBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; addView below does the attach when
    // requested.
    View root = inflater.inflate(AppResources.Layout2.m_preference_divider_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
