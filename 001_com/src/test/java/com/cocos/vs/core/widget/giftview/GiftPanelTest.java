package com.cocos.vs.core.widget.giftview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cocos.CocosTestServer;
import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameGiftListBean;
import com.cocos.vs.core.widget.giftview.gift.GiftFragment;
import com.cocos.vs.core.widget.giftview.service.ServiceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The gift and service panels show what the server answers for the game. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {
    private CocosTestServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void panelsShowTheServersAnswers() throws Exception {
        Map<String, byte[]> answers = new HashMap<>();
        answers.put("/api/customerservicecontact",
                "{\"code\":0,\"data\":{\"serviceQQInfo\":\"555\"}}".getBytes(StandardCharsets.UTF_8));
        answers.put("/api/gamegiftlist",
                "{\"code\":0,\"data\":{\"gameGiftList\":[]}}".getBytes(StandardCharsets.UTF_8));
        server = new CocosTestServer(answers);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ServiceFragment service = ServiceFragment.instance(7);
        GiftFragment gift = GiftFragment.instance(7, null);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, service).add(android.R.id.content, gift).commitNow();
        gift.presenter.loadGiftList(7);
        for (int i = 0; i < 100 && server.paths.size() < 2; i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, service.rlServiceContent.getVisibility());
        assertTrue(service.tvServiceQQ.getText().toString().endsWith("555"));
        TextView notGift = gift.tvNotGift;
        assertEquals(activity.getString(R.string.vs_game_not_gift), notGift.getText().toString());
    }

    @Test
    public void giftsLoadedAfterAnOpenWithoutListAreShown() throws Exception {
        server = new CocosTestServer(Collections.singletonMap("/api/gamegiftlist",
                "{\"code\":0,\"data\":{\"gameGiftList\":[{\"giftId\":3,\"giftName\":\"Starter pack\"}]}}"
                        .getBytes(StandardCharsets.UTF_8)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftFragment gift = GiftFragment.instance(7, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gift).commitNow();

        gift.presenter.loadGiftList(7);
        for (int i = 0; i < 100 && server.paths.isEmpty(); i++) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.GONE, gift.tvNotGift.getVisibility());
        assertEquals(1, gift.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedServicePanelAsksForItsOwnGame() throws Exception {
        server = new CocosTestServer(new HashMap<>());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ServiceFragment.instance(7), "service").commitNow();

        controller.recreate();

        ServiceFragment service = (ServiceFragment) controller.get().getSupportFragmentManager().findFragmentByTag("service");
        assertEquals(7, service.gameId);
    }

    @Test
    public void aRecreatedGiftPanelKeepsItsGameAndGifts() {
        GameGiftListBean gifts = new GameGiftListBean();
        GameGiftListBean.GameGiftBean starter = new GameGiftListBean.GameGiftBean();
        starter.giftName = "Starter pack";
        gifts.setGameGiftList(new ArrayList<>(Collections.singletonList(starter)));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GiftFragment.instance(7, gifts), "gift").commitNow();

        controller.recreate();

        GiftFragment gift = (GiftFragment) controller.get().getSupportFragmentManager().findFragmentByTag("gift");
        assertEquals(7, gift.gameId);
        assertEquals(View.GONE, gift.tvNotGift.getVisibility());
        assertEquals(1, gift.recyclerView.getAdapter().getItemCount());
    }
}
