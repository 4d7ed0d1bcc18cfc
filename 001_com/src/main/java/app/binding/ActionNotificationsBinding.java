/*
 * Gives callers typed access to an inflated notifications action layout: a frame root holding an
 * icon image and a red-dot image. The inflate and inflateAttached methods both end in bind, and
 * callers with an already inflated tree can call bind directly. bind looks up each child by id in
 * a fixed order and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

/**
 * View Binding helper class for resource layout/layout_action_notifications.
 */
public final class ActionNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView redDot;

  private ActionNotificationsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRedDot) {
    this.root = rootView;
    this.icon = ivIcon;
    this.redDot = ivRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null container means the inflater applies no parent layout params and nothing is attached.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActionNotificationsBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // The container is passed only so the inflater can build layout params, and attaching is done
    // by the addView step instead; if attachToRoot is true, container must be non-null or addView
    // throws.
    View root = inflater.inflate(AppResources.Layout.layout_action_notifications, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionNotificationsBinding bind(@NonNull View rootView) {
    ImageView icon;
    ImageView redDot;
    // viewId always holds the id being searched, so after a break it names the first missing view.
    // For example, if ivIcon is found but ivRedDot is not, the exception names ivRedDot.
    int viewId = AppResources.Id.ivIcon;
    missingId: {
      icon = ViewBindings.findChildViewById(rootView, viewId);
      if (icon == null) {
        break missingId;
      }
      viewId = AppResources.Id.ivRedDot;
      redDot = ViewBindings.findChildViewById(rootView, viewId);
      if (redDot == null) {
        break missingId;
      }
      // A root that is not a FrameLayout fails here with ClassCastException.
      return new ActionNotificationsBinding((FrameLayout) rootView, icon, redDot);
    }
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
