package uriinit;

import androidx.annotation.NonNull;

import com.heytap.cdo.component.common.AnnotationType;
import com.heytap.cdo.component.common.HandlerWrapper;
import com.heytap.cdo.component.components.ComponentHandlerFactory;
import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.core.ComponentHandler;
import com.heytap.cdo.component.core.ComponentHandlerBase;

/**
 * Generated uri registration group: the activities marked with a route path. Each path is
 * matched against the path of the request's uri, whatever its scheme and host.
 */
public class UriAnnotationGroupA implements AnnotationType {

    @Override
    public void handle(ComponentHandlerBase handler) {
        register(handler, "/exp/achievements", "com.oplus.games.usercenter.badge.AchievementsActivity");
        register(handler, "/exp/badge_pop", "com.oplus.games.usercenter.badge.BadgeDialogActivity");
        register(handler, "/exp/badge", "com.oplus.games.usercenter.badge.BadgeActivity");
        register(handler, "/exp/medal", "com.oplus.games.usercenter.badge.MedalActivity");
        register(handler, "/exp/achievement_pop", "com.oplus.games.usercenter.badge.AchievementPopActivity");
        register(handler, "/exp/community_list", "com.oplus.games.usercenter.badge.CommunityListActivity");
        register(handler, "/exp/search", "com.oplus.games.search.SearchActivity");
        register(handler, "/exp/game_detail", "com.oplus.games.gamecenter.detail.GameDetailActivity");
        register(handler, "/exp/game_detail/rank", "com.oplus.games.gamecenter.detail.GameDetailActivity");
        register(handler, "/exp/game_detail/community", "com.oplus.games.gamecenter.detail.GameDetailActivity");
        register(handler, "/exp/game_detail/reply_review", "com.oplus.games.gamecenter.detail.GameDetailActivity");
        register(handler, "/exp/game_detail/publish", "com.oplus.games.gamecenter.detail.GameDetailActivity");
        register(handler, "/exp/inbox/like_list", "com.oplus.games.explore.inbox.InboxUserListActivity");
        register(handler, "/exp/inbox/collection_list", "com.oplus.games.explore.inbox.InboxUserListActivity");
        register(handler, "/web/home", "com.oplus.games.explore.webview.HybridWebViewActivity");
        register(handler, "/exp/inbox", "com.oplus.games.explore.inbox.InboxActivity");
        register(handler, "/exp/web_detail", "com.oplus.games.explore.webview.HybridWebViewActivity");
        register(handler, "/exp/web_video", "com.oplus.games.explore.video.VideoDetailActivity");
        register(handler, "/exp/prize", "com.oplus.games.gamecenter.prize.PrizeActivity");
        register(handler, "/exp/game_detail/rank_list", "com.oplus.games.card.SimpleListActivity");
        register(handler, "/exp/draft", "com.oplus.games.gamecenter.detail.draft.DraftActivity");
        register(handler, "/exp/user_image", "com.oplus.games.usercenter.image.ImageActivity");
        register(handler, "/exp/user_profile", "com.oplus.games.usercenter.UserCenterActivity");
        register(handler, "/exp/user_collect", "com.oplus.games.usercenter.collect.CollectActivity");
        register(handler, "/exp/user_intro", "com.oplus.games.usercenter.intro.IntroActivity");
        register(handler, "/exp/gallery", "com.oplus.games.gallery.GalleryActivity");
        register(handler, "/main/home", "com.oplus.games.ui.main.MainGameActivity");
        register(handler, "/exp/game_post", "com.oplus.games.gamecenter.detail.post.GamePostActivity");
    }

    /**
     * Adds a handler that starts the activity named by class name for requests with the given
     * path; the activity class is only looked up when the intent is started.
     */
    private static void register(ComponentHandlerBase root, String path, String activityClassName) {
        ComponentHandler target = ComponentHandlerFactory.create(activityClassName, false);
        if (target != null) {
            root.addHandler(new PathHandler(path, target), 0);
        }
    }

    /**
     * Passes on the requests whose uri path equals its path.
     */
    private static class PathHandler extends HandlerWrapper {

        private final String mPath;

        PathHandler(String path, @NonNull ComponentHandler handler) {
            super(handler);
            mPath = path;
        }

        @Override
        protected boolean matches(@NonNull ComponentContext context) {
            return mPath.equals(context.getUri().getPath());
        }
    }
}
