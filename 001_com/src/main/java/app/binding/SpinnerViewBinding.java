/*
 * Gives callers typed access to the spinner layout, whose root view is a single TextView. Every
 * creation path ends in bind, which null-checks and casts the root and stores it as both root and
 * text.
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
 * View Binding helper class for resource layout/spinner_view.
 */
public final class SpinnerViewBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private SpinnerViewBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.root = rootView;
    // text is always the root itself, so styling or text set through either field changes the same
    // view.
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static SpinnerViewBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Attaching is deferred to addView, which requires a non-null container whenever attachToRoot
    // is true.
    View root = inflater.inflate(AppResources.Layout.spinner_view, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerViewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". A root of any other
    // view class throws ClassCastException on the cast below.
    Objects.requireNonNull(rootView, "rootView");
    TextView text = (TextView) rootView;

    return new SpinnerViewBinding((TextView) rootView, text);
  }
}
