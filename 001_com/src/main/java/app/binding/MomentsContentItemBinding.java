/*
 * Wraps the moments content item layout: a FrameLayout root, also exposed as
 * containerMomentsItemLayout, holding a game image and a video info row with a time label. Callers
 * inflate through inflate or inflateWithParent, and both end in bind. bind first takes the root,
 * then resolves the three children in order. It builds the binding only if all three are present;
 * otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

public final class MomentsContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerMomentsItemLayout;

  @NonNull
  public final ImageView imgItemGame;

  @NonNull
  public final LinearLayout llVideoInfo;

  @NonNull
  public final TextView tvVideoTime;

  private MomentsContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerMomentsItemLayout, @NonNull ImageView imgItemGame,
      @NonNull LinearLayout llVideoInfo, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.containerMomentsItemLayout = containerMomentsItemLayout;
    this.imgItemGame = imgItemGame;
    this.llVideoInfo = llVideoInfo;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsContentItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type fails with
    // ClassCastException before any child is checked.
    FrameLayout containerMomentsItemLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      // Each id is stored before its lookup, so on a null result the break leaves id naming that
      // view. For example, if img_item_game exists but ll_video_info does not, the message names
      // ll_video_info.
      id = AppResources.Id.img_item_game;
      ImageView imgItemGame = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGame == null) {
        break missingId;
      }

      id = AppResources.Id.ll_video_info;
      LinearLayout llVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVideoInfo == null) {
        break missingId;
      }

      id = AppResources.Id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      return new MomentsContentItemBinding((FrameLayout) rootView, containerMomentsItemLayout, imgItemGame, llVideoInfo, tvVideoTime);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MomentsContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static MomentsContentItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_game_moments_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
