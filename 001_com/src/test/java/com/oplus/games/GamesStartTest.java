package com.oplus.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import account.LoginManagerHolder;
import android.app.Activity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.heytap.global.community.dto.res.startup.StartUpShowDTO;
import com.heytap.global.community.dto.res.UpdateConfigDto;
import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.ui.ShortCutActivity;
import com.ixlalor.gamespace.ui.main.MainActivity;
import com.oplus.games.explore.ExploreTestServer;
import com.oplus.games.explore.inbox.InboxActivity;
import com.oplus.games.gamecenter.comment.PublishCommentFragment;
import com.oplus.games.gamecenter.detail.GameDetailActivity;
import com.oplus.games.mygames.module.app.manager.AppLoader;
import com.oplus.games.mygames.ui.main.MyGamesFragment;
import com.oplus.games.search.SearchActivity;
import com.oplus.games.ui.main.MainGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowLooper;

import contract.LoginManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The start as the host runs it: the application, the launcher entry's hand-off, the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GamesStartTest.StartingLauncherApps.class)
public class GamesStartTest {

    private static final String GAME = "com.example.racing";

    /** The launcher service: a game started through it is kept, as no other app runs here. */
    @Implements(LauncherApps.class)
    public static class StartingLauncherApps extends ShadowLauncherApps {
        static ComponentName started;

        @Implementation
        protected void startMainActivity(ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
            started = component;
        }
    }

    @Test
    public void launcherHandsOffToTheMainScreenShowingMyGames() {
        MainGameActivity main = start();
        assertTrue(MainGameActivity.initialized);
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainGameActivity.TAB_MY_GAMES);
        assertTrue(page instanceof MyGamesFragment);
        assertTrue(page.isVisible());
    }

    @Test
    public void myGamesHeaderAndCardButtonsOpenWhatTheyName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainGameActivity main = startWithAGame();

        tap(main.findViewById(R.id.menu_action_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.menu_action_notifications));
        assertEquals(InboxActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.menu_action_more));
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        assertTrue(more.isShowing());
        assertNotNull(more.getContentView().findViewById(R.id.settings_layout));
        more.dismiss();

        View cardMenu = openCardMenu(main);
        assertEquals(View.VISIBLE, cardMenu.findViewById(R.id.layout_popup_delete).getVisibility());
    }

    @Test
    public void cardMenuShortcutPinsAShortcutThatOpensTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainGameActivity main = startWithAGame();

        tap(openCardMenu(main).findViewById(R.id.layout_popup_create_shortcut));
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Racing", pinned.get(0).getShortLabel().toString());

        StartingLauncherApps.started = null;
        Robolectric.buildActivity(ShortCutActivity.class, pinned.get(0).getIntent()).create();
        assertEquals(new ComponentName(GAME, GAME + ".Main"), StartingLauncherApps.started);
    }

    /** The account module's sign-in, as a signed-in user's. */
    private static class SignedIn implements LoginManager {
        @Override public boolean isLoggedIn() { return true; }
        @Override public boolean checkLoginBlocked(Activity activity) { return false; }
        @Override public LiveData<Boolean> getLoginState() { return new MutableLiveData<>(true); }
        @Override public void login() { }
    }

    @Test
    public void aCollectedGamesScoreOpensTheReviewEditorOverItsDetail() throws Exception {
        System.setProperty("games.channel", "1");
        StartUpShowDTO score = new StartUpShowDTO();
        score.setPkgName(GAME);
        score.setIsCollect(1);
        score.setPoint(80);
        ExploreTestServer server = new ExploreTestServer(Collections.singletonMap(
                "/games/myGames/manage/v2/gameList", new ArrayList<>(Collections.singletonList(score))));
        LoginManagerHolder.INSTANCE.setLoginManager(new SignedIn());
        try {
            MainGameActivity main = startWithAGame();
            TextView scoreNum = main.findViewById(R.id.tv_score_num);
            for (int i = 0; i < 200 && !"8.0".contentEquals(scoreNum.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(server.getPaths().toString(), "8.0", scoreNum.getText().toString());
            tap(main.findViewById(R.id.layout_score));

            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), started.getComponent().getClassName());
            GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, started).setup().get();
            ShadowLooper.idleMainLooper();
            Fragment editor = detail.getSupportFragmentManager().getFragments().get(1);
            assertTrue(editor instanceof PublishCommentFragment);
            assertEquals(GAME, editor.requireArguments().getString("pkg_name"));
        } finally {
            LoginManagerHolder.INSTANCE.setLoginManager(null);
            server.stop();
        }
    }

    /** The app's own update config (popup style 1: the dialog) with a version above the installed one. */
    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        System.setProperty("games.channel", "1");
        UpdateConfigDto update = new UpdateConfigDto();
        update.setVersion("99000000");
        update.setPopupStyle(1);
        update.setAppUpdateDesc("Faster start");
        ExploreTestServer server = new ExploreTestServer(Collections.singletonMap("/games/config/v2/update/guide", update));
        try {
            start();
            Dialog shown = null;
            for (int i = 0; i < 100 && shown == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                shown = ShadowDialog.getLatestDialog();
            }
            assertNotNull(server.getPaths().toString(), shown);
            TextView content = shown.findViewById(R.id.txt_update_content);
            assertEquals("Faster start", content.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void playedTimeRowAsksForUsageAccessWhileItIsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The usage dialog shows the app's own icon, which the host here does not hold.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.BLUE));
        MainGameActivity main = start();
        ShadowDialog.getLatestDialog().dismiss();

        TextView record = main.findViewById(R.id.tv_record);
        assertTrue(record.isShown());
        assertEquals(app.getString(R.string.games_record_text), record.getText().toString());
        tap(main.findViewById(R.id.played_time_remind_group));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static MainGameActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GamesApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainGameActivity.class.getName(), next.getComponent().getClassName());

        MainGameActivity main = Robolectric.buildActivity(MainGameActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The start with one game that the user added to My games, its card shown. */
    static MainGameActivity startWithAGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        info.applicationInfo.nonLocalizedLabel = "Racing";
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(GAME, new ColorDrawable(Color.RED));
        ComponentName game = new ComponentName(GAME, GAME + ".Main");
        ActivityInfo activity = shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        activity.applicationInfo = info.applicationInfo;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, filter);
        AppLoader.getInstance(app).setPkgGameMode(app, GAME, true);

        MainGameActivity main = start();
        RecyclerView cards = main.findViewById(R.id.rv_card);
        for (int i = 0; i < 200 && cards.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, cards.getChildCount());
        return main;
    }

    /** A tap as a user makes it: on a view that shows, with a size. */
    private static void tap(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Taps the shown card's more button; answers the card menu that opens. */
    static View openCardMenu(MainGameActivity main) {
        tap(main.findViewById(R.id.app_card_more));
        ShadowLooper.idleMainLooper();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }
}
