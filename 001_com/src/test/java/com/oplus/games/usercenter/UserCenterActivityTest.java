package com.oplus.games.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.achievement.AchievementCensusDto;
import com.heytap.global.community.dto.res.userspace.UserActionListDto;
import com.heytap.global.community.dto.res.userspace.UserInformationDto;
import com.nearme.network.INetRequestEngine;
import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.cdorouter.RouterUrlBuilder;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.explore.remote.request.AchievementCensusRequest;
import com.oplus.games.explore.remote.request.UserActionsRequest;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/**
 * The user profile route opens the user's page, which asks for the user's counts and shows them as
 * the achievement and collection cards under the user's UID.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /** Answers the counts request with the user's counts and any other request with an empty user. */
    public static class Engine extends UserCenterViewModelTest.Engine {
        @Override
        public <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) {
            ResponseDto<Object> dto = new ResponseDto<>();
            dto.setStatus(ResponseCodeEnum.SUCCESS.getCode());
            dto.setCode(ResponseCodeEnum.SUCCESS.getCode());
            if (request instanceof AchievementCensusRequest) {
                AchievementCensusDto census = new AchievementCensusDto();
                census.setAwards(3);
                census.setArticalNum(4);
                census.setGameNum(5);
                census.setPostNum(6);
                dto.setData(census);
            } else if (request instanceof UserActionsRequest) {
                dto.setData(new UserActionListDto());
            } else {
                dto.setData(new UserInformationDto());
            }
            return (T) dto;
        }
    }

    @Test
    public void theProfileRouteOpensTheUsersPageWithItsCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInitMain.app = app;
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", Engine.class, true);
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/user_profile", "user_id=42"), null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserCenterActivity.class.getName(), started.getComponent().getClassName());

        Intent intent = new Intent(app, UserCenterActivity.class).putExtras(started.getExtras() != null ? started.getExtras() : new Bundle());
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        RecyclerView cards = activity.getBinding().expandedHeaderLayout.rvUcFunction;
        long deadline = System.currentTimeMillis() + 10000;
        while (cards.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals("UID：42", activity.getBinding().expandedHeaderLayout.tvUcUid.getText().toString());
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(CardFactory.AttainmentCardType, cards.getAdapter().getItemViewType(0));
        assertEquals(CardFactory.CollectCardType, cards.getAdapter().getItemViewType(1));
    }
}
