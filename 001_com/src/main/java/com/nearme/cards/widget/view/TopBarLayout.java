/*
 * A custom top action bar that inflates a back icon, title and search icon, pads itself below the
 * status bar, and fades its colors as a ratio from 0 to 1 changes. setStateActionBarAlpha blends
 * the title color from white toward titleTextColor. It then hands off to applyScrollAlpha, which
 * blends the icon tint toward greenTextColor the same way and sets the background from
 * statusBarColor. Clicks only reach a TopBarCallback after setClickCallback. The
 * notifyTitleShown/notifyTitleHidden pair uses the titleNotified flag so each transition reaches
 * the callback once.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nearme.cardkit.R;
import com.nearme.card.util.DrawableUtil;
import com.nearme.widget.util.ColorUtils;

public class TopBarLayout extends LinearLayout implements View.OnClickListener {

    private ImageView backIcon;
    private TextView titleView;
    private ImageView searchIcon;

    private int greenTextColor; // 用于设置返回键和搜索图标变色
    private int titleTextColor; // 用于设置标题文字变色
    private int statusBarColor; // 用于设置背景变色

    // 是否通知过TitleShown
    private boolean titleNotified;
    // 记录现在标题View上的颜色
    private int titleColorCache = Integer.MIN_VALUE;
    /**
     * Status bar height in pixels, with an 18dp fallback when the utility reports less than 1;
     * used as top padding and as part of topBarHeight.
     */
    private int statusBarHeight;
    /**
     * Action bar dimension plus statusBarHeight. It always includes the status bar, even on
     * versions where no top padding is applied.
     */
    private int topBarHeight;
    /**
     * 点击回调
     */
    private TopBarCallback clickCallback;

    /**
     * 点击顶部控件的回调
     */
    public interface TopBarCallback {
        /**
         * 点击回退
         */
        void onBackClick();

        /**
         * 点击搜索
         */
        void onSearchClick();

        /**
         * 标题显示，通知标题出现
         */
        void onTitleShown();

        /**
         * 标题隐藏，通知标题消失
         */
        void onTitleHidden();
    }

    public TopBarLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TopBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Mutating gives the drawable its own state, so the color filters set later in
     * setBackAndSearchColorFilter do not leak into other drawables loaded from the same resource.
     * A null view or drawable is skipped.
     */
    private void tintIcon(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }

        imageView.setImageDrawable(drawable.mutate());
    }

    /**
     * Runs from every constructor and must finish before any public method, since all view fields
     * stay null until the findViewById calls below.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_beauty_actionbar_custom_view, this);
        setOrientation(HORIZONTAL);

        int statusBarHeight = ColorUtils.getStatusBarHeight(getContext());
        if (statusBarHeight < 1) {
            this.statusBarHeight = DrawableUtil.dpToPx(context, 18.0F);
        } else {
            this.statusBarHeight = statusBarHeight;
        }

        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.custom_actionbar_layout_height);
        topBarHeight = actionBarHeight + this.statusBarHeight;
        // Top padding reserves the status bar area only on versions newer than KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setPadding(0, this.statusBarHeight, 0, 0);
        }

        backIcon = findViewById(R.id.iv_actionbar_back_icon);
        searchIcon = findViewById(R.id.iv_actionbar_search_icon);
        titleView = findViewById(R.id.tv_actionbar_title);

        // 如果标题的动态字体大小超出值，重新设置成TF10
        float titleTextSize = titleView.getTextSize();
        // The title text size is capped at the TF10 dimension so a large system font cannot
        // overflow the bar.
        float maxSize = getResources().getDimensionPixelSize(R.dimen.TF10);
        if (titleTextSize > maxSize) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);
        }

        // 让各个图标的drawable可以单独变色
        tintIcon(backIcon);
        tintIcon(searchIcon);

        // The three base colors are read once here; every later fade step derives its colors from
        // these cached values.
        titleTextColor = this.getResources().getColor(R.color.cdo_action_bar_title_text_color);
        statusBarColor = this.getResources().getColor(R.color.cdo_status_bar_color);
        greenTextColor = this.getResources().getColor(R.color.card_green_text);
    }

    /**
     * 通知标题隐藏
     */
    public void notifyTitleHidden() {
        // Only reports a change from shown to hidden. Without a callback the flag is left
        // unchanged, so calls made before setClickCallback are not recorded.
        if (titleNotified && clickCallback != null) {
            titleNotified = false;
            clickCallback.onTitleHidden();
        }

    }

    /**
     * 通知标题展示出来
     */
    public void notifyTitleShown() {
        if (!titleNotified && clickCallback != null) {
            titleNotified = true;
            clickCallback.onTitleShown();
        }

    }

    /**
     * 获取顶部控件的高度
     */
    public int getTopBarHeight() {
        return topBarHeight;
    }

    @Override
    public void onClick(View v) {
        // The bar itself is also a click source (see setClickCallback), but its id matches neither
        // branch, so those clicks are consumed without a callback.
        if (clickCallback == null) {
            return;
        }

        // 返回
        if (v.getId() == R.id.iv_actionbar_back_icon) {
            clickCallback.onBackClick();
        } else if (v.getId() == R.id.iv_actionbar_search_icon) {
            clickCallback.onSearchClick();
        }
    }

    /**
     * Both icons must already have drawables, because there is no null check here. SRC_ATOP
     * recolors only the opaque pixels and keeps the icon shape.
     */
    public void setBackAndSearchColorFilter(int colorFilter) {
        backIcon.getDrawable().setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        searchIcon.getDrawable().setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * 点击回调，由外部设置
     * @param clickCallback 点击回调
     */
    public void setClickCallback(TopBarCallback clickCallback) {
        this.clickCallback = clickCallback;
        // Registering the bar itself as listener makes taps on empty bar space land in onClick
        // instead of passing through to views behind it.
        this.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
    }

    /**
     * 设置顶部按钮的颜色
     *
     * @param alpha 渐变比例
     */
    public void setStateActionBarAlpha(float alpha) {
        int titleColorRed = Color.red(titleTextColor);
        int titleColorGreen = Color.green(titleTextColor);
        int titleColorBlue = Color.blue(titleTextColor);

        // 标题文字的颜色（倾向于白色）。
        // 当值为0时，标题文字的颜色为白色（255，255，255）。当值为1时，标题文字的颜色为指定的颜色。
        // 之所以采用这种计算方式，而不是只是设置白色或者用户指定的不同的二值，是为了让标题在值逐渐变化的时候颜色也是渐变的。
        int red = (int) (255 - (255 - titleColorRed) * alpha);
        int green = (int) (255 - (255 - titleColorGreen) * alpha);
        int blue = (int) (255 - (255 - titleColorBlue) * alpha);
        int titleColor = Color.rgb(red, green, blue);

        double transStart = 0.45;
        // Below 0.45 the title also fades in through its own alpha. For example, alpha 0.2 gives
        // 255 * 0.2 = 51. From 0.45 upward the title is fully opaque.
        if (alpha < transStart) {
            titleColor = Color.argb((int) (255 * alpha), red, green, blue);
        }

        applyScrollAlpha(alpha, titleColor);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        // The MIN_VALUE sentinel means nothing has been set yet. It forces the first call through
        // even if the requested color equals the sentinel; after that, repeated colors skip
        // setTextColor.
        if (titleColorCache != color || titleColorCache == Integer.MIN_VALUE) {
            titleView.setTextColor(color);
            titleColorCache = color;
        }
    }

    private void applyScrollAlpha(float y, int foregroundColor) {
        // Only the upper bound is clamped, so the icon and background never go past the full
        // target color.
        y = Math.min(1.0f, y);

        setTitleTextColor(foregroundColor);

        // 返回键和搜索图标的颜色，和标题文字的渐变规则类似
        int greenTextColorRed = Color.red(greenTextColor);
        int greenTextColorGreen = Color.green(greenTextColor);
        int greenTextColorBlue = Color.blue(greenTextColor);
        // At y = 1 each channel equals the greenTextColor channel; at y = 0 every channel is 255,
        // which gives white icons.
        int iconColor = Color.rgb(
                (int) (255 - (255 - greenTextColorRed) * y),
                (int) (255 - (255 - greenTextColorGreen) * y),
                (int) (255 - (255 - greenTextColorBlue) * y));

        setBackAndSearchColorFilter(iconColor);

        // 背景色按比例施加透明度
        setBackgroundColor(ColorUtils.applyAlpha(statusBarColor, y));
    }

    /**
     * 清空标题
     */
    public void clearTitle() {
        // Because the cache is updated to 0, the next setStateActionBarAlpha call will apply its
        // color again.
        titleView.setText("");
        // 标题颜色设为0（透明）
        setTitleTextColor(0);
    }

    /**
     * 设置标题，并将渐变恢复到0
     * @param title 标题名称
     */
    public void setTitleAndFade(String title) {
        titleView.setText(title);
        // Ratio 0 gives white icons, a title with alpha 0 and the fully faded background.
        setStateActionBarAlpha(0);
    }

    /**
     * 设置标题，渐变可选恢复到0
     * @param title  标题名称
     * @param isMask 为false时将渐变恢复到0
     */
    public void setTitleOptionalFade(String title, boolean isMask) {
        titleView.setText(title);
        if (!isMask) {
            setStateActionBarAlpha(0);
        }
    }

}
