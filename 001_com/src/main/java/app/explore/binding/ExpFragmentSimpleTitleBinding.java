/*
 * Binds the exp_fragment_simple_title_layout layout. Its RelativeLayout root holds a banner image,
 * a RecyclerView, a round nav icon, an OPRefreshLayout, an OPNestedScrollView with an inner
 * LinearLayout, a MotionLayout, a mask view and a title text. bind fetches all nine children by
 * id, in the order the constructor takes them, and fails on the first absent one. Both inflate
 * variants inflate the layout and delegate to bind, so every path produces an instance only when
 * all nine views exist.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.OPNestedScrollView;
import com.oplus.games.views.OPRefreshLayout;

public final class ExpFragmentSimpleTitleBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RoundImageView navIcon;

  @NonNull
  public final OPRefreshLayout refreshView;

  @NonNull
  public final OPNestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewInner;

  /**
   * The view found under title_layout must be a MotionLayout or a subclass of it, since the typed
   * local in bind casts to that class.
   */
  @NonNull
  public final MotionLayout titleLayout;

  /**
   * titleMask is typed as a plain View, so any view class under title_mask passes the lookup.
   */
  @NonNull
  public final View titleMask;

  @NonNull
  public final TextView topTitleName;

  private ExpFragmentSimpleTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImg, @NonNull RecyclerView listView, @NonNull RoundImageView navIcon,
      @NonNull OPRefreshLayout refreshView, @NonNull OPNestedScrollView scrollView,
      @NonNull LinearLayout scrollViewInner, @NonNull MotionLayout titleLayout,
      @NonNull View titleMask, @NonNull TextView topTitleName) {
    this.rootView = rootView;
    // Only this field is renamed from its id, banner_img. The other fields follow their ids
    // directly, such as list_view to listView and top_title_name to topTitleName.
    this.bannerImage = bannerImg;
    this.listView = listView;
    this.navIcon = navIcon;
    this.refreshView = refreshView;
    this.scrollView = scrollView;
    this.scrollViewInner = scrollViewInner;
    this.titleLayout = titleLayout;
    this.titleMask = titleMask;
    this.topTitleName = topTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpFragmentSimpleTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still names the
    // view that was absent. With nav_icon missing, the lookups stop there and refresh_view and
    // later ids are never checked.
    missingId: {
      id = ExploreResources.Id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = ExploreResources.Id.list_view;
      // findChildViewById searches the descendants of rootView, and assigning the result to a
      // typed local casts it, so a wrong view class here throws ClassCastException.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ExploreResources.Id.nav_icon;
      RoundImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = ExploreResources.Id.refresh_view;
      OPRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = ExploreResources.Id.scroll_view;
      OPNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ExploreResources.Id.scroll_view_inner;
      LinearLayout scrollViewInner = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewInner == null) {
        break missingId;
      }

      id = ExploreResources.Id.title_layout;
      MotionLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ExploreResources.Id.title_mask;
      View titleMask = ViewBindings.findChildViewById(rootView, id);
      if (titleMask == null) {
        break missingId;
      }

      id = ExploreResources.Id.top_title_name;
      TextView topTitleName = ViewBindings.findChildViewById(rootView, id);
      if (topTitleName == null) {
        break missingId;
      }

      // The root cast is the last step; a non-RelativeLayout root throws only after every child
      // was found.
      return new ExpFragmentSimpleTitleBinding((RelativeLayout) rootView, bannerImg, listView,
          navIcon, refreshView, scrollView, scrollViewInner, titleLayout, titleMask, topTitleName);
    }
    // The error message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpFragmentSimpleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpFragmentSimpleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attach stays false, so the returned view is the
    // layout root itself.
    View root = inflater.inflate(ExploreResources.Layout.exp_fragment_simple_title_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }
}
