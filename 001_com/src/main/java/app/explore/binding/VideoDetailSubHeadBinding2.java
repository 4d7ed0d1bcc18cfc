/*
 * Binds a ConstraintLayout whose four required children (a Group, two TextViews and an ImageView)
 * are looked up by id once, so callers reach them without repeated searches. The inflate overloads
 * create the layout and pass its root to bind. bind either returns every field set or throws a
 * NullPointerException naming the first id that was not found.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class VideoDetailSubHeadBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, yet bind finds it
   * like any other child by its id.
   */
  @NonNull
  public final Group expSortGroup;

  @NonNull
  public final TextView expSortRule;

  @NonNull
  public final TextView expSortRuleHint;

  @NonNull
  public final ImageView expSortRuleImg;

  /**
   * Private; reachable only from bind, which supplies the root plus the four children in field
   * order.
   */
  private VideoDetailSubHeadBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Group expSortGroup, @NonNull TextView expSortRule,
      @NonNull TextView expSortRuleHint, @NonNull ImageView expSortRuleImg) {
    this.rootView = rootView;
    this.expSortGroup = expSortGroup;
    this.expSortRule = expSortRule;
    this.expSortRuleHint = expSortRuleHint;
    this.expSortRuleImg = expSortRuleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailSubHeadBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path below can report exactly which view was
    // missing.
    int id;
    // The order is exp_sort_group, exp_sort_rule, exp_sort_rule_hint, exp_sort_rule_img; if the
    // first two are present and the hint is absent, the message names exp_sort_rule_hint.
    id = ExploreResources.id.exp_sort_group;
    Group expSortGroup = ViewBindings.findChildViewById(rootView, id);
    if (expSortGroup != null) {
      id = ExploreResources.id.exp_sort_rule;
      TextView expSortRule = ViewBindings.findChildViewById(rootView, id);
      if (expSortRule != null) {
        id = ExploreResources.id.exp_sort_rule_hint;
        TextView expSortRuleHint = ViewBindings.findChildViewById(rootView, id);
        if (expSortRuleHint != null) {
          id = ExploreResources.id.exp_sort_rule_img;
          ImageView expSortRuleImg = ViewBindings.findChildViewById(rootView, id);
          if (expSortRuleImg != null) {
            // The root cast throws ClassCastException when the bound view is not a
            // ConstraintLayout, after all four lookups have succeeded.
            return new VideoDetailSubHeadBinding2((ConstraintLayout) rootView, expSortGroup,
                expSortRule, expSortRuleHint, expSortRuleImg);
          }
        }
      }
    }
    // Any null lookup ends here; Resources.getResourceName throws NotFoundException instead if the
    // id is unknown to those resources.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static VideoDetailSubHeadBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailSubHeadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-typed layout params but
    // leaves it detached, so bind receives the new root rather than parent.
    View root = inflater.inflate(ExploreResources.layout.exp_video_detail_sub_head_two, parent, false);
    // Adding manually needs a non-null parent; the header is attached before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
