/*
 * Binds the center_game_prize_item layout, whose root is itself the only bound view. inflate
 * builds the view and bind wraps it without any child lookup.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import annotation.NonNull;
import annotation.Nullable;
import com.oplus.games.explore.R;
import androidx.viewbinding.ViewBinding;

public final class CenterGamePrizeItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView tvPrizeTitle;

  private CenterGamePrizeItemBinding(@NonNull TextView rootView, @NonNull TextView tvPrizeTitle) {
    this.root = rootView;
    this.tvPrizeTitle = tvPrizeTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static CenterGamePrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterGamePrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.center_game_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterGamePrizeItemBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException naming rootView before any cast is tried.
    Objects.requireNonNull(rootView, "rootView");

    // No lookup is done: the root is cast to TextView and used both as root and as tvPrizeTitle,
    // so the two fields hold the same object. A root of another type throws ClassCastException.
    TextView textView = (TextView) rootView;
    return new CenterGamePrizeItemBinding((TextView) rootView, textView);
  }
}
