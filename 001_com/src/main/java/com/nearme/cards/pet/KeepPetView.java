/*
 * Stacks two ImageViews created in code on a RelativeLayout: a background that fills the layout,
 * and a 100 dp wide state image inset 22 dp from the left. The state image is added second, so it
 * draws on top. showDefault fills both from bundled drawables, and setData loads the images named
 * in a PetDto through the shared ImageLoader.
 */
package com.nearme.cards.pet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.heytap.cdo.common.domain.dto.PetDto;
import com.nearme.ComponentManager;
import com.nearme.card.AppResources;
import com.nearme.card.util.DrawableUtil;
import com.nearme.imageloader.ImageLoader;
import com.nearme.imageloader.LoadOptions;
import com.nearme.widget.util.ColorUtils;

public class KeepPetView extends RelativeLayout {

    // 背景大
    private ImageView backgroundView;
    // 状态小
    private ImageView stateView;


    public KeepPetView(Context context) {
        this(context, null);
    }

    public KeepPetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the two child views are built exactly once
     * whichever constructor is used.
     */
    public KeepPetView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The order sets the z-order: the background is added first, so the state image is drawn
        // over it.
        initBackgroundView();
        initStateView();
    }

    private void initBackgroundView() {
        backgroundView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backgroundView.setLayoutParams(layoutParams);
        this.addView(backgroundView);
    }

    private void initStateView() {
        stateView = new ImageView(getContext());
        // The width uses DrawableUtil.dip2px but the left margin uses ColorUtils.dpToPx, so
        // changes to either conversion affect the two values separately.
        LayoutParams layoutParams =  new LayoutParams(DrawableUtil.dip2px(getContext(), 100.0F), LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = ColorUtils.dpToPx(getContext(), 22.0F);

        stateView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        stateView.setLayoutParams(layoutParams);
        this.addView(stateView);
    }

    public void showDefault() {
        // The background is set directly as a resource, but the state image goes through the
        // loader with default options.
        backgroundView.setImageResource(AppResources.DrawableRes.duck_bg_default);
        ImageLoader loader = ComponentManager.getInstance().getImageLoader();
        LoadOptions.LoadOptionsBuilder builder = new LoadOptions.LoadOptionsBuilder();
        loader.loadAndShowImage(AppResources.DrawableRes.duck_default_wave, stateView, builder.build());
    }
    
    public void setData(PetDto dto) {
        // A null dto is ignored, and whatever images are already shown stay in place.
        if (dto != null) {
            ImageLoader loader = ComponentManager.getInstance().getImageLoader();
            LoadOptions.LoadOptionsBuilder builder = new LoadOptions.LoadOptionsBuilder();
            LoadOptions.LoadOptionsBuilder sBuilder = new LoadOptions.LoadOptionsBuilder();

            // The current background becomes the placeholder, so the old image stays visible while
            // the new one loads instead of the view going blank.
            if (backgroundView.getDrawable() != null) {
                builder.setPlaceholder(backgroundView.getDrawable());
            }

            stateView.getDrawable();

            // The background request is given the screen height in pixels as its target height.
            // The state image uses separate options with setAvatar enabled.
            loader.loadAndShowImage(dto.getBackgroundImage(), backgroundView, builder.setHeight((int) (float) getContext().getResources().getDisplayMetrics().heightPixels).build());
            loader.loadAndShowImage(dto.getStateImage(), stateView, sBuilder.setAvatar(true).build());
        }
    }
}
