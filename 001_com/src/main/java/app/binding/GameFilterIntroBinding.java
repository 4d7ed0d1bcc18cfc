/*
 * Binds the LinearLayout inflated from AppResources.Layout2.activity_game_filter_intro to fields
 * for three text views, a ToolboxPageIndicator, a ViewPager and a content layout. Both inflate
 * overloads end in bind. bind finds five children by ID in a fixed order and builds the binding
 * only when all of them are present; otherwise it throws, naming the first absent ID.
 * layoutContent and getRoot return the same LinearLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixlalor.gamespace.feature.toolbox.view.ToolboxPageIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GameFilterIntroBinding implements ViewBinding {
    @NonNull
    public final TextView gameFilterInfoTv;

    @NonNull
    public final TextView gameFilterSelectedSummary;

    @NonNull
    public final TextView gameFilterSelectedTitle;

    @NonNull
    public final ToolboxPageIndicator indicatorView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    private final LinearLayout root;

    private GameFilterIntroBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextView gameFilterInfoTv,
                                   @NonNull TextView gameFilterSelectedSummary,
                                   @NonNull TextView gameFilterSelectedTitle,
                                   @NonNull ToolboxPageIndicator indicatorView,
                                   @NonNull LinearLayout layoutContent, @NonNull ViewPager viewPager) {
        this.root = rootView;
        this.gameFilterInfoTv = gameFilterInfoTv;
        this.gameFilterSelectedSummary = gameFilterSelectedSummary;
        this.gameFilterSelectedTitle = gameFilterSelectedTitle;
        this.indicatorView = indicatorView;
        this.layoutContent = layoutContent;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameFilterIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameFilterIntroBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root LayoutParams
        // suited to that parent without adding it. addView below does the adding only when asked.
        View root = inflater.inflate(AppResources.Layout2.activity_game_filter_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameFilterIntroBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.Id.game_filter_info_tv;
            // findChildViewById searches each child's subtree and returns the first match. A null
            // result means no descendant carries this ID.
            TextView gameFilterInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameFilterInfoTv == null) {
                break missingId;
            }

            id = AppResources.Id.game_filter_selected_summary;
            TextView gameFilterSelectedSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameFilterSelectedSummary == null) {
                break missingId;
            }

            id = AppResources.Id.game_filter_selected_title;
            TextView gameFilterSelectedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameFilterSelectedTitle == null) {
                break missingId;
            }

            id = AppResources.Id.indicator_view;
            ToolboxPageIndicator indicatorView = (ToolboxPageIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            // layoutContent is the root itself. findChildViewById searches only the root's
            // children, so the cast takes the root directly. A non-LinearLayout root throws
            // ClassCastException here. id is not updated because this step cannot break.
            LinearLayout layoutContent = (LinearLayout) rootView;

            id = AppResources.Id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed, so no field is left null.
            return new GameFilterIntroBinding((LinearLayout) rootView, gameFilterInfoTv,
                    gameFilterSelectedSummary, gameFilterSelectedTitle, indicatorView, layoutContent,
                    viewPager);
        }
        // id still holds the failing lookup. For example, when only the ViewPager is absent, the
        // message carries the full resource name of the view_pager ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
