/*
 * Builds the toolbox home panel of a floating window, with a clock, brightness control, a pager of
 * news banners and a pager of tool grids. On view creation it places the panel on the start or end
 * side by orientation and argument. It observes the model's time, splits the tool list into pages
 * of six with an indicator, and fixes the window root bounds after a delay. News items arrive
 * through applyNews and setNews. Clicks and page settling feed analytics, and
 * NewsPageChangeListener writes currentPage back into this fragment. A news click opens a
 * WebViewFragment on the back stack or leaves through the route dispatcher.
 */
package com.ixlalor.gamespace.feature.toolbox.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.heytap.games.client.module.statis.upload.StatsUploader;
import com.heytap.global.community.dto.res.toolBox.ToolBoxActivityDto;
import com.heytap.global.community.dto.res.toolBox.ToolBoxEnum;
import com.heytap.global.community.dto.res.toolBox.ToolBoxThreadDto;
import com.nearme.ComponentManager;
import com.nearme.imageloader.CornerConfig;
import com.nearme.imageloader.LoadOptions;
import com.ixlalor.gamespace.feature.core.ThrottledClickListener;
import com.ixlalor.gamespace.feature.core.FeatureBaseFragment.VisibilityController;
import com.ixlalor.gamespace.feature.core.FeatureBaseFragment.VisibleDurationTracker;
import com.ixlalor.gamespace.feature.toolbox.R;
import com.ixlalor.gamespace.feature.toolbox.ToolListProvider;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.ixlalor.gamespace.feature.toolbox.WindowBaseFragment;
import com.ixlalor.gamespace.feature.toolbox.bean.HomeNews;
import com.ixlalor.gamespace.feature.toolbox.brightness.BrightnessAdjustView;
import com.ixlalor.gamespace.feature.toolbox.brightness.BrightnessController;
import com.ixlalor.gamespace.feature.toolbox.brightness.BrightnessControllerQ;
import com.ixlalor.gamespace.feature.toolbox.brightness.BrightnessControllerR;
import com.ixlalor.gamespace.feature.toolbox.tools.BaseTool;
import com.ixlalor.gamespace.feature.toolbox.tools.FnaticModeTool;
import com.ixlalor.gamespace.feature.toolbox.view.DigHoleImageView;
import com.ixlalor.gamespace.feature.toolbox.view.ToolAdapter;
import com.ixlalor.gamespace.feature.toolbox.view.ToolContentView;
import com.ixlalor.gamespace.feature.toolbox.view.ToolboxPageIndicator;
import com.ixlalor.gamespace.feature.toolbox.viewmodel.HomeViewModel;
import com.ixlalor.gamespace.monitor.SessionMonitor;
import com.ixlalor.gamespace.utils.NetworkUtils;
import com.ixlalor.gamespace.utils.WindowHelper;
import com.ixlalor.gamespace.webview.TemplateUpgradeManager;

import app.stats.LaunchStats;
import com.oplus.games.module.opap.RouteDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class NewsToolboxFragment extends WindowBaseFragment<HomeViewModel> {

    /**
     * Boolean argument key read in onCreate; when true, a landscape panel docks top-end instead of
     * top-start, and portrait ignores it.
     */
    public static final String GRAVITY_END_ARG = "_is_gravity_end_if_land";

    private static final boolean ENABLED_FLAG = true;
    /**
     * Tools per page; setupTools starts a new page at each index divisible by this value.
     */
    private static final int ITEMS_PER_PAGE = 6;
    private static final float PORTRAIT_BANNER_RATIO = 0.23507462f;
    private static final float LANDSCAPE_BANNER_RATIO = 0.30882353f;

    private ViewPager pNewsPager;
    private NewsPagerAdapter pNewsAdapter;
    private ViewPager pToolboxViewPager;

    private TextView pDateTv;
    private boolean pIsGravityEnd;
    /**
     * Last news page selected, written by NewsPageChangeListener.onPageSelected and read back by
     * setNews when it reuses the adapter.
     */
    int currentPage;

    private BrightnessAdjustView mBrightnessAdjustView;
    private BrightnessController mBrightnessController;

    private ToolListProvider mToolRepository;
    /**
     * Parallel lists: the view at index i shows the tools of page i, and both are cleared and
     * rebuilt together in setupTools.
     */
    private final List<ToolContentView> mDataViews = new ArrayList<>();
    private final List<List<BaseTool>> mDataPages = new ArrayList<>();

    private ToolboxPageIndicator mIndicator;
    /**
     * A single Runnable instance, so the removeCallbacks call in onViewReleased matches the one
     * posted in onViewReady.
     */
    private final Runnable fixRootBoundsTask = this::fixWindowRootViewBound;

    /**
     * Drives only the tool pager's indicator; selection and state changes need no handling.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(
                        int position, float positionOffset, int positionOffsetPixels) {
                    // The indicator gets a fractional location, so halfway from page 0 to page 1
                    // gives 0.0 plus 0.5, which is 0.5, and the indicator can move smoothly
                    // between dots.
                    mIndicator.setLocation(position + positionOffset);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

    /**
     * Passed to every ToolContentView built in setupTools, so all tool taps go through
     * onToolClick.
     */
    private ToolAdapter.ToolClickListener mToolClickListener = this::onToolClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The fragment must be created with arguments; without them this throws before any field
        // is set.
        Objects.requireNonNull(args);
        // A missing key reads as false, which gives the start-side placement.
        pIsGravityEnd = args.getBoolean(GRAVITY_END_ARG);
        if (ENABLED_FLAG) {
            mToolRepository = new ToolListProvider(context);
        }
        // Runs on every onCreate, including recreation after a configuration change.
        new TemplateUpgradeManager(context).startUpgrade();
    }

    @Override
    protected int getLayoutResource2() {
        return R.layout.ft_toolbox_f_home;
    }

    @NonNull
    @Override
    protected VisibilityController createVisibilityController() {
        return new VisibleDurationTracker(this);
    }

    @Override
    protected void onVisibilityChanged(boolean visible, int stopReason) {
        // Hiding the panel asks the model to reset exposure, so items can be reported again the
        // next time they are shown.
        if (!visible) {
            model.resetExposure();
        }
    }

    @Override
    protected void onViewReady(View rootView) {
        // initialize views
        ViewStub newsPagerStub = (ViewStub) rootView.findViewById(R.id.vp_news);
        // The stub is replaced in the hierarchy by the inflated pager, so this happens once per
        // view hierarchy and pNewsPager points to the new view each time.
        pNewsPager = (ViewPager) newsPagerStub.inflate();
        View line = rootView.findViewById(R.id.v_line);
        mBrightnessAdjustView = rootView.findViewById(R.id.brightnessAdjustView);
        // Android R and later get BrightnessControllerR, and earlier releases get
        // BrightnessControllerQ. The view gets the controller right after it is built.
        if (isAndroidROrLater()) {
            mBrightnessController = new BrightnessControllerR(context, mBrightnessAdjustView);
        } else {
            mBrightnessController = new BrightnessControllerQ(context, mBrightnessAdjustView);
        }
        mBrightnessAdjustView.setBrightnessController(mBrightnessController);
        WindowHelper.init(context);
        boolean isLandscape = ToolboxUtils.isLandscapeRotation(context);
        line.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // Only the gravity and one margin change. In landscape the docked side's margin becomes
        // the larger of its current value and the safe inset, so content stays clear of cutouts
        // without shrinking a bigger margin.
        if (isLandscape) {
            // 横屏：在指定左右停靠
            if (pIsGravityEnd) {
                lp.gravity = Gravity.TOP | Gravity.END;
                lp.setMarginEnd(Math.max(lp.getMarginEnd(), getSafeInset(3)));
            } else {
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.setMarginStart(Math.max(lp.getMarginStart(), getSafeInset(1)));
            }
        } else {
            // 竖屏：在左边
            lp.gravity = Gravity.TOP | Gravity.START;
        }
        rootView.setLayoutParams(lp);
        fillParentLayout();
        pDateTv = (TextView) rootView.findViewById(R.id.tv_curr_time);
        // Both the observer and the updates are tied to the view lifecycle, so they stop when this
        // view hierarchy is destroyed rather than when the fragment is.
        model.getTime().observe(getViewLifecycleOwner(), this::setTime);
        model.startTimeUpdates(context, getViewLifecycleOwner());

        // The constant is always true, so the tool pager and indicator are always set up.
        // setupTools needs mToolRepository from onCreate and mIndicator from the line above.
        if (ENABLED_FLAG) {
            pToolboxViewPager = (ViewPager) rootView.findViewById(R.id.vp_tools);
            mIndicator = (ToolboxPageIndicator) rootView.findViewById(R.id.layout_indicator_view);
            boolean enable = ToolboxUtils.isEsportModeEnabled(context);
            handleLandscapeChange(enable);
            setupTools();
        }

        // 延时修正一次 bounds
        getMainHandler().postDelayed(fixRootBoundsTask, 500);
    }

    @Override
    protected void onViewReleased() {
        super.onViewReleased();
        // Drops the delayed bounds fix so it cannot run against a view that has been released.
        getMainHandler().removeCallbacks(fixRootBoundsTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume opens a fresh monitoring session tagged with this fragment's id and
        // analytics name.
        SessionMonitor.getInstance()
                .beginNewSession2()
                .setPageId(getFragmentId())
                .setPageName(getAnalyticsName());
    }

    /**
     * Runs once, 500 ms after onViewReady. It passes the home frame view to the host so the window
     * root can be positioned against it, and it exits early if the view or frame is missing.
     */
    private void fixWindowRootViewBound() {
        View rootView = getView();
        if (rootView == null) {
            logDebug("Fix window root view bound. Fragment already detached, should not happen.");
            return;
        }
        View homeFrameView = rootView.findViewById(R.id.id_home_frame);
        if (homeFrameView == null) {
            logDebug(
                    "Fix window root view bound. No child view with id_home_frame found.");
            return;
        }

        host2.fixRootViewPosition2(homeFrameView);
    }

    private void handleLandscapeChange(boolean isLandscape) {

    }

    /**
     * Clears the old pages and views first, so calling this again after a rebuild does not
     * duplicate tools. The tool list depends on the current rotation.
     */
    private void setupTools() {
        mDataViews.clear();
        mDataPages.clear();
        List<BaseTool> tools =
                mToolRepository.getTools(ToolboxUtils.isLandscapeRotation(context));
        // Local variable, unrelated to the currentPage field. At index 0 the modulo test creates
        // the first page, so it is never null when used. For example, 14 tools give pages of 6, 6
        // and 2.
        List<BaseTool> currentPage = null;

        for (int i = 0; i < tools.size(); i++) {
            // 最多可在 pager 中填充 tool 数
            if (i % ITEMS_PER_PAGE == 0) {
                currentPage = new ArrayList<>();
                mDataPages.add(currentPage);
            }
            currentPage.add(tools.get(i));
        }
        for (int i = 0; i < mDataPages.size(); i++) {
            ToolContentView contentView = new ToolContentView(context);
            contentView.setOnItemClickListener(mToolClickListener);
            contentView.addTools(mDataPages.get(i));
            mDataViews.add(contentView);
        }
        // With zero or one page the indicator's vertical margins are zeroed and it is then hidden,
        // so it takes no space. An empty tool list gives zero pages and an empty pager.
        if (mDataPages.size() <= 1) {
            ViewGroup.LayoutParams params = mIndicator.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) params;
                mParams.bottomMargin = 0;
                mParams.topMargin = 0;
                mIndicator.setLayoutParams(mParams);
            }
        }
        // The page count must be set before the location so the indicator can map the location
        // onto its dots.
        mIndicator.setNumPages(mDataPages.size());
        mIndicator.setLocation(1f);
        if (mDataPages.size() <= 1) {
            mIndicator.setVisibility(View.GONE);
        }
        // The listener is attached before the adapter, so scroll callbacks from the first layout
        // already reach the indicator.
        pToolboxViewPager.addOnPageChangeListener(mOnPageChangeListener);
        pToolboxViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Serves the prebuilt views in mDataViews instead of inflating per page, so each page keeps
     * its tool views and state across destroy and instantiate.
     */
    private androidx.viewpager.widget.PagerAdapter mPagerAdapter =
            new androidx.viewpager.widget.PagerAdapter() {

                @Override
                public int getCount() {
                    return mDataViews.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
                    // Removes the prebuilt view at that position from the pager; the view stays in
                    // mDataViews for reuse.
                    container.removeView(
                            mDataViews.get(position % mDataViews.size()));
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // A view can have only one parent, and addView throws if it is still attached.
                    // A reused page view is therefore detached from any earlier container first.
                    View view = mDataViews.get(position);
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    container.addView(view);
                    return view;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                    return view == o;
                }
            };

    /**
     * Compares the running SDK level against Android R; onViewReady uses it to pick the brightness
     * controller.
     */
    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.R;
    }

    private void setTime(String date) {
        pDateTv.setText(date);
    }

    /**
     * First call creates the adapter. A changed item count gets a new adapter, so the pager
     * rebuilds at its first page. With the same count the adapter is set again, which moves the
     * pager to page 0, then the data is swapped and the page from currentPage is restored.
     */
    private void setNews(List<HomeNews> newsList) {
        if (pNewsAdapter == null) {
            pNewsAdapter = new NewsPagerAdapter(newsList);
            pNewsPager.setAdapter(pNewsAdapter);
        } else {
            if (newsList.size() != pNewsAdapter.getCount()) {
                pNewsAdapter = new NewsPagerAdapter(newsList);
                pNewsPager.setAdapter(pNewsAdapter);
            } else {
                pNewsPager.setAdapter(pNewsAdapter);
                pNewsAdapter.setData(newsList);
                pNewsPager.setCurrentItem(currentPage);
            }
        }
    }

    // Static entry point that hands a news list to the given fragment.
    public static void applyNews(NewsToolboxFragment fragment, List list) {
        fragment.setNews(list);
    }

    /**
     * Writes a type label and id into the first two slots, so the array needs length two or more.
     * A thread with tid 42 gives {"post", "42"}, an activity gives {"active", its activity id},
     * and anything else gives {"other", "null"}.
     */
    private static void fillReportData(HomeNews news, String[] arrays) {
        if (news.pInnerDto.getType() == ToolBoxEnum.TAG_THREAD.getType()) {
            arrays[0] = "post";
            arrays[1] = String.valueOf(((ToolBoxThreadDto) news.pInnerDto).getTid());
        } else if (news.pInnerDto.getType() == ToolBoxEnum.ACTIVITY.getType()) {
            arrays[0] = "active";
            arrays[1] = String.valueOf(((ToolBoxActivityDto) news.pInnerDto).getActivityId());
        } else {
            arrays[0] = "other";
            arrays[1] = "null";
        }
    }
    /**
     * Bundles the original jump string as "url", the target as "web", the template flag and the
     * report pair for WebViewFragment, then replaces the window's fragment frame with it.
     */
    private void openNewsFragment(HomeNews news, boolean isTemplate, String url, String web) {
        FragmentManager m = getParentFragmentManager();
        Fragment newsWebFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("web", web);
        args.putString("url", url);
        args.putBoolean("extra_is_template_web", isTemplate);
        String[] arrays = new String[2];
        fillReportData(news, arrays);
        args.putStringArray("extra_report_data", arrays);
        newsWebFragment.setArguments(args);
        // Adding to the back stack means Back pops the web page and brings this fragment back.
        m.beginTransaction()
                .replace(R.id.id_window_fragment_frame, newsWebFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Detaching and attaching with immediate commits destroys and rebuilds this fragment's view
     * hierarchy at once, so layout, placement and tool pages are rebuilt for the new
     * configuration. The state-loss variant lets this run even after state has been saved.
     */
    @Override
    protected void returnToToolboxHome(Configuration newConfig) {
        FragmentManager m = getParentFragmentManager();
        m.beginTransaction()
                .detach(this)
                .commitNowAllowingStateLoss();
        m.beginTransaction().attach(this).commitNowAllowingStateLoss();
    }

    @NonNull
    @Override
    protected String getAnalyticsName() {
        // Used as both the monitoring session's page name and the page_num field of every news
        // event.
        return "214";
    }

    @Override
    protected boolean isMonitorSkipped() {
        return true;
    }

    /**
     * Unlike the tool adapter, this one inflates a fresh view per page and removes it on destroy,
     * so data swapped through setData is shown when pages are rebuilt.
     */
    private class NewsPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private List<HomeNews> newsList;

        NewsPagerAdapter(List<HomeNews> newsList) {
            this.newsList = newsList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the pager shows no pages.
            return newsList != null ? newsList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, because the view is added to the container manually
            // below.
            View view =
                    LayoutInflater.from(container.getContext()).inflate(R.layout.ft_toolbox_item_news, container, false);
            HomeNews news = newsList.get(position);
            DigHoleImageView contentIv = (DigHoleImageView) view.findViewById(R.id.iv_news);
            ImageView avatarIv = (ImageView) view.findViewById(R.id.iv_news_icon);
            TextView contentTv = (TextView) view.findViewById(R.id.tv_news_title);
            String imgUrl;
            // The throttled wrapper filters rapid repeated taps, so one click does not open a page
            // or log an event twice.
            contentIv.setOnClickListener(new ThrottledClickListener((v) -> onNewsClick(news, container, position, v)));
            // Threads show the hole-style background with title and author avatar. Activities show
            // a loaded banner plus icon, with no title. Other items show a banner or the local
            // games image, with no avatar or title.
            if (news.pInnerDto.getType() == ToolBoxEnum.TAG_THREAD.getType()) {
                ToolBoxThreadDto innerDto = (ToolBoxThreadDto) news.pInnerDto;
                String iconUrl;
                contentIv.setHoleEnabled(true);
                contentIv.setImageResource(R.drawable.ft_toolbox_news_item_bg);
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(innerDto.getTitle());
                // A missing user or avatar becomes an empty string, so the loader always gets a
                // non-null URL and shows the placeholder.
                iconUrl = innerDto.getUserDto() != null ? innerDto.getUserDto().getAvatar() : null;
                if (iconUrl == null) {
                    iconUrl = "";
                }
                avatarIv.setVisibility(View.VISIBLE);
                CornerConfig.CornerConfigBuilder cornerConfigBuilder = new CornerConfig.CornerConfigBuilder(8.0f);
                cornerConfigBuilder.setSmoothEdge(false);
                cornerConfigBuilder.setBorderColor(0xF);
                LoadOptions.LoadOptionsBuilder loadOptionsBuilder = new LoadOptions.LoadOptionsBuilder();
                loadOptionsBuilder.setPlaceholderRes(R.drawable.ft_toolbox_news_icon_bg).setFadeIn(true).setCrossFade(true).
                        setCornerConfig(cornerConfigBuilder.build()).build();
                ComponentManager.getInstance().getImageLoader().
                        loadAndShowImage(iconUrl, avatarIv, loadOptionsBuilder.build());
            } else if (news.pInnerDto.getType() == ToolBoxEnum.ACTIVITY.getType()) {
                ToolBoxActivityDto innerDto = (ToolBoxActivityDto) news.pInnerDto;
                contentIv.setHoleEnabled(true);
                contentIv.setImageResource(R.drawable.ft_toolbox_news_item_bg);
                CornerConfig.CornerConfigBuilder cornerConfigBuilder = new CornerConfig.CornerConfigBuilder(6.0f);
                cornerConfigBuilder.setSmoothEdge(false);
                cornerConfigBuilder.setBorderColor(0xF);
                LoadOptions.LoadOptionsBuilder loadOptionsBuilder = new LoadOptions.LoadOptionsBuilder();
                loadOptionsBuilder.setPlaceholderRes(R.drawable.ft_toolbox_news_item_bg).setFadeIn(true).setCrossFade(true).
                        setCornerConfig(cornerConfigBuilder.build()).build();
                // A floating window takes the landscape image and any other window takes the
                // portrait one.
                imgUrl = isWindowFloating() ? news.pInnerDto.getImgLandScape() : news.pInnerDto.getImgPortrait();
                ComponentManager.getInstance().getImageLoader().
                        loadAndShowImage(imgUrl, contentIv, loadOptionsBuilder.build());
                contentTv.setVisibility(View.GONE);
                String iconUrl = innerDto.getIcon();
                if (iconUrl == null) {
                    iconUrl = "";
                }
                avatarIv.setVisibility(View.VISIBLE);
                CornerConfig.CornerConfigBuilder avatarCornerConfigBuilder = new CornerConfig.CornerConfigBuilder(8.0f);
                avatarCornerConfigBuilder.setSmoothEdge(false);
                avatarCornerConfigBuilder.setBorderColor(0xF);
                LoadOptions.LoadOptionsBuilder avatarLoadOptionsBuilder = new LoadOptions.LoadOptionsBuilder();
                avatarLoadOptionsBuilder.setPlaceholderRes(R.drawable.ft_toolbox_news_icon_bg).setFadeIn(true).setCrossFade(true).
                        setCornerConfig(avatarCornerConfigBuilder.build()).build();
                ComponentManager.getInstance().getImageLoader().
                        loadAndShowImage(iconUrl, avatarIv, avatarLoadOptionsBuilder.build());
            } else {
                contentIv.setHoleEnabled(false);
                // Local game entries use a bundled drawable and load nothing from the network.
                if (news.pIsLocalGames) {
                    contentIv.setImageResource(R.drawable.ft_toolbox_games);
                } else {
                    contentIv.setImageResource(R.drawable.ft_toolbox_news_item_bg);
                    CornerConfig.CornerConfigBuilder cornerConfigBuilder = new CornerConfig.CornerConfigBuilder(6.0f);
                    cornerConfigBuilder.setSmoothEdge(false);
                    cornerConfigBuilder.setBorderColor(0xF);
                    LoadOptions.LoadOptionsBuilder loadOptionsBuilder = new LoadOptions.LoadOptionsBuilder();
                    loadOptionsBuilder.setPlaceholderRes(R.drawable.ft_toolbox_news_item_bg).setFadeIn(true).setCrossFade(true).
                            setCornerConfig(cornerConfigBuilder.build()).build();
                    imgUrl = isWindowFloating() ? news.pInnerDto.getImgLandScape() : news.pInnerDto.getImgPortrait();
                    ComponentManager.getInstance().getImageLoader().
                            loadAndShowImage(imgUrl, contentIv, loadOptionsBuilder.build());
                }
                //默认不需要 头像和标题显示
                avatarIv.setVisibility(View.GONE);
                contentTv.setVisibility(View.GONE);
            }

            container.addView(view);
            return view;
        }

        /**
         * Only a non-empty jump string with a non-empty URI path is handled; anything else does
         * nothing. The path chooses among the in-window template page, the in-window web page and
         * an external route.
         */
        private void onNewsClick(HomeNews news, ViewGroup container, int position, View v) {
            if (news.pInnerDto.getJump() != null && news.pInnerDto.getJump().length() > 0) {
                try {
                    Uri uri = Uri.parse(news.pInnerDto.getJump());
                    if (!TextUtils.isEmpty(uri.getPath())) {
                        String path = uri.getPath();
                        Map<String, String> params = new HashMap<>();
                        Set<String> keys = uri.getQueryParameterNames();
                        // Query keys that are empty are skipped. Repeated keys keep the first
                        // value, because getQueryParameter returns only that.
                        if (keys != null && !keys.isEmpty()) {
                            for (String key : keys) {
                                if (!TextUtils.isEmpty(key)) {
                                    params.put(key, uri.getQueryParameter(key));
                                }
                            }
                        }
                        // A template thread page gets its target from the decoded "web" query
                        // value.
                        if ("/thread/dt".equals(path)) {
                            String url = params.get("web");
                            openNewsFragment(news, true, news.pInnerDto.getJump(), Uri.decode(url));
                        } else if ("/web/home".equals(path)) {
                            // A web page opens only with a network connection; otherwise a message
                            // is shown. A non-empty url is decoded, so url=a%2Fb opens "a/b".
                            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                                String url = params.get("url");
                                if (!TextUtils.isEmpty(url)) url = Uri.decode(url);
                                openNewsFragment(news, false, news.pInnerDto.getJump(), url);
                            } else {
                                showMessage(R.string.no_network_connection);
                            }
                        } else {
                            // Any other path closes the host window first, marks a launch from the
                            // toolbox, then hands the jump string to the route dispatcher.
                            host2.removeHost();
                            LaunchStats.startLaunch("toolbox");
                            RouteDispatcher.open(container.getContext(), news.pInnerDto.getJump(), null);
                        }
                        // The click event is recorded after every branch that handles a path,
                        // including the one without network. It carries the same type, id and
                        // position fields as the exposure event.
                        Map<String, String> analytic = new HashMap<>();
                        analytic.put("page_num", getAnalyticsName());
                        String[] arrays = new String[2];
                        fillReportData(news, arrays);
                        analytic.put("resource_type", arrays[0]);
                        analytic.put("resource_num", arrays[1]);
                        analytic.put("pos", String.valueOf(position));
                        StatsUploader.getInstance()
                                .recordEvent(
                                        "10_1002", "10_1002_001", analytic);
                    }
                } catch (Throwable throwable) {
                    // Any failure during parsing, navigation or reporting is printed and
                    // swallowed, so a bad jump string cannot crash the window.
                    throwable.printStackTrace();
                }
            }
        }

        /**
         * Replaces the list and notifies the pager. Existing page views are not changed in place;
         * they show new data when they are instantiated again.
         */
        public void setData(List<HomeNews> newsList) {
            this.newsList = newsList;
            notifyDataSetChanged();
        }
    }

    private int calculateBannerHeight() {
        float bannerHeight;
        if (isWindowFloating()) {
            bannerHeight =
                    (getDimensionById(R.dimen.ft_toolbox_home_frame_land_width)
                            - getDimensionById(R.dimen.ft_toolbox_item_news_horizontal_margin) * 2)
                            * LANDSCAPE_BANNER_RATIO
                            + 0.5f
                            + getDimensionById(R.dimen.ft_toolbox_item_news_img_banner_margin_top);
        } else {
            int width;
            int horizontalMargin;
            if (runningOnPhone) {
                width = getWindowHeight() - getDimensionById(R.dimen.toolbox_home_frame_horizontal_margin) * 2;
                horizontalMargin = getDimensionById(R.dimen.ft_toolbox_item_news_horizontal_margin);
            } else {
                width = getDimensionById(R.dimen.ft_toolbox_home_frame_land_width);
                horizontalMargin = getDimensionById(R.dimen.ft_toolbox_item_news_horizontal_margin);
            }
            bannerHeight =
                    (width - horizontalMargin * 2) * PORTRAIT_BANNER_RATIO
                            + 0.5f
                            + getDimensionById(R.dimen.ft_toolbox_item_news_img_banner_margin_top);
        }
        return (int) bannerHeight;
    }

    /**
     * Reports the currently shown news item at most once. The pExposed flag on the item blocks
     * repeats until the model resets exposure. It is called by NewsPageChangeListener when
     * scrolling settles and when page 0 sits exactly in place.
     */
    final void reportNewsExposure() {
        if (pNewsPager != null && pNewsAdapter != null) {
            int position = pNewsPager.getCurrentItem();
            int count = pNewsAdapter.getCount();
            // The pager can point past the end of the list, for example right after data changes,
            // so that case is only logged.
            if (position >= count) {
                logDebug("reportNewsItemExposureEvent() called, position = " + position + ", count = " + count);
                return;
            }

            HomeNews news = pNewsAdapter.newsList.get(position);
            // The flag is set before the event is sent, so repeated idle callbacks on the same
            // page record one exposure.
            if (news.pExposed) {
                return;
            }
            news.pExposed = true;
            Map<String, String> analytic = new HashMap<>();
            analytic.put("page_num", getAnalyticsName());
            String[] arrays = new String[2];
            fillReportData(news, arrays);
            analytic.put("resource_type", arrays[0]);
            analytic.put("resource_num", arrays[1]);
            analytic.put("pos", String.valueOf(position));
            StatsUploader.getInstance()
                    .recordEvent(
                            "10_1001",
                            "10_1001_003",
                            analytic);
        } else {
            logError("reportNewsItemExposureEvent() called with vp & it's adapter not set.");
        }
    }

    /**
     * Available tools dismiss the window before running their own onClick.
     */
    private void onToolClick(View v, BaseTool tool) {
        if (tool.isAvailable()) {
            dismissWindow2(true);
        }
        tool.onClick();

        // Toggling this mode re-reads the e-sport setting, tells every tool on every page, and
        // refreshes every page view so all tiles show the new state.
        if (tool instanceof FnaticModeTool) {
            boolean esportModeEnabled = ToolboxUtils.isEsportModeEnabled(context);
            handleLandscapeChange(esportModeEnabled);
            // notify tool &refresh tool view
            for (List<BaseTool> toolPage : mDataPages) {
                for (BaseTool tempTool : toolPage) {
                    tempTool.onToggle(esportModeEnabled);
                }
            }
            for (ToolContentView contentView : mDataViews) {
                contentView.refresh();
            }
        }
    }
}
