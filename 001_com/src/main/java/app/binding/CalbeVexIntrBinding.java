package app.binding;

import a.m0_2;
import a.o0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.oplus.common.view.PageIndicator;
import com.oplus.games.mygames.AppResources;

import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * View binding for {@code AppResources.Layout2.layout_game_shock_intr}
 */
public final class CalbeVexIntrBinding implements c_2 {
    @m0_2
    private final LinearLayout root;

    @m0_2
    public final ViewPager mViewPager;

    @m0_2
    public final PageIndicator pageIndicatorCalbeVex;

    private CalbeVexIntrBinding(@m0_2 LinearLayout root, @m0_2 ViewPager mViewPager,
            @m0_2 PageIndicator pageIndicatorCalbeVex) {
        this.root = root;
        this.mViewPager = mViewPager;
        this.pageIndicatorCalbeVex = pageIndicatorCalbeVex;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return root;
    }

    @m0_2
    public static CalbeVexIntrBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @m0_2
    public static CalbeVexIntrBinding inflateAndAttach(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attaching happens only through addView.
        View view = inflater.inflate(AppResources.Layout2.layout_game_shock_intr, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(view);
        }
        return bind(view);
    }

    @m0_2
    public static CalbeVexIntrBinding bind(@m0_2 View rootView) {
        int id;
        // The two required children are checked in order; the first one not found sets id and ends
        // the block.
        missingId: {
            id = AppResources.Id.mViewPager;
            ViewPager mViewPager = d_2.a(rootView, AppResources.Id.mViewPager);
            if (mViewPager == null) {
                break missingId;
            }

            id = AppResources.Id.page_indicator_game_shock;
            PageIndicator pageIndicatorCalbeVex = d_2.a(rootView, AppResources.Id.page_indicator_game_shock);
            if (pageIndicatorCalbeVex == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast runs only after both children were found.
            return new CalbeVexIntrBinding((LinearLayout) rootView, mViewPager, pageIndicatorCalbeVex);
        }
        // Error path: names the missing view's resource and throws NullPointerException rather
        // than returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
