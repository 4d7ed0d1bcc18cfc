package com.nearme.cards.widget.card.impl.information.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.heytap.cdo.card.domain.dto.tribe.TribeThreadDto;
import com.nearme.cardlib.AppResources;
import com.nearme.cardlib.util.card.video.media.image.ImageLoaderHelper;
import com.nearme.imageloader.CornerTransform;

/**
 * An information item's picture: the thread's first image, else its thumbnail.
 */
public class ImageMediaDelegate extends InfoMediaDelegate {

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setId(AppResources.IdRes.v_media);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindView(View view, TribeThreadDto thread, int positionInCard, float radiusDp, int corners) {
        String url = thread.getImgs() != null && !thread.getImgs().isEmpty() ? thread.getImgs().get(0) : thread.getThumb();
        CornerTransform cornerTransform = new CornerTransform.Builder(radiusDp).setStyle(corners).build();
        ImageLoaderHelper.loadImage(url, (ImageView) view, AppResources.DrawableRes.card_default_rect, cornerTransform, null);
    }
}
