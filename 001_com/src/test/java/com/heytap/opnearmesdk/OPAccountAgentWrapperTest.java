package com.heytap.opnearmesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nearme.aidl.UserEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A sign-in request that the account app's authenticator cannot carry out is answered, so its caller stops waiting. */
@RunWith(RobolectricTestRunner.class)
public class OPAccountAgentWrapperTest {

    @After
    public void forgetTheAccountApp() throws Exception {
        // The wrapper keeps the account app's version for the process; the other tests run without the app.
        Field version = OPAccountAgentWrapper.class.getDeclaredField("mVersionCode");
        version.setAccessible(true);
        version.setInt(null, -1);
    }

    @Test
    public void tokenRequestThatTheAuthenticatorFailsIsAnsweredWithAFailure() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = OPConstants.OP_ACCOUNT_PACKAGE_NAME;
        accountApp.versionCode = 350;
        shadowOf(context.getPackageManager()).installPackage(accountApp);
        final List<UserEntity> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add((UserEntity) msg.obj);
            }
        };

        new OPAccountAgentWrapper().reqToken(context, handler, "games");
        ShadowLooper.idleMainLooper();

        assertEquals(1, answers.size());
        assertEquals(30001002, answers.get(0).getResult());
    }
}
