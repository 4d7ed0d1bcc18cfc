/*
 * Gives callers typed access to a layout whose root is itself a single TextView, so no child
 * lookup is needed. The inflate paths and direct callers all reach bind, which checks the root for
 * null and casts it, and the binding then exposes that one view under two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.oplus.games.mygames.AppResources;

/**
 * View Binding helper class for resource layout/preference_right_text.
 */
public final class PreferenceRightTextBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView rightText;

  private PreferenceRightTextBinding(@NonNull TextView rootView, @NonNull TextView tvRightText) {
    this.root = rootView;
    // rightText and root refer to the same TextView, because bind passes the root for both.
    this.rightText = tvRightText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static PreferenceRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static PreferenceRightTextBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Attaching happens only through addView, so attachToRoot true with a null container throws
    // there.
    View root = inflater.inflate(AppResources.Layout.preference_right_text, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceRightTextBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is "rootView". A view
    // that is not a TextView fails on the next line with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    TextView tvRightText = (TextView) rootView;

    return new PreferenceRightTextBinding((TextView) rootView, tvRightText);
  }
}
