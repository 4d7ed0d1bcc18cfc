/*
 * Builds a top bar with a back icon, a title shown either as text or as an image, an optional
 * features icon and a divider, and sizes it for an immersive or a normal status bar. The
 * constructor inflates the layout, finds and mutates the icons, computes the height and padding,
 * and loads the default colors, in that order. Callers then fade the background, the title and the
 * icon tints by a percent, or set fixed colors. Clicks on the back and features icons reach a
 * TopBarCallback.
 */
package com.nearme.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.widget.util.StatusBarUtil;
import com.nearme.widget.util.UIUtil;

public class CustomTopBar extends RelativeLayout implements View.OnClickListener {
    private View contentView;
    private ImageView backIcon;
    private TextView titleText;
    private ImageView titleImage;
    private ImageView featuresIcon;
    private View divider;
    private TopBarCallback callback;
    /**
     * Target tint for the back and features icons; tintImages blends toward it.
     */
    private int imageColor;
    /**
     * Base color for setBackGroundAlpha.
     */
    private int bgColor;
    private int topBarHeight;
    private int statusBarHeight;
    /**
     * Read once at construction; it decides whether the status bar height is added to the height
     * and padding.
     */
    private boolean isImmersive;
    private int titleColor;
    private boolean supportRtl;

    public CustomTopBar(Context context) {
        this(context, null);
    }

    public CustomTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * findViews must run before initSize, because applyHeight writes contentView's layout params.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(uikit.R.layout.layout_custom_topbar, this);
        findViews();
        initSize(context);
        initColors();
    }

    private void initColors() {
        titleColor = getResources().getColor(uikit.R.color.gc_toolbar_title_text_color);
        bgColor = getResources().getColor(uikit.R.color.cdo_status_bar_color);
        imageColor = getResources().getColor(uikit.R.color.card_green_text);
    }

    /**
     * Adds a fixed 5 dp above the content. In immersive mode, the status bar height is added to
     * both the height and the top padding: with a 24 px status bar, 48 px of content and 5 dp = 10
     * px, the height is 82 and the padding 34; otherwise they are 58 and 10. A reported height
     * below 1 px falls back to default_statusbar_height.
     */
    private void initSize(Context context) {
        isImmersive = StatusBarUtil.isImmersiveEnabled();
        statusBarHeight = UIUtil.getStatusBarHeight(getContext());
        if (statusBarHeight < 1) {
            statusBarHeight = getResources().getDimensionPixelOffset(uikit.R.dimen.default_statusbar_height);
        }
        int h = getResources().getDimensionPixelSize(uikit.R.dimen.custom_actionbar_layout_height);
        if (isImmersive) {
           topBarHeight = statusBarHeight + h + UIUtil.dip2px(context, 5f);
            setPadding(0, statusBarHeight + UIUtil.dip2px(context, 5f), 0, 0);
        } else {
            topBarHeight = h + UIUtil.dip2px(context, 5f);
            setPadding(0, UIUtil.dip2px(context, 5f), 0, 0);
        }
        applyHeight();
    }

    private void findViews() {
        contentView = findViewById(uikit.R.id.top_bar_content);
        backIcon = (ImageView) findViewById(uikit.R.id.back_icon);
        titleText = (TextView) findViewById(uikit.R.id.title);
        titleImage = (ImageView) findViewById(uikit.R.id.title_image);
        featuresIcon = (ImageView) findViewById(uikit.R.id.features);
        divider = findViewById(uikit.R.id.divider);
        if (!supportRtl) { // 只有非rtl模式才给有图标替换。
            backIcon.setImageResource(uikit.R.drawable.intrest_back_arrow);
        }
        // Mutating here keeps later color filters on these views from changing the shared
        // drawables.
        mutateIcon(backIcon);
        mutateIcon(titleImage);
        mutateIcon(featuresIcon);
        // The bar itself is a listener too, but onClick reacts only to the back and features ids.
        setOnClickListener(this);
        backIcon.setOnClickListener(this);
        featuresIcon.setOnClickListener(this);
    }

    private void mutateIcon(ImageView icon) {
        if (null != icon) {
            Drawable drawable = icon.getDrawable();
            if (null != drawable) {
                icon.setImageDrawable(drawable.mutate());
            }

        }
    }

    /**
     * The height goes on contentView, not on this view. Existing params are changed in place; new
     * ones are created with match-parent width.
     */
    private void applyHeight() {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.height = topBarHeight;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, topBarHeight);
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only visible icons that have a drawable are tinted. SRC_IN replaces every opaque pixel with
     * the color while keeping its alpha, and a hidden icon keeps its old filter until it is tinted
     * while visible.
     */
    private void setImageColorFilter(int color) {
        if (backIcon.getVisibility() == View.VISIBLE && null != backIcon.getDrawable()) {
            backIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (featuresIcon.getVisibility() == View.VISIBLE && null != featuresIcon.getDrawable()) {
            featuresIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void setTitleImageColorFilter(int color) {
        if (titleImage.getVisibility() == View.VISIBLE && null != titleImage.getDrawable()) {
            titleImage.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
	 * <p/>包含状态栏的高度
	 *
	 * @param heightForContent 内容区域高度
	 * @param heightPadding 顶部填充
	 */
	public void setHeightWithPadding(int heightForContent, int heightPadding) {
		// Follows the same layout rule as initSize, using the caller's values. For content 100,
		// padding 10 and a status bar of 24, immersive mode gives height 134 and padding 34.
		if (isImmersive) {
			topBarHeight = heightForContent + statusBarHeight + heightPadding;
			setPadding(0, statusBarHeight + heightPadding, 0, 0);
		} else {
			topBarHeight = heightForContent + heightPadding;
			setPadding(0, heightPadding, 0, 0);
		}
		applyHeight();
	}

    public void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    public void hideFeatures() {
        featuresIcon.setVisibility(View.GONE);
    }

    public void hideTitle() {
        titleImage.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
    }

    public int getTopBarHeight() {
        return topBarHeight;
    }

    public void showDivider() {
        divider.setVisibility(View.VISIBLE);
    }

    public void setImageAlphaFromDefault(float percent) {
        // Blends from white toward imageColor.
        tintImages(percent, Color.WHITE);
    }

    /**
     * 主题切换后最优效果设置图标样式
     * @param fromColor 默认起始颜色的values/颜色取值
     */
    public void tintImages(float percent, int fromColor) {
        // The percent is capped at 1 but has no lower limit. Each channel runs from fromColor at 0
        // to imageColor at 1: with a start channel of 255, a target of 0 and a percent of 0.25,
        // 255 - 255 * 0.25 = 191.25 becomes 191. Color.rgb makes the result opaque.
        percent = Math.min(1, percent);
        int red = (int) (Color.red(fromColor) - (Color.red(fromColor) - Color.red(imageColor)) * percent);
        int green = (int) (Color.green(fromColor) - (Color.green(fromColor) - Color.green(imageColor)) * percent);
        int blue = (int) (Color.blue(fromColor) - (Color.blue(fromColor) - Color.blue(imageColor)) * percent);
        setImageColorFilter(Color.rgb(red, green, blue));
    }

    public void tintTitle(float percent, int fromColor) {
        // Performs the same blend toward titleColor and applies it to both the text and the title
        // image's filter.
        percent = Math.min(1, percent);
        int red = (int) (Color.red(fromColor) - (Color.red(fromColor) - Color.red(titleColor)) * percent);
        int green = (int) (Color.green(fromColor) - (Color.green(fromColor) - Color.green(titleColor)) * percent);
        int blue = (int) (Color.blue(fromColor) - (Color.blue(fromColor) - Color.blue(titleColor)) * percent);
        titleText.setTextColor(Color.rgb(red, green, blue));
        setTitleImageColorFilter(Color.rgb(red, green, blue));
    }

    @Override
    public void onClick(View v) {
        if (null == callback) {
            return;
        }
        if (v.getId() == uikit.R.id.back_icon) {
            callback.onBackClick();
        } else if (v.getId() == uikit.R.id.features) {
            callback.onFeaturesClick();
        }
    }

    public void setBackGroundAlpha(float percent) {
        // Doubles the percent so the background reaches full opacity at 0.5; 0.3 gives bgColor at
        // alpha 0.6.
        setBackgroundColor(UIUtil.getAlphaColor(bgColor, Math.min(1.0f, 2 * percent)));
    }

    public void setBgColor(int color) {
        // Also becomes the base for later setBackGroundAlpha calls.
        bgColor = color;
        setBackgroundColor(color);
    }

    public void setFeatures(int resourceId, String desc) {
        // Shows the features icon. An empty desc keeps the previous content description, and the
        // new drawable is mutated but not tinted until the next tint call.
        featuresIcon.setVisibility(VISIBLE);
        featuresIcon.setImageResource(resourceId);
        if (!TextUtils.isEmpty(desc)) {
            featuresIcon.setContentDescription(desc);
        }
        mutateIcon(featuresIcon);
    }

    public void setFeatures(Drawable icon, String desc) {
        featuresIcon.setVisibility(VISIBLE);
        featuresIcon.setImageDrawable(icon);
        if (!TextUtils.isEmpty(desc)) {
            featuresIcon.setContentDescription(desc);
        }
        mutateIcon(featuresIcon);
    }

    public void setFeatures(Bitmap icon, String desc) {
        featuresIcon.setVisibility(VISIBLE);
        featuresIcon.setImageBitmap(icon);
        if (!TextUtils.isEmpty(desc)) {
            featuresIcon.setContentDescription(desc);
        }
        mutateIcon(featuresIcon);
    }

    public void setImageColor(int color) {
        // Stores the target for tintImages and applies it at once.
        imageColor = color;
        setImageColorFilter(imageColor);
    }

    public void setOperationCallback(TopBarCallback topBarCallback) {
        this.callback = topBarCallback;
    }

    public void setSupportRtl(boolean isSupport) {
        supportRtl = isSupport;
    }

    public void setTitle(int titleId) {
        setTitle(getResources().getString(titleId));
    }

    public void setTitle(String title) {
        // Text and image titles exclude each other: showing one hides the other.
        titleImage.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(title);
    }

    public void setTitleAlpha(float percent) {
        // Fades by alpha instead of blending colors: a percent of 0.5 gives alpha 127 over
        // titleColor's RGB, and values above 1 are capped.
        int alpha = (int) (255 * Math.min(1, percent));
        int color = Color.argb(alpha, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor));
        titleText.setTextColor(color);
        setTitleImageColorFilter(color);
    }

    public void setTitleColor(int color) {
        // Replaces the target used by tintTitle and setTitleAlpha and applies it to both the text
        // and the image.
        titleColor = color;
        titleText.setTextColor(titleColor);
        setTitleImageColorFilter(titleColor);
    }

    public void setTitleImage(int resourceId, String desc) {
        // Mirrors setTitle: shows the image, hides the text and mutates the new drawable before
        // any tint.
        titleImage.setVisibility(VISIBLE);
        titleText.setVisibility(GONE);
        titleImage.setImageResource(resourceId);
        if (!TextUtils.isEmpty(desc)) {
            titleImage.setContentDescription(desc);
        }
        mutateIcon(titleImage);
    }

    public void setTitleImage(Drawable icon, String desc) {
        titleImage.setVisibility(VISIBLE);
        titleText.setVisibility(GONE);
        titleImage.setImageDrawable(icon);
        if (!TextUtils.isEmpty(desc)) {
            titleImage.setContentDescription(desc);
        }
        mutateIcon(titleImage);
    }

    public void setTitleImage(Bitmap icon, String desc) {
        titleImage.setVisibility(VISIBLE);
        titleText.setVisibility(GONE);
        titleImage.setImageBitmap(icon);
        if (!TextUtils.isEmpty(desc)) {
            titleImage.setContentDescription(desc);
        }
        mutateIcon(titleImage);
    }

    /**
     * Set through setOperationCallback; without one, clicks are ignored.
     */
    public interface TopBarCallback {
        void onBackClick();

        void onFeaturesClick();
    }
}
