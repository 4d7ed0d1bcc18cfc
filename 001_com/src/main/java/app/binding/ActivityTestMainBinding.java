/*
 * Binds the activity_test_main layout, whose root is a LinearLayout holding a button with ID
 * my_games_btn, to typed fields. inflate and inflateWithParent build the view tree from the layout
 * and hand its root to bind, which resolves the button and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.R;

public final class ActivityTestMainBinding implements ViewBinding {
  /** The root view. */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root view, so bind takes it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button myGamesBtn;

  private ActivityTestMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull Button myGamesBtn) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.myGamesBtn = myGamesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMainBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the error below.
    missingId: {
      // The root is used as mainLayout directly, and a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.my_games_btn;
      Button myGamesBtn = ViewBindings.findChildViewById(rootView, id);
      if (myGamesBtn == null) {
        break missingId;
      }

      return new ActivityTestMainBinding((LinearLayout) rootView, mainLayout, myGamesBtn);
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMainBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,	boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater give the root layout params
    // from parent, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
