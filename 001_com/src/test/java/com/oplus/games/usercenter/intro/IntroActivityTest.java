package com.oplus.games.usercenter.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.extend.NetEngineComponent;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;
import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.cdorouter.RouterUrlBuilder;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.explore.remote.request.UserIntroductionRequest;
import com.oplus.games.usercenter.UserCenterViewModelTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/**
 * The introduction route opens the introduction editor with the present text; a changed text is
 * sent to the user space server, and once it is taken the screen closes with the new text.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    static volatile IRequest sent;

    /** Takes the introduction. */
    public static class Engine extends UserCenterViewModelTest.Engine {
        @Override
        public <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) {
            sent = request;
            ResponseDto<Object> dto = new ResponseDto<>();
            dto.setStatus(ResponseCodeEnum.SUCCESS.getCode());
            dto.setCode(ResponseCodeEnum.SUCCESS.getCode());
            return (T) dto;
        }
    }

    /** The router's registrations outlive the test: the app's own engine goes back, as the generated init put it. */
    @After
    public void restoreTheEngine() {
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", NetEngineComponent.class, true);
    }

    @Test
    public void aChangedIntroductionIsSavedAndHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInitMain.app = app;
        sent = null;
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", Engine.class, true);
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/user_intro", "content=Hello"), null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());

        Intent intent = new Intent(app, IntroActivity.class).putExtras(started.getExtras() != null ? started.getExtras() : new Bundle());
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        assertEquals("Hello", activity.getBinding().contentEditText.getText().toString());
        activity.getBinding().contentEditText.setText("Hello, I race ");
        assertEquals("14", activity.getBinding().lengthCountText.getText().toString());

        activity.getBinding().saveButton.performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertTrue(sent instanceof UserIntroductionRequest);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Hello, I race", shadowOf(activity).getResultIntent().getStringExtra(IntroActivity.KEY_CONTENT));
    }
}
