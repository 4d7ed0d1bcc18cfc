/*
 * Builds an in-game panel with the player's avatar, nickname and ID header, and a ViewPager that
 * currently holds one recommended-games page. The host calls initView first to supply the
 * FragmentManager, game id and callbacks, may call setOrientAtion, and then calls showGiftView
 * each time the panel opens. showGiftView goes through loadGameList into setContent, which removes
 * earlier fragments from the manager, creates a fresh MoreGameFragment and installs a new
 * GameCoreAdapter. The page indicator's selected state follows currentCode, which can only be
 * CODE_MORE in the shown flows.
 */
package com.cocos.vs.core.widget.giftview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import vsbase.lib.common.core.fragment.BaseFragment;
import vsbase.lib.common.core.utils.image.IconLoader;
import vsbase.lib.common.core.utils.DebugFlags;
import sdk.vs.base.core.store.GaIdStore;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.RecommendGameListBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestRecommendGameList;
import com.cocos.vs.core.net.CoreNetWork;
import com.nearme.widget.util.DisplayUtil;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.core.widget.giftview.moregame.MoreGameFragment;
import com.cocos.vs.core.widget.giftview.moregame.MoreGameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the same FragmentManager both to clear old pages in setContent and to add pages in
 * GameCoreAdapter, so fm must be set by initView before showGiftView runs.
 */
public class GameCoreView extends RelativeLayout {
    /**
     * Shared with the adapter by reference: setContent clears and refills this same list, and the
     * adapter's getCount reads it directly.
     */
    public List<BaseFragment> fragmentList = new ArrayList<>();
    public ViewPager viewPager;
    public FragmentManager fm;
    public View view;
    public static final int CODE_GIFT = 0;
    public static final int CODE_MORE = 1;

    public static final int CODE_SERVICE = 2;
    public RelativeLayout rlBg;
    public ImageView ivHead;
    public TextView tvCopyId;
    public TextView tvName;
    public TextView tvIds;
    public RelativeLayout rlTitle;
    public View moreIndicator;
    public RelativeLayout rlDialog;
    public int currentCode;
    public int gameId;
    public MoreGameFragment moreGameFragment;
    public IUpdateGiftState iUpdateGiftState;
    public Context context;
    public MoreGameItem.IStartGame iMoreStartGame;
    public ISetGiftMaxId iSetGiftMaxId;
    /**
     * Stays -1 until setContent reads the stored value for gameId from GaIdStore.
     */
    public int maxGiftId = -1;
    public IGiftViewClick iGiftViewClick;
    /**
     * 是否横屏
     */
    public boolean isHorizontal = false;

    public GameCoreView(Context context) {
        super(context);
        init(context);
    }

    public GameCoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameCoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout to this view, so view is this layout
        // and the findViewById calls below search its children.
        view = RelativeLayout.inflate(context, R.layout.vs_game_core_view, this);
        rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        tvCopyId = (TextView) view.findViewById(R.id.tv_copy_id);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvIds = (TextView) view.findViewById(R.id.tv_id);
        rlTitle = (RelativeLayout) view.findViewById(R.id.title);
        moreIndicator = view.findViewById(R.id.indicator_move);
        rlDialog = (RelativeLayout) view.findViewById(R.id.rl_dialog);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    /**
     * Selects the indicator only for CODE_MORE; any other value, such as the -1 from hideGiftView,
     * clears it.
     */
    private void selectIndicator(int selectedItem) {
        moreIndicator.setSelected(CODE_MORE == selectedItem);
    }

    /**
     * Rebuilds the pager from scratch on each call, so calling showGiftView again replaces the
     * page rather than stacking a second one.
     */
    private void setContent(RecommendGameListBean mGameChoiceBeans) {
        moreGameFragment = MoreGameFragment.instance(gameId, iMoreStartGame, mGameChoiceBeans, isHorizontal,iGiftViewClick);
        // Old fragments are removed and the removal is executed immediately, so the new adapter's
        // instantiateItem starts with a manager that no longer holds them; the isAdded check skips
        // fragments that were never attached.
        if (fm != null && !fragmentList.isEmpty()) {
            FragmentTransaction removeTransaction = fm.beginTransaction();
            for (BaseFragment oldFragment : fragmentList) {
                if (oldFragment.isAdded()) {
                    removeTransaction.remove(oldFragment);
                }
            }
            removeTransaction.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        // After this the list holds exactly one page, the new MoreGameFragment.
        fragmentList.clear();
        fragmentList.add(moreGameFragment);
        GameCoreAdapter adapter = new GameCoreAdapter(fm, fragmentList);
        viewPager.setAdapter(adapter);
        // Keeps the indicator in step with swipes, since selectIndicator is otherwise driven only
        // by explicit calls.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.notifyDataSetChanged();
        maxGiftId = GaIdStore.getMaxGiftId(gameId);
        selectIndicator(CODE_MORE);
        viewPager.setCurrentItem(CODE_MORE, true);
        currentCode = CODE_MORE;
    }

    /**
     * Adds each fragment as a headless transaction and places its view in the pager by hand, so
     * the page key returned to ViewPager is the fragment's root view.
     */
    private class GameCoreAdapter extends PagerAdapter {

        public FragmentManager manager;
        public List<BaseFragment> fragmentList;

        public GameCoreAdapter(FragmentManager manager, List<BaseFragment> list) {
            this.manager = manager;
            this.fragmentList = list;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container; the fragment itself stays added to the
            // manager until setContent removes it.
            container.removeView(fragmentList.get(position).getView());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns fragment.getView(), the same view object the
            // pager holds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragmentList.get(position);
            if (!fragment.isAdded()) {
                if (manager != null) {
                    FragmentTransaction beginTransaction = manager.beginTransaction();
                    beginTransaction.add(fragment, fragment.getClass().getSimpleName());
                    beginTransaction.commitAllowingStateLoss();
                    // Runs the add synchronously so the fragment's view has been created before
                    // getView is read on the next line.
                    manager.executePendingTransactions();
                    View v = fragment.getView();
                    // Skips addView when the view already has a parent, since adding a view that
                    // already has a parent throws.
                    if (v.getParent() == null) {
                        container.addView(v);
                    }
                }
            }
            return fragment.getView();
        }
    }

    public void hideGiftView() {
        selectIndicator(-1);
    }

    /**
     * Stores the dependencies that showGiftView and setContent use later, then fills the header
     * from UserInfoCache; the avatar is loaded only when the photo URL is non-empty.
     */
    public void initView(FragmentManager fragmentManager, int gameId, IUpdateGiftState iUpdateGiftState, MoreGameItem.IStartGame iMoreStartGame) {
        this.iUpdateGiftState = iUpdateGiftState;
        this.fm = fragmentManager;
        this.gameId = gameId;
        this.iMoreStartGame = iMoreStartGame;
        if (!TextUtils.isEmpty(UserInfoCache.getInstance().getUserInfo().getPhotoUrl())) {
            IconLoader.loadImage(getContext(), ivHead, UserInfoCache.getInstance().getUserInfo().getPhotoUrl());
        }
        tvName.setText(UserInfoCache.getInstance().getUserInfo().getNickName());
        tvIds.setText("ID：" + UserInfoCache.getInstance().getUserInfo().getUserId());
        // Setting a listener makes rlBg clickable, so taps on the panel background are consumed
        // here and do not reach views underneath.
        rlBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tvCopyId.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the numeric user id as text, the same value shown after "ID：" in tvIds.
                DebugFlags.copyToClipboard(context, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                ToastUtil.showCenterToast(context.getResources().getString(R.string.vs_id_copy_success));
            }
        });
        moreIndicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIndicator(CODE_MORE);
                viewPager.setCurrentItem(CODE_MORE, true);
                currentCode = CODE_MORE;
            }
        });
        // As with rlBg, this listener makes rlDialog clickable so taps on it are consumed.
        rlDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public interface IGiftViewClick {
        void closeViewClick();

        void quitGameClick();
    }

    public interface IUpdateGiftState {
        void updateGiftState(boolean isYesReceive);
    }

    /**
     * Recommend Game List
     */

    public void loadGameList(int gameId) {
        RequestRecommendGameList requestRecommendGameList = new RequestRecommendGameList();
        requestRecommendGameList.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestRecommendGameList.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestRecommendGameList.setGameId(gameId);
        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.RECOMMEND_GAME_LIST);
        requestBean.setDataContent(requestRecommendGameList);

        // Passes null as the recommended list, so the pager is rebuilt with a MoreGameFragment
        // that has no list data.
        setContent(null);
    }

    /**
     * show Gift View
     */
    public void showGiftView() {
        // Reports false to the host before the page reloads; the callback is optional and may be
        // null.
        if (iUpdateGiftState != null) {
            iUpdateGiftState.updateGiftState(false);
        }
        loadGameList(gameId);
    }

    public void setIGiftViewClick(IGiftViewClick iGiftViewClick) {
        this.iGiftViewClick = iGiftViewClick;

    }

    public interface ISetGiftMaxId {
        void setGiftMaxId(int maxGiftId, int requsetCode);
    }

    public void setISetGiftMaxId(ISetGiftMaxId iSetGiftMaxId) {
        this.iSetGiftMaxId = iSetGiftMaxId;
    }

    /**
     * Only 0 is handled; it marks the panel as landscape and gives rlDialog a fixed 600 x 295 dp
     * size, centered, built by copying rlBg's current layout params. Any other value leaves the
     * layout and the flag unchanged.
     */
    public void setOrientAtion(int orientAtion) {
        if (orientAtion == 0) {  //虚拟屏幕竖直和水平方向
            isHorizontal = true;//横屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlBg.getLayoutParams());
            layoutParams.height = DisplayUtil.dpToPx(context, 295);
            layoutParams.width = DisplayUtil.dpToPx(context, 600);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlDialog.setLayoutParams(layoutParams);

            LayoutParams layoutParams2 = new LayoutParams(rlDialog.getLayoutParams());
        }
    }


}
