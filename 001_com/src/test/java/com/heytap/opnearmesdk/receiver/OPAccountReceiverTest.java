package com.heytap.opnearmesdk.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.nearme.aidl.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The account app's login broadcast answers the sign-in request (token or new sign-in) that the app is waiting on. */
@RunWith(RobolectricTestRunner.class)
public class OPAccountReceiverTest {

    private static final String LOGIN = "com.onplus.account.oplus.login.broadcast";

    private final List<UserEntity> answers = new ArrayList<>();

    /** Asks the account SDK, as the account manager does; the app's start registered its agent with it. */
    private Context waitForSignIn(boolean reSignIn) {
        Context context = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add((UserEntity) msg.obj);
            }
        };
        if (reSignIn) {
            AccountAgent.reqReSignin(context, handler, "games");
        } else {
            AccountAgent.reqToken(context, handler, "games");
        }
        ShadowLooper.idleMainLooper();
        answers.clear();
        return context;
    }

    @Test
    public void loginBroadcastHandsTheAccountToTheWaitingRequest() {
        Context context = waitForSignIn(false);
        context.sendBroadcast(new Intent(LOGIN)
                .putExtra("extra_user_entity", "{\"result\":30001001,\"username\":\"ann\",\"authToken\":\"t-1\"}"));
        ShadowLooper.idleMainLooper();

        assertEquals(1, answers.size());
        assertEquals(30001001, answers.get(0).getResult());
        assertEquals("t-1", answers.get(0).getAuthToken());
    }

    @Test
    public void loginBroadcastWithoutAccountCancelsTheRequest() {
        Context context = waitForSignIn(true);
        context.sendBroadcast(new Intent(LOGIN));
        ShadowLooper.idleMainLooper();

        assertEquals(1, answers.size());
        assertEquals(30001004, answers.get(0).getResult());
    }
}
