/*
 * Binds the item_game_shock_scene layout, a LinearLayout root holding a title and a summary text
 * view. Either inflate method builds the tree and passes it to bind, which resolves both views or
 * throws naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;

public final class CalbeVexSceneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTitle;

  private CalbeVexSceneItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSummary, @NonNull TextView textTitle) {
    this.root = rootView;
    this.textSummary = textSummary;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalbeVexSceneItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order summary, then title, and id is set before each search. On a break,
    // id therefore names the view that failed, and getResourceName turns it into readable text.
    // That call itself throws Resources.NotFoundException if the id is unknown.
    missingId: {
      id = AppResources.Id.mTextSummary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = AppResources.Id.mTextTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CalbeVexSceneItemBinding((LinearLayout) rootView, textSummary, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CalbeVexSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the inflated root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalbeVexSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View view = inflater.inflate(AppResources.Layout2.item_game_shock_scene, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
