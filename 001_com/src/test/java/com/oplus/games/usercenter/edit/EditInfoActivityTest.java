package com.oplus.games.usercenter.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.extend.NetEngineComponent;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;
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
 * The profile edit screen sends the edited introduction; the screen closes once the server takes
 * it, and stays open when the review refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    static volatile IRequest sent;
    static volatile int answer;

    public static class Engine extends UserCenterViewModelTest.Engine {
        @Override
        public <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) {
            sent = request;
            ResponseDto<Object> dto = new ResponseDto<>();
            dto.setStatus(answer);
            dto.setCode(answer);
            return (T) dto;
        }
    }

    private EditInfoActivity edit(int code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInitMain.app = app;
        sent = null;
        answer = code;
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", Engine.class, true);
        Intent intent = new Intent(app, EditInfoActivity.class).putExtra(EditInfoActivity.KEY_INTRODUCTION, "Hi");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        assertEquals("Hi", activity.getBinding().etAboutYourself.getText().toString());
        // The labels name the background's button and the introduction.
        assertEquals("Background", activity.getBinding().tvCustomizeSkin.getText().toString());
        assertEquals("About yourself", activity.getBinding().tvAboutYourself.getText().toString());
        activity.getBinding().etAboutYourself.setText("Hi, I race");
        activity.getBinding().ivUcEditDone.performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.getViewModel().getRequestStateData().getValue() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(sent instanceof UserIntroductionRequest);
        return activity;
    }

    /** The router's registrations outlive the test: the app's own engine goes back, as the generated init put it. */
    @After
    public void restoreTheEngine() {
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", NetEngineComponent.class, true);
    }

    @Test
    public void aTakenIntroductionClosesTheScreenWithTheText() throws Exception {
        EditInfoActivity activity = edit(ResponseCodeEnum.SUCCESS.getCode());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Hi, I race", shadowOf(activity).getResultIntent().getStringExtra(EditInfoActivity.KEY_INTRODUCTION));
    }

    @Test
    public void aRefusedIntroductionKeepsTheScreenOpen() throws Exception {
        EditInfoActivity activity = edit(ResponseCodeEnum.AUDIT_NOT_PASS.getCode());
        assertFalse(activity.isFinishing());
    }
}
