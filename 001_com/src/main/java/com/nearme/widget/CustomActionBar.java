/*
 * Builds a title bar from an inflated layout holding a back icon, a title, two menu buttons with
 * red message dots, a bottom divider and a vertical divider, and fades it between a white,
 * transparent look and an opaque, themed one. Callers drive the fade with setActionBarAlphaState
 * or setActionBarWithAnimation; both end in setActionBarOtherAlpha, which blends the title color,
 * the icon tints, the divider color and the background by the same alpha. Clicks on the back icon
 * and on the menu icons go through onClick to the one ActionBarCallback stored by
 * setClickCallback. When the bar is attached inside a NearAppBarLayout, it registers a scale
 * listener there and removes it on detach.
 */
package com.nearme.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.widget.NearAppBarLayout;
import com.nearme.widget.util.UIUtil;

public class CustomActionBar extends RelativeLayout implements View.OnClickListener {
    private View contentView;
    private RelativeLayout menuLayout;
    private MenuButton menu1;
    private MenuButton menu2;
    private ImageView backIcon;
    private TextView titleView;

    private ActionBarCallback clickCallback;

    private int actionBarHeight;
    private int statusBarHeight;
    /**
     * Opaque default background, and the color faded in when no custom background is set.
     */
    private int statusBarColor;

    private ArgbEvaluator argbEvaluator;

    /**
     * End color of the back and menu icon tints at alpha 1; setBackColor replaces it, and the
     * change shows on the next alpha update.
     */
    private int backColor;
    private int titleColor;

    private View bottomDivider;
	private View verticalDivider;

    private ValueAnimator alphaAnimator;

    private NearAppBarLayout.OnScaleRangeChangedListener scaleRangeListener; //缩放范围变化时更新ActionBar状态

    /**
     * -1 in customBgColor means no custom background. As a color int it is opaque white, which is
     * what the title gets when its fade alpha is 0.
     */
    private final int noColor = -1;
    private int customBgColor = -1;
    /**
     * Stays false until the first setActionBarOtherAlpha call finishes; titleInverseAble is
     * honored only after that.
     */
    private boolean hasAlphaApplied = false;
    private boolean titleInverseAble = true;

	/**
	 * Last requested alpha, used as the start value of the next animation.
	 */
	private float actionBarAlpha = 0;
	private float alphaValue;
	private int dividerMaxHeight;
	private int dividerMinHeight;
	private int dividerEdgeMargin;

    /**
     * Every constructor ends in init, so the child views exist before any setter can run.
     */
    public CustomActionBar(Context context) {
        super(context);
        init(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void clampAlpha(float alpha) {
        androidx.core.math.MathUtils.clamp(alpha, 0.0f, 1.0f);
    }

    /**
     * Inflates the bar into itself and then looks up its child views; later methods use these
     * views without null checks. The title text size is capped at the GcTF10 dimension, so a
     * larger font scale cannot push it past that pixel size.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(uikit.R.layout.uikit_custom_actionbar, this);

        contentView = findViewById(uikit.R.id.actionbar_content);
        menuLayout = (RelativeLayout) findViewById(uikit.R.id.rl_actionbar_option);
        backIcon = (ImageView) findViewById(uikit.R.id.iv_actionbar_back_icon);
        titleView = (TextView) findViewById(uikit.R.id.tv_actionbar_title);
        bottomDivider = findViewById(uikit.R.id.actionbar_bottom_divider);
        verticalDivider = findViewById(uikit.R.id.custom_actionbar_divider);
        float fontSize = titleView.getTextSize();
        float maxFontSize = getResources().getDimensionPixelSize(uikit.R.dimen.GcTF10);
        if (fontSize > maxFontSize) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxFontSize);
        }

        // These are the end colors of the fade in setActionBarOtherAlpha and the default
        // background.
        actionBarHeight = getResources().getDimensionPixelSize(uikit.R.dimen.cdo_action_bar_default_height);
        backColor = getResources().getColor(uikit.R.color.card_green_text);
        titleColor = getResources().getColor(uikit.R.color.gc_toolbar_title_text_color);
        statusBarColor = getResources().getColor(uikit.R.color.cdo_status_bar_color);
		dividerMaxHeight = getResources().getDimensionPixelOffset(uikit.R.dimen.custom_actionbar_divider_max_height);
		dividerMinHeight = getResources().getDimensionPixelOffset(uikit.R.dimen.custom_actionbar_divider_min_height);
		dividerEdgeMargin = getResources().getDimensionPixelOffset(uikit.R.dimen.custom_actionbar_divider_edge_margin);

        // initMenus needs menuLayout, so it runs after the lookups.
        initMenus(inflater, menuLayout);
        argbEvaluator = new ArgbEvaluator();
    }

    /**
     * alpha不透明度
     */
    private void setActionBarOtherAlpha(float alpha) {
        float titleAlpha = alpha;
        // Once a first alpha has been applied, turning titleInverseAble off forces the title alpha
        // to 0, which sends the title to the noColor branch below.
        if (!titleInverseAble && hasAlphaApplied) {
            titleAlpha = 0;
        }
        // Each channel moves linearly from 255 at alpha 0 to the target channel at alpha 1. For a
        // channel of 0 at alpha 0.5, 255 - 255 * 0.5 = 127.5, truncated to 127.
        if (titleAlpha != 0) {
            int red = (int) (255 - (255 - Color.red(titleColor)) * titleAlpha);
            int green = (int) (255 - (255 - Color.green(titleColor)) * titleAlpha);
            int blue = (int) (255 - (255 - Color.blue(titleColor)) * titleAlpha);
            setTitleTextColor(Color.rgb(red, green, blue));
        } else {
            setTitleTextColor(noColor);
        }
        // The back icon and both menu icons share one color, blended from backColor the same way
        // and applied with SRC_ATOP filters.
        int backRed = (int) (255 - (255 - Color.red(backColor)) * alpha);
        int backGreen = (int) (255 - (255 - Color.green(backColor)) * alpha);
        int backBlue = (int) (255 - (255 - Color.blue(backColor)) * alpha);
        setBackColorFilter(Color.rgb(backRed, backGreen, backBlue));
        setMenuColorFilter(Color.rgb(backRed, backGreen, backBlue));
		// Interpolates between the white and the normal divider variants by alpha. In the
		// default-background branch below, this is overwritten with the normal variant whenever
		// alpha is above 0.
		setVerticalDividerColor((int) argbEvaluator.evaluate(alpha, getResources().getColor(uikit.R.color.custom_action_bar_vertical_divider_white),
				getResources().getColor(uikit.R.color.custom_action_bar_vertical_divider)));
        hasAlphaApplied = true;
        // The background alpha follows the same value, using customBgColor if one is set and
        // statusBarColor otherwise. At 0 or below, the background is removed entirely.
        if (alpha > 0f) {
            if (noColor != customBgColor) {
                setBackgroundColor(UIUtil.getAlphaColor(customBgColor, alpha));
            } else {
                setBackgroundColor(UIUtil.getAlphaColor(statusBarColor, alpha));
				setVerticalDividerColor(getResources().getColor(uikit.R.color.custom_action_bar_vertical_divider));
            }
        } else {
            setBackgroundDrawable(null);
        }
    }

    /**
     * Pads the top by the status bar height so the content sits below it, and falls back to 18 dp
     * when the util reports less than 1 px. The value is kept for getStatusBarHeight and also
     * feeds setContentViewVisible through getPaddingTop.
     */
    public void applyStatusBarPadding() {
        int statusBarHeight = UIUtil.getStatusBarHeight(getContext());
        if (statusBarHeight < 1) {
            statusBarHeight = UIUtil.dip2px(getContext(), 18);
        }
        this.statusBarHeight = statusBarHeight;
        setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Protected so a subclass can change the menus; the inflated layout must still hold
     * menu_icon_1/2 and menu_msg_1/2, because MenuButton reads the dot's visibility at once. By
     * default the first menu is hidden and the second shows a search icon without a red dot. Both
     * icons get a 0.3 touch alpha through UIUtil.
     */
    protected void initMenus(LayoutInflater inflater, RelativeLayout menuLayout) {
        inflater.inflate(uikit.R.layout.uikit_menu_layout, menuLayout, true);

        menu1 = new MenuButton((ImageView) menuLayout.findViewById(uikit.R.id.menu_icon_1),
                (MsgRedTextView) menuLayout.findViewById(uikit.R.id.menu_msg_1));
        menu2 = new MenuButton((ImageView) menuLayout.findViewById(uikit.R.id.menu_icon_2),
                (MsgRedTextView) menuLayout.findViewById(uikit.R.id.menu_msg_2));

        menu1.setVisible(View.GONE);
        menu2.setVisible(View.VISIBLE);
        menu2.setMsgVisibility(View.GONE);
        menu2.setIconResource(uikit.R.drawable.uikit_menu_search_normal);
        menu2.setDescription(getResources().getString(uikit.R.string.content_description_search));
        UIUtil.setTouchAlpha(menu1.getIcon(), 0.3f);
        UIUtil.setTouchAlpha(menu2.getIcon(), 0.3f);
    }

    /**
     * Replaces the drawable with its mutated form so that later color filters change only this
     * view and not other users of the same drawable resource. A null icon or an empty image is
     * skipped.
     */
    public void mutateDrawable(ImageView icon) {
        if (icon != null) {
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                icon.setImageDrawable(drawable.mutate());
            }
        }
    }

    public int getActionBarHeight() {
        return actionBarHeight;
    }

    public MenuButton getMenu1() {
        return menu1;
    }

    public MenuButton getMenu2() {
        return menu2;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Call this after icons are set and before tinting, because setIconResource installs a fresh
     * drawable that has not been mutated.
     */
    public void mutateIcons() {
        mutateDrawable(backIcon);
        if (null != menu1) {
            mutateDrawable(menu1.icon);
        }
        if (null != menu2) {
            mutateDrawable(menu2.icon);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inside a NearAppBarLayout, the listener is created once and reused across attachments.
        // Elsewhere, the bottom divider loses its margins and becomes 1 dp tall, edited in place
        // on its existing layout params.
        boolean isInBegin = getParent() instanceof NearAppBarLayout;
        if (isInBegin) {
            NearAppBarLayout appBarLayout = (NearAppBarLayout) getParent();
            if (null == scaleRangeListener) {
                scaleRangeListener = new ScaleRangeListener(this);
            }
            appBarLayout.addOnScaleRangeChangedListener(scaleRangeListener);
        } else {
            RelativeLayout.LayoutParams dividerParams = (LayoutParams) bottomDivider.getLayoutParams();
            dividerParams.setMargins(0, 0, 0, 0);
            dividerParams.height = UIUtil.dip2px(getContext(), 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks are dropped. Menu icons are matched by identity before the
        // back icon's id; the bar itself is also registered, but a click on it matches no branch
        // and does nothing.
        if (clickCallback == null) {
            return;
        }
        if (null != menu1 && menu1.isViewIcon(v)) {
            clickCallback.onMenuClick(menu1, menu1.imageResId);
        } else if (null != menu2 && menu2.isViewIcon(v)) {
            clickCallback.onMenuClick(menu2, menu2.imageResId);
        } else if (v.getId() == uikit.R.id.iv_actionbar_back_icon) {
            clickCallback.onBackClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors onAttachedToWindow: the listener is removed only when the parent is a
        // NearAppBarLayout, the same condition under which it was added.
        ViewParent parent = getParent();
        if (null != scaleRangeListener && parent instanceof NearAppBarLayout) {
            ((NearAppBarLayout) parent).removeOnScaleRangeChangedListener(scaleRangeListener);
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // Guards against calls that arrive before init has found the title view.
        if (null == titleView) {
            return;
        }
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    public void setActionBarAlphaState(float p) {
        // Values above 1 are cut to 1, while values below 0 pass through. The bottom divider gets
        // its color only at full opacity on the default background; any lower alpha or a custom
        // background clears it. For example, p = 1.4 stores 1 and shows the divider.
        actionBarAlpha = Math.min(1, p);
        if (actionBarAlpha >= 1 && noColor == customBgColor) {
            bottomDivider.setBackgroundColor(getResources().getColor(uikit.R.color.cdo_actionbar_divider));
        } else {
            bottomDivider.setBackgroundDrawable(null);
        }
        setActionBarOtherAlpha(actionBarAlpha);
    }

    /**
     * Resets the title and background to theme colors and clears customBgColor, so later alpha
     * updates fade statusBarColor again. Icon tints are left unchanged.
     */
    public void setActionBarToDefaultStyle() {
        titleView.setTextColor(getResources().getColor(uikit.R.color.cdo_action_bar_title_text_color));
        setBackgroundColor(statusBarColor);
        customBgColor = noColor;
    }

    /**
     * 设置带渐变效果透明度
     */
    public void setActionBarWithAnimation(float p) {
        // Cancelling first stops two animators from writing colors at once. The animation starts
        // from actionBarAlpha, which is set to the target right away, so a call made mid-animation
        // starts from the previous target rather than from the value on screen. Unlike
        // setActionBarAlphaState, this path fades the divider's view alpha and does not touch its
        // background.
        if (alphaAnimator != null && alphaAnimator.isStarted()) {
            alphaAnimator.cancel();
        }
        alphaAnimator = ValueAnimator.ofFloat(actionBarAlpha, p);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mAlpha = (Float) animation.getAnimatedValue();
                bottomDivider.setAlpha(mAlpha);
                setActionBarOtherAlpha(mAlpha);
            }
        });
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(500);
        alphaAnimator.start();
        actionBarAlpha = p;
    }

    public void setBackColor(int color) {
        backColor = color;
    }

    public void setBackColorFilter(int color) {
        setColorFilter(backIcon.getDrawable(), color);
    }

    /**
     * Routes clicks from the bar, the back icon and both menu icons to onClick. Passing null keeps
     * these listeners in place, but onClick then ignores every click.
     */
    public void setClickCallback(ActionBarCallback callback) {
        clickCallback = callback;
        setOnClickListener(this);
        backIcon.setOnClickListener(this);
        if (null != menu1) {
            menu1.setClickListener(this);
        }
        if (null != menu2) {
            menu2.setClickListener(this);
        }
    }

    /**
     * SRC_ATOP keeps the drawable's own alpha and paints the color over its opaque pixels.
     */
    public void setColorFilter(Drawable drawable, int color) {
        if (null != drawable) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * 是否显示TitleBar中的内容，false为隐藏，左右图标和title都不显示
     * <p/>
     *
     * @param isShow 隐藏时，高度变为statusbar高度
     */
    public void setContentViewVisible(boolean isShow) {
        // Needs existing layout params, so the bar must already be in a parent. The height only
        // grows here: with a top padding of 24 and actionBarHeight 48, a height below 72 is raised
        // to 72 and a larger one is kept. When hiding, the height is raised to the top padding
        // only if that padding is positive.
        if (isShow) {
            contentView.setVisibility(View.VISIBLE);
            int toolbarHeight = actionBarHeight + getPaddingTop();
            ViewGroup.LayoutParams layoutParam = getLayoutParams();
            if (layoutParam.height < toolbarHeight) {
                layoutParam.height = toolbarHeight;
                requestLayout();
            }
        } else {
            contentView.setVisibility(View.GONE);
            int statusBarHeight = getPaddingTop();
            ViewGroup.LayoutParams layoutParam = getLayoutParams();
            if (layoutParam.height < statusBarHeight && statusBarHeight > 0) {
                layoutParam.height = statusBarHeight;
                requestLayout();
            }
        }
    }

    /**
     * 设置自定义背景
     */
    public void setCustomBackgroundColor(int color) {
        // The stored color replaces statusBarColor in later alpha fades, and it makes
        // setActionBarAlphaState clear the bottom divider.
        setBackgroundColor(color);
        customBgColor = color;
    }

    public void setDividerVisibility(int vis) {
        bottomDivider.setVisibility(vis);
    }

    /**
     * Applies one color to both menu icons; each icon needs a mutated drawable so that other views
     * are not tinted.
     */
    public void setMenuColorFilter(int color) {
        if (null != menu1) {
            setColorFilter(menu1.icon.getDrawable(), color);
        }
        if (null != menu2) {
            setColorFilter(menu2.icon.getDrawable(), color);
        }
    }

    /**
     * @param visibility 菜单image & 小红点 一起设置，内容和点击事件不受影响
     */
    public void setMenuLayoutVisibility(int visibility) {
        menuLayout.setVisibility(visibility);
    }

    public void setTitle(String newTitle) {
        titleView.setText(newTitle);
    }

    /**
     * actionBar 上的title内容是否可以随着TitleBar颜色渐变，默认true
     */
    public void setTitleInverseAble(boolean inverseAble) {
        titleInverseAble = inverseAble;
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

	public void setVerticalDividerColor(int color) {
		verticalDivider.setBackgroundColor(color);

	}

    /**
     * Menu clicks carry the button's last id from setIconResource, which is 0 if none was set.
     */
    public interface ActionBarCallback {
        void onMenuClick(MenuButton button, int imageResId); //menu click callback of CustomActionBar

        void onBackClick();//back button click callback of CustomActionBar
    }

    /**
     * Inner class that uses the bar's context for dp conversion. Each instance pairs an icon with
     * its red-dot view and remembers the visibility the dot should return to.
     */
    public class MenuButton {
        final ImageView icon; // menu's icon
        final MsgRedTextView msgView; // menu's message dot(small red point)
        int imageResId;
        int msgVisibility;

        MenuButton(ImageView iconIn, MsgRedTextView msgIn) {
            icon = iconIn;
            msgView = msgIn;
            msgVisibility = msgView.getVisibility(); //keep the original visibility status
        }

        public ImageView getIcon() {
            return icon;
        }

        public boolean isViewIcon(View v) {
            return v == icon;
        }

        public void setDescription(String content) {
            icon.setContentDescription(content);
        }

        public void setIconResource(int resId) {
            imageResId = resId;
            icon.setImageResource(resId);
        }

        public void setRedCount(int count) {
            // A count of -1 selects display type 4, and any other count selects type 2;
            // MsgRedTextView decides what each type draws.
            if (count == -1) {
                setCount(count, 4);
            } else {
                setCount(count, 2);
            }
        }

        public void setCount(int num, int type) {
            // Type 4 sets a 15 dp bottom margin on the dot, and other types set 12 dp. The cast
            // assumes the dot's parent is a RelativeLayout.
            if (type == 4) {
                LayoutParams params = (LayoutParams) msgView.getLayoutParams();
                if (null != params) {
                    params.bottomMargin = UIUtil.dip2px(getContext(), 15);
                    msgView.setLayoutParams(params);
                }
            } else {
                LayoutParams params = (LayoutParams) msgView.getLayoutParams();
                if (null != params) {
                    params.bottomMargin = UIUtil.dip2px(getContext(), 12);
                    msgView.setLayoutParams(params);
                }
            }
            msgView.setCount(num, type);
        }

        @Deprecated
        public void setCountText(String count) {
            // Text that does not parse as an integer, including null, becomes 0.
            int num = 0;
            try {
                num = Integer.parseInt(count);
            } catch (NumberFormatException e) {
            }
            setRedCount(num);
        }

        public void setMsgVisibility(int visibility) {
            // Recording the value lets setVisible restore it after the icon is hidden and shown
            // again.
            msgView.setVisibility(visibility);
            msgVisibility = visibility;
        }

        public void setClickListener(OnClickListener listener) {
            icon.setOnClickListener(listener);
        }

        /**
         * 图标与小红点一起设置可见性，图标可见时小红点恢复原有的可见状态
         *
         * @param visible 图标的可见性取值
         */
        public void setVisible(int visible) {
            icon.setVisibility(visible);
            // Hiding the icon hides the dot too, but msgVisibility is left as it is, so showing
            // the icon brings back the dot's last requested state.
            if (visible != View.VISIBLE) {
                msgView.setVisibility(visible);
            } else {
                msgView.setVisibility(msgVisibility); //keep the original visible state
            }
        }
    }

    /**
     * Created once per bar in onAttachedToWindow and registered on the parent NearAppBarLayout
     * while attached.
     */
    private class ScaleRangeListener implements NearAppBarLayout.OnScaleRangeChangedListener {
        private CustomActionBar actionBar;

        ScaleRangeListener(CustomActionBar actionBar) {
            this.actionBar = actionBar;
        }

        @Override
        public void onScaleRangeChanged(NearAppBarLayout appBarLayout, float percent) {
        }
    }
}
