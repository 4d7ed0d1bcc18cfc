/*
 * Wraps an inflated center_game_rank_tab layout: a LinearLayout root holding a TabLayout and a
 * ViewPager2. Both inflate overloads end in bind, which can also be called on a view the caller
 * already has. bind finds each child by id in a fixed order and builds the holder only when every
 * lookup succeeds.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CenterGameRankTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout expTabLayout;

  @NonNull
  public final ViewPager2 gameRankPager;

  private CenterGameRankTabBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout expTabLayout, @NonNull ViewPager2 vpGameRankDetail) {
    this.root = rootView;
    this.expTabLayout = expTabLayout;
    this.gameRankPager = vpGameRankDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CenterGameRankTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed. So if
    // exp_tab_layout is found but vp_game_rank_detail is not, the exception names
    // vp_game_rank_detail.
    missingId: {
      id = ExploreResources.Id.exp_tab_layout;
      TabLayout expTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (expTabLayout == null) {
        break missingId;
      }

      id = ExploreResources.Id.vp_game_rank_detail;
      ViewPager2 gameRankPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (gameRankPager == null) {
        break missingId;
      }

      return new CenterGameRankTabBinding((LinearLayout) rootView, expTabLayout,
          gameRankPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CenterGameRankTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterGameRankTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // The parent is passed only so the inflater can build layout params from it; attaching happens
    // in the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ExploreResources.Layout2.center_game_rank_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
