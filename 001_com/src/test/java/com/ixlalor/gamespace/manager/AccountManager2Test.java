package com.ixlalor.gamespace.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefUtil;

/** The signed-in user's details as the sign-in callback stored them. */
@RunWith(RobolectricTestRunner.class)
public class AccountManager2Test {

    @Test
    public void ssoIdIsTheStoredUserId() {
        Context context = RuntimeEnvironment.getApplication();
        // as the sign-in callback stores a signed-in user
        PrefUtil.setAccountAvatarUrl(context, "http://localhost/avatar.png");
        PrefUtil.setAccountUsername(context, "player");
        PrefUtil.setAccountUserId(context, "123456");

        assertEquals("123456", AccountManager2.getSsoId(context));
    }
}
