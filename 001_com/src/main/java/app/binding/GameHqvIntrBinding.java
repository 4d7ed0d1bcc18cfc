/*
 * Binds the layout_game_hqv_intr layout to a ViewPager, a ToolboxPageIndicator and two TextViews,
 * tvTitleDesc and tvVsTitle, under a LinearLayout root. The first two fields have the same types,
 * field names and ids as in CalbeVexIntrBinding, and this layout adds the two text views. bind
 * checks four ids in order and throws on the first one absent. inflate and inflateAndAttach
 * inflate the layout and call bind.
 */
package app.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixlalor.gamespace.feature.toolbox.view.ToolboxPageIndicator;
import com.oplus.games.mygames.AppResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for {@code AppResources.Layout2.layout_game_hqv_intr}
 */
public final class GameHqvIntrBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ViewPager mViewPager;

    @NonNull
    public final ToolboxPageIndicator pageIndicatorCalbeVex;

    @NonNull
    public final TextView tvTitleDesc;

    @NonNull
    public final TextView tvVsTitle;

    /**
     * Private so that instances are built only by bind, after all four lookups returned non-null
     * views.
     */
    private GameHqvIntrBinding(@NonNull LinearLayout root, @NonNull ViewPager mViewPager,
            @NonNull ToolboxPageIndicator pageIndicatorCalbeVex, @NonNull TextView tvTitleDesc,
            @NonNull TextView tvVsTitle) {
        this.root = root;
        this.mViewPager = mViewPager;
        this.pageIndicatorCalbeVex = pageIndicatorCalbeVex;
        this.tvTitleDesc = tvTitleDesc;
        this.tvVsTitle = tvVsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameHqvIntrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GameHqvIntrBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout parameters can still come from parent; the view is
        // added only when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(AppResources.Layout2.layout_game_hqv_intr, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GameHqvIntrBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.Id.mViewPager;
            // mViewPager and page_indicator_game_shock use the same ids as in
            // CalbeVexIntrBinding, but each lookup is searched only under this rootView.
            ViewPager mViewPager = ViewFinder.findChildView(rootView, AppResources.Id.mViewPager);
            if (mViewPager == null) {
                break missingId;
            }

            id = AppResources.Id.page_indicator_game_shock;
            ToolboxPageIndicator pageIndicatorCalbeVex = ViewFinder.findChildView(rootView, AppResources.Id.page_indicator_game_shock);
            if (pageIndicatorCalbeVex == null) {
                break missingId;
            }

            // The text views are checked after the pager pieces. For example, a layout missing
            // both tv_title_desc and mViewPager reports mViewPager, because that lookup breaks
            // first.
            id = AppResources.Id.tv_title_desc;
            TextView tvTitleDesc = ViewFinder.findChildView(rootView, AppResources.Id.tv_title_desc);
            if (tvTitleDesc == null) {
                break missingId;
            }

            id = AppResources.Id.tv_vs_title;
            TextView tvVsTitle = ViewFinder.findChildView(rootView, AppResources.Id.tv_vs_title);
            if (tvVsTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new GameHqvIntrBinding((LinearLayout) rootView, mViewPager, pageIndicatorCalbeVex, tvTitleDesc,
                    tvVsTitle);
        }
        // id still holds the id of the lookup that broke out, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
