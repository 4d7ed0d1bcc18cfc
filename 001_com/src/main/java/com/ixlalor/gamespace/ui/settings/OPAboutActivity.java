package com.ixlalor.gamespace.ui.settings;

import annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.PageStatManager;
import com.heytap.games.client.module.statis.page.StatPage;
import com.ixlalor.gamespace.ui.WebBrowserActivity;
import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.cdorouter.RouterUrlBuilder;
import com.oplus.games.core.utils.AppInfoUtils;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.api.impl.AchievementApi;
import com.oplus.games.mygames.ui.base.BaseActivity;

import legal.LegalUrls;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OPAboutActivity extends BaseActivity {
    private TextView titleView;
    private ImageView appIconView;
    private TextView appVersionView;
    private TextView rightReservedView;
    private Button leftButton;
    private Button rightButton;
    /**
     * Sliding window of the last five tap times, oldest at index 0 and newest at index 4; it
     * starts as all zeros.
     */
    private long[] tapTimes = new long[5];
    private long lastTapTime;

    private static final String OPEN_SOURCE_LICENSES_URL = "file:///android_asset/open_source_licenses/open_source_licenses.html";
    private static final int TAP_COUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout2.op_about_activity);
        setActionBarTitle(getString(AppResources.StringRes.about_gamespace));
        // Only button2 is made visible here.
        findViewById(android.R.id.button2).setVisibility(View.VISIBLE);
        initViews();
        bindAppInfo();
        bindCopyright();
    }

    /**
     * Attached to every outgoing browser intent. Its pre_page_num matches the page_num reported by
     * getExtraParams.
     */
    private StatPage buildStatPage(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pre_page_num","207");
        return new StatPage(PageStatManager.getInstance().getPageId(this),params);
    }

    private void bindAppInfo() {
        String appVersion = AppInfoUtils.getCurrentVersionName(this);
        // A null version leaves the version view with its layout text. An icon id of 0 means no
        // resource, so the icon stays unset.
        if (appVersion != null){
            appVersion = trimVersion(appVersion);
            this.appVersionView.setText(this.getString(AppResources.StringRes.about_app_version_text,appVersion));
        }
        int appIconResId = AppInfoUtils.getAppIconResId(this);
        if (appIconResId != 0) {
            appIconView.setImageResource(appIconResId);
        }
    }

    @Override
    protected String getPageStartId(){
        return "10_1001_001";
    }

    @Override
    protected String getPageStopId(){
        return "10_1001_002";
    }

    private void bindCopyright(){
        // The year comes from the device clock at bind time. The third format argument is a Base64
        // literal decoded to a String.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        this.rightReservedView.setText(this.getString(AppResources.StringRes.about_app_right_reserved,
                year,
                new String(Base64.decode("T25lUGx1cw==".getBytes(),Base64.DEFAULT))));
    }

    // Drops trailing version segments longer than three characters.
    public String trimVersion(String version){
        // Example: "1.2.3.abcd" has its last dot at index 5 and length 10, and 10 - 5 = 5 > 4, so
        // it recurses on "1.2.3". There 5 - 3 = 2, so "1.2.3" is returned. A string with no dot,
        // or whose only dot is at index 0, comes back unchanged.
        StringBuilder verBuilder = new StringBuilder(version);
        int lastDotIndex = verBuilder.lastIndexOf(".");
        if(lastDotIndex > 0){
            if (verBuilder.length() - lastDotIndex > 4){
                return trimVersion(verBuilder.substring(0,lastDotIndex));
            }
        }
        return version;
    }

    @Override
    public Map<String, String> getExtraParams() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page_num","207");
        return param;
    }

    @Keep
    public void gotoOpenSourceLicenses(View view) {
        Intent intent = new Intent(this, WebBrowserActivity.class);
        PageStatHelper.putStatActionToIntent(intent,buildStatPage());
        intent.putExtra("url", OPEN_SOURCE_LICENSES_URL);
        startActivity(intent);
    }

    @Keep
    public void gotoPrivacy(View view){
        Intent intent = new Intent(this, WebBrowserActivity.class);
        PageStatHelper.putStatActionToIntent(intent,buildStatPage());
        intent.putExtra("url",LegalUrls.INSTANCE.getUrl());
        startActivity(intent);
    }

    @Keep
    public void gotoTermsService(View view){
        Intent intent = new Intent(this, WebBrowserActivity.class);
        PageStatHelper.putStatActionToIntent(intent,buildStatPage());
        intent.putExtra("url",LegalUrls.INSTANCE.getTermsOfService());
        startActivity(intent);
    }

    private void openAchievementPop() {
        AchievementApi.INSTANCE.queryAchievementPop(new AchievementApi.AchievementCallback() {
            @Override
            public void onSuccess(@NonNull Object repData) {
                // The response's string form is parsed as an int. Only a positive id opens the
                // /exp/achievement_pop route with that id.
                if (repData != null && Integer.parseInt(repData.toString()) > 0) {
                    int achieveId = Integer.parseInt(repData.toString());
                    CdoRouter.INSTANCE.jump(getApplicationContext(), RouterUrlBuilder.INSTANCE
                            .build("/exp/achievement_pop", "fromPage=1&achieve_id=" + achieveId),null);
                }
            }

            // A failed query is ignored, so the tap produces no visible result.
            @Override
            public void onFailure(@NonNull Object repData) {

            }
        });
    }

    private void initViews() {
        appIconView = findViewById(AppResources.Id.app_icon);
        appVersionView = findViewById(AppResources.Id.app_version);
        rightReservedView = findViewById(AppResources.Id.app_right_reserved);
        leftButton = findViewById(android.R.id.button1);
        rightButton = findViewById(android.R.id.button2);
        // Five taps on the icon within one second open the achievement pop-up.
        findViewById(AppResources.Id.app_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts every entry one slot toward index 0 and drops the oldest, so index 4 can
                // take the newest tap.
                System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                tapTimes[4] = SystemClock.uptimeMillis();
                // Compares the newest tap with the tap four taps earlier.
                if ((tapTimes[4] - tapTimes[0]) <= 1000) {
                    // Clearing the window stops the taps that just triggered from counting toward
                    // the next trigger.
                    Arrays.fill(tapTimes, 0);
                    openAchievementPop();
                }
            }
        });
    }

}
