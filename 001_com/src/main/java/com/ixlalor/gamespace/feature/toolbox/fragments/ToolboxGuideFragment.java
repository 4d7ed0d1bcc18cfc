/*
 * Shows a swipeable guide window whose pages each pair an image, a title and a detail text, with a
 * page indicator that follows the pager scroll position. onViewReady builds the adapter, sizes the
 * indicator to the adapter count, adds the scroll listener, makes the got-it button dismiss the
 * window and writes a per-user system setting for the current window mode. The listener field is
 * created along with the fragment, so it exists before onViewReady registers it. It writes to
 * pageIndicator, which onViewReady assigns before attaching the listener.
 */
package com.ixlalor.gamespace.feature.toolbox.fragments;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlalor.compat.os.CompatConstants;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.WindowBaseFragment;
import com.ixlalor.gamespace.feature.toolbox.view.ToolboxPageIndicator;

import storage.compat.SettingsCompat;

public class ToolboxGuideFragment extends WindowBaseFragment implements View.OnClickListener {
    /**
     * Assigned in onViewReady and then moved by pageChangeListener on every scroll step.
     */
    private ToolboxPageIndicator pageIndicator;

    @Override
    protected int getLayoutResource2() {
        return ToolboxResources.Layout2.ft_toolbox_f_strong_guide;
    }

    @Override
    protected void onViewReady(View rootView) {
        fillParentLayout();

        GuideAdapter adapter = new GuideAdapter();
        pageIndicator = rootView.findViewById(ToolboxResources.ViewIds.pi_guide);
        pageIndicator.setNumPages(adapter.getCount());
        // Starting indicator location, set before the pager is attached; the scroll listener
        // replaces it once the pager reports a position.
        pageIndicator.setLocation(1f);

        ViewPager pager = rootView.findViewById(ToolboxResources.ViewIds.vp_guide);
        pager.addOnPageChangeListener(pageChangeListener);
        pager.setAdapter(adapter);

        rootView.findViewById(ToolboxResources.ViewIds.tv_got_it).setOnClickListener(this);

        // Floating and full windows use separate keys, and 0 is stored under the chosen key for
        // the current user each time the guide view is ready.
        String key = isWindowFloating() ?
                "first_show_land_tool_box_guideline" :
                "first_show_port_tool_box_guideline";
        SettingsCompat.SystemSettings.putIntForUser(context.getContentResolver(),
                key, 0, CompatConstants.CURRENT_USER_ID);
    }

    @Override
    public void onClick(View view) {
        // Only the got-it button has this listener, so clicks from any other id are ignored.
        if (view.getId() == ToolboxResources.ViewIds.tv_got_it) {
            dismissWindow2(true);
        }
    }

    /**
     * Serves a fixed set of pages. getCount returns the length of IMAGE_RES_IDS, while
     * instantiateItem reads all three arrays at the same position, so the title and detail arrays
     * must be at least as long.
     */
    private static class GuideAdapter extends PagerAdapter {
        private static final int[] IMAGE_RES_IDS = {
                ToolboxResources.DrawableR.toolbox_img_guide1,
                ToolboxResources.DrawableR.toolbox_img_guide2,
                ToolboxResources.DrawableR.toolbox_img_guide4,
        };

        private static final int[] TITLE_RES_IDS = {
                ToolboxResources.StringRes.toolbox_guide_title1_yijia,
                ToolboxResources.StringRes.toolbox_guide_title2_yijia,
                ToolboxResources.StringRes.toolbox_guide_title3_yijia,
        };

        private static final int[] DETAIL_RES_IDS = {
                ToolboxResources.StringRes.toolbox_guide_detail1_yijia,
                ToolboxResources.StringRes.toolbox_guide_detail2_yijia,
                ToolboxResources.StringRes.toolbox_guide_detail3_yijia
        };

        @Override
        public int getCount() {
            return IMAGE_RES_IDS.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key object, so comparing
            // identity is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // The object is the view that instantiateItem returned, so the cast holds.
            View view = (View) object;
            container.removeView(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false so the view can be added explicitly below and also
            // returned as the key.
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(ToolboxResources.Layout2.ft_toolbox_item_guide, container, false);

            ImageView imageView = itemView.findViewById(ToolboxResources.ViewIds.iv_guide_img);
            imageView.setImageResource(IMAGE_RES_IDS[position]);
            TextView tvTitle = itemView.findViewById(ToolboxResources.ViewIds.tv_guide_title);
            tvTitle.setText(TITLE_RES_IDS[position]);
            TextView tvDetails = itemView.findViewById(ToolboxResources.ViewIds.tv_guide_details);
            tvDetails.setText(DETAIL_RES_IDS[position]);

            // add the item view into the container view here
            container.addView(itemView);

            return itemView;
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {
                    // Passes the fractional position to the indicator; for example, halfway from
                    // page 0 to page 1 gives 0 + 0.5 = 0.5.
                    pageIndicator.setLocation(position + positionOffset);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
}
