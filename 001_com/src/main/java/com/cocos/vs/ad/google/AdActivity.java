/*
 * Full-screen activity that hosts a web view and lets AdSenseHelper show an ad in it. onCreate
 * reads gameId and adType from the intent and calls initADView, which sets up the helper. The
 * "end" ad is shown only when adType is non-empty, and the ad's close callback or the back key
 * finishes the activity. onDestroy stops the web view and drops the helper.
 */
package com.cocos.vs.ad.google;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cocos.lib.R;
import com.cocos.vs.AdSense.AdSenseHelper;
import com.cocos.vs.core.utils.ScreenUtils;
import com.cocos.vs.core.widget.webview.RepluginWebView;

public class AdActivity extends Activity {
    public RepluginWebView repluginWebView;
    public String adType;
    public String mAppID;
    public AdSenseHelper adSenseHelper;


    /**
     * Passing 0, 0 turns off the exit animation, so the ad closes without a transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void initADView() {
        repluginWebView = findViewById(R.id.webview_ad);
        // Color 0 is fully transparent, so the area behind the ad page shows through the web view.
        repluginWebView.setBackgroundColor(0);
        adSenseHelper = new AdSenseHelper();
        // When there are no intent extras, mAppID stays null and String.valueOf passes "null";
        // extras without gameId give "".
        adSenseHelper.init(repluginWebView, String.valueOf(mAppID), new AdSenseHelper.AdCallback() {
            @Override
            public void hideLoading() {
                Log.i("wahss", "hideLoading = ");
            }

            @Override
            public void onAdClose() {
                finish();
            }
        });
        Log.i("wahss", "adType = " + adType + "  admob =  " + "1".equals(adType));
        // With no adType the helper is set up but no ad is shown, and the activity stays open
        // until back is pressed.
        if (TextUtils.isEmpty(adType)) {
            return;
        }
        adSenseHelper.showAd("end");

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreen(this);
        setContentView(R.layout.activity_ad);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAppID = bundle.getString("gameId", "");
            adType = bundle.getString("adType");
        }
        initADView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the field is cleared here, and loading is stopped before the
        // reference is dropped.
        if (null != repluginWebView) {
            repluginWebView.stopLoading();
            repluginWebView = null;
        }
        adSenseHelper = null;
    }
}
