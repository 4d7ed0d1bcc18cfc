/*
 * A welfare activity banner showing the app name, title, icon, a download button in the welfare
 * house banner style and a countdown to the activity's end time. bindData fills the views and
 * starts the countdown. The shake animation on install completion is turned off.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.games.resource.ActivityDto;
import com.nearme.ComponentManager;
import com.nearme.cards.R;
import com.nearme.cardlib.download.DownloadButtonManager;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.imageloader.CornerConfig;
import com.nearme.imageloader.LoadOptions;
import com.nearme.widget.util.NightModeUtil;

public class WelfareHouseBannerView extends BaseAppItemView {

    private WelfareCountDownView countDownView;
    private TextView titleView;
    private TextView appNameView;
    private LoadOptions iconOptions = new LoadOptions.LoadOptionsBuilder()
            .setPlaceholderRes(R.drawable.card_default_app_icon_192px)
            .setCacheInMemory(true)
            .setCornerConfig(new CornerConfig.CornerConfigBuilder(14.66f).build())
            .build();

    public WelfareHouseBannerView(Context context) {
        super(context);
    }

    @Override
    protected void tryStartShakeAnimOnInstallOver() {
        //no need to play anim
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        RelativeLayout.inflate(context, R.layout.layout_welfare_house_banner, this);
        ivIcon = (ImageView) findViewById(R.id.icon);
        // The app name goes into the view with id title, and the activity title goes into the view
        // with id desc.
        appNameView = (TextView) findViewById(R.id.title);
        titleView = (TextView) findViewById(R.id.desc);
        btMultiFunc = (DownloadButton) findViewById(R.id.bt_download);
        countDownView = (WelfareCountDownView) findViewById(R.id.countdown);
        // Force dark is disabled on the app name and the countdown so the system does not recolor
        // them in night mode.
        NightModeUtil.disableForceDark(appNameView);
        NightModeUtil.disableForceDark(countDownView);
    }

    @Override
    public void refreshBtnStatus(AppItemInfo info) {
        DownloadButtonManager.getInstance().refreshWidgetStatusNormal(getContext(), info.packageName, info.appId, info.extraInfo, btMultiFunc, DownloadButtonManager.STYLE_WELFARE_HOUSE_BANNER);
    }

    public void bindData(ActivityDto activityDto) {
        // A null dto leaves the previous content and countdown untouched.
        if (activityDto != null) {
            appNameView.setText(activityDto.getAppName());
            titleView.setText(activityDto.getTitle());
            ComponentManager.getInstance().getImageLoader().loadAndShowImage(activityDto.getAppIcon(), ivIcon, iconOptions);
            // setCountDown starts ticking right away against the end time in epoch milliseconds;
            // detaching the countdown view stops it.
            countDownView.setCountDown(activityDto.getEndTime());
        }
    }
}
