package app.binding;

import a.m0_2;
import a.o0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.oplus.common.view.PageIndicator;
import com.oplus.games.mygames.AppResources;

import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * View binding for {@code AppResources.Layout2.layout_game_hqv_intr}
 */
public final class GameHqvIntrBinding implements c_2 {
    @m0_2
    private final LinearLayout root;

    @m0_2
    public final ViewPager mViewPager;

    @m0_2
    public final PageIndicator pageIndicatorCalbeVex;

    @m0_2
    public final TextView tvTitleDesc;

    @m0_2
    public final TextView tvVsTitle;

    private GameHqvIntrBinding(@m0_2 LinearLayout root, @m0_2 ViewPager mViewPager,
            @m0_2 PageIndicator pageIndicatorCalbeVex, @m0_2 TextView tvTitleDesc,
            @m0_2 TextView tvVsTitle) {
        this.root = root;
        this.mViewPager = mViewPager;
        this.pageIndicatorCalbeVex = pageIndicatorCalbeVex;
        this.tvTitleDesc = tvTitleDesc;
        this.tvVsTitle = tvVsTitle;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return root;
    }

    @m0_2
    public static GameHqvIntrBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @m0_2
    public static GameHqvIntrBinding inflateAndAttach(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attaching is done only by addView below.
        View view = inflater.inflate(AppResources.Layout2.layout_game_hqv_intr, parent, false);
        if (attachToParent) {
            // Throws on a null parent when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @m0_2
    public static GameHqvIntrBinding bind(@m0_2 View rootView) {
        int id;
        // Lookups run in order and stop at the first null; id keeps that view's id for the error
        // message.
        missingId: {
            id = AppResources.Id.mViewPager;
            // mViewPager and page_indicator_game_shock use the same ids as in
            // CalbeVexIntrBinding, but each lookup is searched only under this rootView.
            ViewPager mViewPager = d_2.a(rootView, AppResources.Id.mViewPager);
            if (mViewPager == null) {
                break missingId;
            }

            id = AppResources.Id.page_indicator_game_shock;
            PageIndicator pageIndicatorCalbeVex = d_2.a(rootView, AppResources.Id.page_indicator_game_shock);
            if (pageIndicatorCalbeVex == null) {
                break missingId;
            }

            id = AppResources.Id.tv_title_desc;
            TextView tvTitleDesc = d_2.a(rootView, AppResources.Id.tv_title_desc);
            if (tvTitleDesc == null) {
                break missingId;
            }

            id = AppResources.Id.tv_vs_title;
            TextView tvVsTitle = d_2.a(rootView, AppResources.Id.tv_vs_title);
            if (tvVsTitle == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after all four children were found.
            return new GameHqvIntrBinding((LinearLayout) rootView, mViewPager, pageIndicatorCalbeVex, tvTitleDesc,
                    tvVsTitle);
        }
        // Builds the message from the first missing id; if that id is not a known resource,
        // getResourceName throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
