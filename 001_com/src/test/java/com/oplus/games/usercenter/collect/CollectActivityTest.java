package com.oplus.games.usercenter.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.UserDto;
import com.heytap.global.community.dto.res.userspace.CollectDto;
import com.heytap.global.community.dto.res.userspace.CollectGameDto;
import com.heytap.global.community.dto.res.userspace.CollectThreadDto;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.extend.NetEngineComponent;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;
import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.cdorouter.RouterUrlBuilder;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.usercenter.UserCenterViewModelTest;
import com.oplus.games.usercenter.collect.games.CollectGamesFragment;
import com.oplus.games.usercenter.collect.thread.CollectThreadFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;

/**
 * The collect card's route opens the user's collection, whose tabs list the collected threads
 * (collect type 1) and games (collect type 2) from the collect lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /** Answers the first page of each collect list with one item, and refuses later pages. */
    public static class Engine extends UserCenterViewModelTest.Engine {
        @Override
        public <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) {
            String url = ((GetRequest) request).generateRequestBody();
            ResponseDto<Object> dto = new ResponseDto<>();
            boolean first = url.contains("start=0");
            // a later page is refused, which ends the list (the paging source asks for pages until one fails)
            int status = first ? ResponseCodeEnum.SUCCESS.getCode() : ResponseCodeEnum.BAD_REQUEST.getCode();
            dto.setStatus(status);
            dto.setCode(status);
            CollectDto page = new CollectDto();
            if (url.contains("collectType=1")) {
                CollectThreadDto thread = new CollectThreadDto();
                thread.setTid(7L);
                thread.setTitle("Best racing lines");
                thread.setCollectNum(3);
                UserDto author = new UserDto();
                author.setName("Bo");
                thread.setUserDto(author);
                page.setCollectThreadDtoList(Collections.singletonList(thread));
            } else {
                CollectGameDto game = new CollectGameDto();
                game.setAppName("Space Race");
                game.setIcon("http://localhost/space-race.png");
                game.setPoint(8);
                page.setCollectGameDtoList(Collections.singletonList(game));
            }
            dto.setData(page);
            return (T) dto;
        }
    }

    /** The router's registrations outlive the test: the app's own engine goes back, as the generated init put it. */
    @After
    public void restoreTheEngine() {
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", NetEngineComponent.class, true);
    }

    @Test
    public void theCollectRouteListsTheCollectedThreadsAndGames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInitMain.app = app;
        ServiceRegistry.register(INetRequestEngine.class, "default_service_key", Engine.class, true);
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/user_collect", "user_id=42"), null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CollectActivity.class.getName(), started.getComponent().getClassName());

        Intent intent = new Intent(app, CollectActivity.class).putExtras(started.getExtras() != null ? started.getExtras() : new Bundle());
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, intent).setup().get();
        assertEquals(2, activity.getBinding().tabLayout.getTabCount());

        CollectThreadFragment threads = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
            if (page instanceof CollectThreadFragment && ((CollectThreadFragment) page).getAdapter().getItemCount() > 0) {
                threads = (CollectThreadFragment) page;
                break;
            }
            Thread.sleep(10);
        }
        assertNotNull(threads);
        assertEquals(1, threads.getAdapter().getItemCount());
        assertEquals("Best racing lines", threads.getAdapter().getItem(0).getDto().getTitle());

        activity.getBinding().viewPager.setCurrentItem(1, false);
        CollectGamesFragment games = null;
        deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
            // the game, then the footer
            if (page instanceof CollectGamesFragment && ((CollectGamesFragment) page).getAdapter().getItemCount() > 1) {
                games = (CollectGamesFragment) page;
                break;
            }
            Thread.sleep(10);
        }
        assertNotNull(games);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals("Space Race", games.getAdapter().getItem(0).getAppName());
    }
}
