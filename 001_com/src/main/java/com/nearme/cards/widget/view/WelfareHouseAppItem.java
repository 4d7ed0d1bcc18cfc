/*
 * An app item for a welfare activity. It fills the icon, an optional tag image, the title, the
 * received count and the app name from an ActivityDto. It refreshes its download button through
 * DownloadButtonManager in the welfare house app style, and it turns off the shake animation on
 * install completion.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.games.resource.ActivityDto;
import com.nearme.cards.R;
import com.nearme.cardlib.download.DownloadButtonManager;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.imageloader.CornerConfig;
import com.nearme.imageloader.ImageLoader;
import com.nearme.imageloader.LoadOptions;

public class WelfareHouseAppItem extends BaseAppItemView {

    ImageView tagView;
    TextView titleView;
    TextView receiveView;
    TextView appNameView;
    public View contentView;
    /**
     * Icon loads show the default app icon until the image is ready, are cached in memory and are
     * drawn with rounded corners of 14.66.
     */
    private LoadOptions iconOptions = new LoadOptions.LoadOptionsBuilder()
            .setPlaceholderRes(R.drawable.card_default_app_icon_192px)
            .setCacheInMemory(true)
            .setCornerConfig(new CornerConfig.CornerConfigBuilder(14.66f).build())
            .build();
    /**
     * Tag images are cached in memory and have no placeholder.
     */
    private LoadOptions tagOptions = new LoadOptions.LoadOptionsBuilder()
            .setCacheInMemory(true)
            .build();

    public WelfareHouseAppItem(Context context) {
        super(context);
    }

    @Override
    protected void tryStartShakeAnimOnInstallOver() {
// no need to play anim
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        // The layout is attached to this view. The icon and download button are stored in ivIcon
        // and btMultiFunc, which the image loading and refreshBtnStatus use.
        RelativeLayout.inflate(getContext(), R.layout.layout_welfare_house_app_item, this);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.title);
        receiveView = (TextView) findViewById(R.id.receive);
        tagView = (ImageView) findViewById(R.id.tag);
        appNameView = (TextView) findViewById(R.id.app_name);
        btMultiFunc = (DownloadButtonProgress) findViewById(R.id.bt_download);
    }
    
    @Override
    public void refreshBtnStatus(AppItemInfo info) {
        // Button state comes from the package name, app id and extra info of the given item. info
        // must not be null, because its fields are read directly.
        DownloadButtonManager.getInstance().refreshWidgetStatusNormal(getContext(), info.packageName, info.appId, info.extraInfo, btMultiFunc, DownloadButtonManager.STYLE_WELFARE_HOUSE_APP);
    }

    public void bindData(ImageLoader imageLoader, ActivityDto activityDto) {
        // A null dto changes nothing, so the views keep whatever was bound before.
        if (activityDto != null) {
            imageLoader.loadAndShowImage(activityDto.getAppIcon(), ivIcon, iconOptions);

            // The tag is shown only when the dto has a non-empty tag image address. Otherwise it
            // is hidden, so a reused row drops its old tag.
            if (!TextUtils.isEmpty(activityDto.getTag())) {
                imageLoader.loadAndShowImage(activityDto.getTag(), tagView, tagOptions);
                tagView.setVisibility(VISIBLE);
            } else {
                tagView.setVisibility(GONE);
            }

            titleView.setText(activityDto.getTitle());
            // The received count is formatted into the welfare_receive string resource.
            receiveView.setText(getContext().getResources().getString(R.string.welfare_receive, activityDto.getReceiveNums()));
            appNameView.setText(activityDto.getAppName());
        }
    }
}
