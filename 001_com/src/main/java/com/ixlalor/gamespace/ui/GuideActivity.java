/*
 * Shows a first-launch guide as a swipeable pager of two to four inflated pages, records page
 * statistics, and then hands off to the main game screen. initView builds the pages and wires the
 * pager, the dot indicator and the start button. The page-change listener moves the indicator as
 * the user swipes and shows the start button only on the last page. Tapping the button clears the
 * first-use preference, opens MainGameActivity with a stat page attached to the intent, and
 * finishes this activity. onStart and onStop record an expose event and an exit event, the exit
 * event carrying the visible duration. Subclasses can turn all of this off with setEnabled before
 * onCreate runs.
 */
package com.ixlalor.gamespace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlalor.gamespace.feature.toolbox.view.ToolboxPageIndicator;
import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.util.DensityUtil;
import com.ixlalor.gamespace.util.DrawableUtils;
import com.ixlalor.gamespace.utils.GameSpacePrefStore;
import com.ixlalor.gamespace.util.WindowUtil;
import com.oplus.games.ui.main.MainGameActivity;
import com.ixlalor.gamespace.widget.OPImageView;

import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.PageStatManager;
import com.heytap.games.client.module.statis.page.StatPage;
import com.heytap.games.client.module.statis.upload.StatsUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideActivity extends AppCompatActivity {
    private ViewPager pager;
    private ToolboxPageIndicator pageIndicator;
    private List<View> pages = new ArrayList<>();
    private Button startButton;
    /**
     * When false, onCreate only calls super and onStart and onStop skip statistics, so it must be
     * set before onCreate to have any effect.
     */
    protected boolean enabled = true;
    /**
     * Set in onStart, and only when the stat params are non-empty; onStop subtracts it to get the
     * exposure duration.
     */
    private long startTime;
    /**
     * Starts at 2 for the two pages that are always added; initPages adds one for each optional
     * page, and the result sizes the indicator and marks the last page.
     */
    private int pageCount = 2;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The position plus its fractional offset moves the indicator smoothly; for example,
            // halfway from page 0 to page 1 gives 0.5.
            pageIndicator.setLocation(position + positionOffset);
        }

        @Override
        public void onPageSelected(final int position) {
            // The last index is pageCount - 1, so with three pages the button appears only at
            // position 2.
            if (position == pageCount - 1) {
                startButton.setVisibility(View.VISIBLE);
            } else {
                startButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity check that works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // For any position below pages.size() the modulo leaves the index unchanged, so the
            // same cached view is removed.
            container.removeView(pages.get(position % pages.size()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            // A View can have only one parent, and addView throws if the view is still attached,
            // so any previous container is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
            return view;
        }
    };

    private View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stores false as the first-use flag before leaving, so the flag is written
            // before the main screen starts.
            GameSpacePrefStore.setFirstUse(GuideActivity.this, false);
            startMainActivity();
        }
    };

    /**
     * Passes the stat page built by createStatParams through the intent. finish() removes the
     * guide so Back from the main screen does not return here.
     */
    private void startMainActivity() {
        final Intent startIntent = new Intent();
        startIntent.setClass(this, MainGameActivity.class);
        PageStatHelper.putStatActionToIntent(startIntent, createStatParams());
        startActivity(startIntent);
        finish();
    }

    private StatPage createStatParams() {
        Map<String, String> extra = new HashMap<>();
        extra.put("pre_page_num", "1004");
        // Pairs the page id that PageStatManager reports for this activity with the extra map.
        return new StatPage(PageStatManager.getInstance().getPageId(this), extra);
    }

    /**
     * Starts from the intent's stat map when one is parsed and then merges in the defaults.
     * Because putAll overwrites, a default key wins over the same key from the intent. In this
     * class parseIntentStatParams returns null, so each call returns a fresh map holding only
     * page_num.
     */
    private Map<String, String> getStatParams() {
        Map<String, String> params = null;
        StatPage statParams = parseIntentStatParams(getIntent());
        if (statParams != null) {
            params = statParams.getStatMap();
        }
        if (params == null) {
            params = getDefaultStatParams();
        } else {
            Map<String, String> defaultParams = getDefaultStatParams();
            if (defaultParams != null && defaultParams.size() > 0) {
                params.putAll(defaultParams);
            }
        }
        return params;
    }

    /**
     * Resolve page params from the entering intent. By default returns null.
     */
    public StatPage parseIntentStatParams(final Intent intent) {
        return null;
    }

    /**
     * Default stat params.
     */
    public Map<String, String> getDefaultStatParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", "1004");
        return params;
    }

    private void initPages() {
        pages.clear();
        // Inflated with no parent because the adapter attaches each page to the pager in
        // instantiateItem.
        View guidePage1 = LayoutInflater.from(this).inflate(R.layout.layout_page_guide1, null);
        guidePage1.setTag("tag1");
        OPImageView imageView1 = (OPImageView) guidePage1.findViewById(R.id.img_guide1);
        // The drawable is converted to a bitmap for OPImageView, and invalidate asks for a redraw
        // with it.
        imageView1.setBitmap(DrawableUtils.drawableToBitmap(getDrawable(R.drawable.img_guide1)));
        imageView1.invalidate();

        View guidePage2 = LayoutInflater.from(this).inflate(R.layout.layout_page_guide2, null);
        guidePage2.setTag("tag2");
        OPImageView imageView2 = (OPImageView) guidePage2.findViewById(R.id.img_guide2);
        imageView2.setBitmap(DrawableUtils.drawableToBitmap(getDrawable(R.drawable.img_guide2)));
        imageView2.invalidate();
        TextView summaryText = guidePage2.findViewById(R.id.tv_guide_summary);
        // The DensityUtil check picks which of the two summary strings the second page shows.
        if (DensityUtil.showPrimaryGuideSummary(this)) {
            summaryText.setText(R.string.guide2_summary);
        } else {
            summaryText.setText(R.string.guide2_summary2);
        }

        pages.add(guidePage1);
        pages.add(guidePage2);
        // Optional pages are appended after the first two, page 3 before page 4, and each adds one
        // to pageCount, giving two to four pages in all.
        if (DensityUtil.showGuidePage3(this)) {
            View guidePage3 = LayoutInflater.from(this).inflate(R.layout.layout_page_guide3, null);
            guidePage3.setTag("tag3");
            OPImageView imageView3 = (OPImageView) guidePage3.findViewById(R.id.img_guide3);
            imageView3.setBitmap(DrawableUtils.drawableToBitmap(getDrawable(R.drawable.img_guide3)));
            imageView3.invalidate();
            pages.add(guidePage3);
            pageCount ++;
        }
        if (DensityUtil.showGuidePage4(this)) {
            View guidePage4 = LayoutInflater.from(this).inflate(R.layout.layout_page_guide4, null);
            guidePage4.setTag("tag4");
            OPImageView imageView4 = (OPImageView) guidePage4.findViewById(R.id.img_guide4);
            imageView4.setBitmap(DrawableUtils.drawableToBitmap(getDrawable(R.drawable.img_guide4)));
            imageView4.invalidate();
            pages.add(guidePage4);
            pageCount ++;
        }

        // Runs only after the optional pages are counted, so the indicator gets the final page
        // number.
        pageIndicator.setNumPages(pageCount);
        pageIndicator.setLocation(1);
        // Set after the pages list is complete, so getCount reports the final size from the start.
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Must run after setContentView, because every findViewById here reads the activity_guide
     * layout.
     */
    private void initView() {
        pager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = findViewById(R.id.indicator_view);
        startButton = (Button)findViewById(R.id.btn_guide_start);
        startButton.setOnClickListener(startClickListener);

        initPages();
    }

    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When disabled only the base creation runs: no content view is set and no fields are
        // bound.
        if (!enabled) {
            super.onCreate(savedInstanceState);
            return;
        }
        // The theme must be set before super.onCreate for it to apply to the window.
        setTheme(R.style.ImmersionTheme);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lays the content out under a transparent status bar so the guide images reach the top
        // edge.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.transparent));
        WindowUtil.setupWindow(this);

        setContentView(R.layout.activity_guide);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!enabled) {
            return;
        }
        // Rebuilds the params on each start, so an empty map records nothing and leaves startTime
        // unchanged.
        Map<String, String> params = getStatParams();
        if (params != null && params.size() > 0) {
            startTime = System.currentTimeMillis();
            StatsUploader.getInstance().recordEvent("10_1001", getExposeEventId(), params);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!enabled) {
            return;
        }
        Map<String, String> params = getStatParams();
        if (params != null && params.size() > 0) {
            // Time since the matching onStart; for example, a start at 1000 ms and a stop at 6000
            // ms stores expo_dur as "5000".
            long duration = System.currentTimeMillis() - startTime;
            params.put("expo_dur", String.valueOf(duration));
            StatsUploader.getInstance().recordEvent("10_1001", getExitEventId(), params);
        }
    }

    /**
     * Subclasses can override this to report a different expose event id.
     */
    protected String getExposeEventId() {
        return "10_1001_001";
    }

    /**
     * Subclasses can override this to report a different exit event id.
     */
    protected String getExitEventId() {
        return "10_1001_002";
    }
}
