/*
 * Binds the views of the activity_game_shock_scene layout to typed fields. The inflate methods
 * build the view tree and hand it to bind, which finds the list and the text view below the root.
 * If either view is absent, bind throws, so an instance only exists with both views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;

public final class ActivityCalbeVexSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView listScene;

  @NonNull
  public final TextView textSwitchOn;

  private ActivityCalbeVexSceneBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mListScene, @NonNull TextView mTextSwitchOn) {
    this.root = rootView;
    this.listScene = mListScene;
    this.textSwitchOn = mTextSwitchOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCalbeVexSceneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps straight to the error path. Because id keeps the last id tried, the
    // message names the first missing view, for example mTextSwitchOn when only the list is found.
    missingId: {
      id = AppResources.Id.mListScene;
      RecyclerView listScene = ViewBindings.findChildViewById(rootView, id);
      if (listScene == null) {
        break missingId;
      }

      id = AppResources.Id.mTextSwitchOn;
      TextView textSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (textSwitchOn == null) {
        break missingId;
      }

      return new ActivityCalbeVexSceneBinding((LinearLayout) rootView, listScene, textSwitchOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCalbeVexSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalbeVexSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; when attachToParent is true, parent must be non-null or addView
    // throws.
    View view = inflater.inflate(AppResources.Layout2.activity_game_shock_scene, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
