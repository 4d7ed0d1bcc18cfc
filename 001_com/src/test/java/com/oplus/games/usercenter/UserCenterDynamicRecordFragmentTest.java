package com.oplus.games.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.achievement.AchievementCensusDto;
import com.heytap.global.community.dto.res.userspace.UserActionDto;
import com.heytap.global.community.dto.res.userspace.UserActionListDto;
import com.heytap.global.community.dto.res.userspace.UserGameActionDto;
import com.heytap.global.community.dto.res.userspace.UserInformationDto;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.explore.remote.request.AchievementCensusRequest;
import com.oplus.games.explore.remote.request.UserActionsRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;

/**
 * The user's page shows the user's moments in its tabs: the first tab asks the user space server
 * for the user's moments and lists them, with the user's name and introduction in the header.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterDynamicRecordFragmentTest {

    /** Answers the moments request with one game review, a last page, and the user's information. */
    public static class Engine extends UserCenterViewModelTest.Engine {
        @Override
        public <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) {
            ResponseDto<Object> dto = new ResponseDto<>();
            dto.setStatus(ResponseCodeEnum.SUCCESS.getCode());
            dto.setCode(ResponseCodeEnum.SUCCESS.getCode());
            if (request instanceof UserActionsRequest) {
                UserGameActionDto review = new UserGameActionDto();
                review.setAppName("Space Race");
                review.setReviewContent("Fast and fun");
                review.setReviewPoint(8);
                UserActionDto action = new UserActionDto();
                action.setActionType(1);
                action.setUserGameActionDto(review);
                UserActionListDto page = new UserActionListDto();
                page.setUserActionDtoList(Collections.singletonList(action));
                page.setIsEnd(1);
                dto.setData(page);
            } else if (request instanceof AchievementCensusRequest) {
                AchievementCensusDto census = new AchievementCensusDto();
                census.setAwards(0);
                census.setArticalNum(0);
                census.setGameNum(0);
                census.setPostNum(0);
                dto.setData(census);
            } else {
                UserInformationDto user = new UserInformationDto();
                user.setNickName("Ada");
                user.setIntroduction("I play racing games");
                dto.setData(user);
            }
            return (T) dto;
        }
    }

    @Test
    public void theFirstTabListsTheUsersMoments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInitMain.app = app;
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", Engine.class, true);
        Intent intent = new Intent(app, UserCenterActivity.class).putExtra("user_id", "42");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();

        RecyclerView list = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
            if (page instanceof UserCenterDynamicRecordFragment && page.getView() != null) {
                list = ((UserCenterDynamicRecordFragment) page).getView().findViewById(
                        com.oplus.games.explore.ExploreResources.Id.exp_recycle);
                if (list.getAdapter().getItemCount() > 1) break;
            }
            Thread.sleep(10);
        }

        assertNotNull(list);
        assertEquals(3, activity.getBinding().tabUcLayout.getTabCount());
        // the review, then the foot
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        UserCenterDynamicRecordFragment.RecordHolder row =
                (UserCenterDynamicRecordFragment.RecordHolder) list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals("Space Race", row.getBinding().tvGameTitle.getText().toString());
        assertEquals("Fast and fun", row.getBinding().tvItemGameComment.getText().toString());
        assertEquals("Ada", activity.getBinding().expandedHeaderLayout.tvUcName.getText().toString());
        assertTrue(activity.getBinding().expandedHeaderLayout.tvUcSynopsis.getText().toString().contains("racing"));
    }
}
