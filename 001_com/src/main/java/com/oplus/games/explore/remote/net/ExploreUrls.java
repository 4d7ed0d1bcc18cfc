/*
 * Builds each server endpoint URL as a host prefix plus a fixed path. A static initializer picks
 * baseUrl and apiBaseUrl once, from the build channel and DebugFlags; the setters can replace them
 * later, but only in the test channel. Each endpoint method reads baseUrl at call time, so a later
 * setTestHost changes every URL built after it. Only reddotConfigPullUrl uses apiBaseUrl.
 */
package com.oplus.games.explore.remote.net;

import android.text.TextUtils;

import com.oplus.games.core.utils.Base64Util;
import com.oplus.games.core.utils.BuildChannel;

import app.bridge.DebugFlags;

public class ExploreUrls {
    private static final String SCHEME = "https://";
    private static final String EMPTY_HOST = "";
    /**
     * The hosts are stored Base64-encoded and decoded when the class initializes; SCHEME is added
     * in front of them where they are used.
     */
    private static final String PRIMARY_HOST = Base64Util.decodeBase64("Z2FtZXMtaW4uaGV5dGFwbW9iaWxlLmNvbQ==");
    private static final String SECONDARY_HOST = Base64Util.decodeBase64("Z2FtZXMtY29tbXVuaXR5LXNnLmhleXRhcG1vYmlsZS5jb20=");
    private static final String PRIMARY_API_HOST = Base64Util.decodeBase64("YXBpLWluLmNkby5oZXl0YXBtb2JpbGUuY29t");
    private static final String SECONDARY_API_HOST = Base64Util.decodeBase64("Z2FtZXMtY29tbW9uLXNnLmhleXRhcG1vYmlsZS5jb20=");

    /**
     * Public and mutable; the static initializer and setTestHost set it. Endpoint paths begin with
     * "/", so this value must not end with a slash.
     */
    public static String baseUrl;
    /**
     * Stays null in the test channel until setConfigTestHost runs, because the initializer's test
     * branch sets only baseUrl.
     */
    public static String apiBaseUrl;


    /**
     * Empty when the class loads, so in the test channel baseUrl starts as the bare scheme until
     * setTestHost supplies a host.
     */
    private static String testHost = EMPTY_HOST;
    /**
     * Unlike testHost, this value is used without SCHEME, so it must hold a complete prefix.
     */
    public static String configTestHost = EMPTY_HOST;

    static {
        BuildChannel channel = BuildChannel.INSTANCE;
        // Branch order matters: the test channel is checked before channel 2, and the DebugFlags
        // primary-host choice applies only when neither matches.
        if (channel.isTest()) {
            baseUrl = SCHEME + testHost;
        } else {
            // Channel 2 gets an empty host and copies configTestHost into apiBaseUrl;
            // configTestHost is still empty here, since class initialization finishes before any
            // setter can run.
            if (channel.getChannel() == 2) {
                baseUrl = SCHEME + EMPTY_HOST;
                apiBaseUrl = configTestHost;
            } else if (DebugFlags.isPrimaryHost()) {
                baseUrl = SCHEME + PRIMARY_HOST;
                apiBaseUrl = SCHEME + PRIMARY_API_HOST;

            } else {
                baseUrl = SCHEME + SECONDARY_HOST;
                apiBaseUrl = SCHEME + SECONDARY_API_HOST;
            }
        }
    }


    /**
     * Always stores the host, but rebuilds baseUrl only in the test channel; in other channels the
     * stored value has no effect.
     */
    public static void setTestHost(String testHost) {
        ExploreUrls.testHost = testHost;
        BuildChannel channel = BuildChannel.INSTANCE;
        if (channel.isTest()) {
            baseUrl = SCHEME + ExploreUrls.testHost;
        }
    }

    /**
     * Sets apiBaseUrl to the raw value with no scheme added, and only in the test channel; the
     * copy channel 2 took when the class loaded is not refreshed.
     */
    public static void setConfigTestHost(String testHost) {
        ExploreUrls.configTestHost = testHost;
        BuildChannel channel = BuildChannel.INSTANCE;
        if (channel.isTest()) {
            apiBaseUrl = ExploreUrls.configTestHost;
        }
    }

    public static String miniScoreUrl() {
        return baseUrl + "/games/mini/score";
    }

    /**
     * The data-reporting routes share the /games/data/v1 prefix; the init and incr playtime
     * variants are separate routes.
     */
    public static String dataUploadUrl() {
        return baseUrl + "/games/data/v1/upload";
    }

    public static String dataInitPkgsPlaytimeUrl() {
        return baseUrl + "/games/data/v1/init/pkgs/playtime";
    }

    public static String dataIncrPkgsPlaytimeUrl() {
        return baseUrl + "/games/data/v1/incr/pkgs/playtime";
    }

    public static String dataPlaytimeUrl() {
        return baseUrl + "/games/data/v1/playtime";
    }

    public static String dataEventUrl() {
        return baseUrl + "/games/data/v1/event";
    }

    public static String achieveUrl() {
        return baseUrl + "/games/achieve";
    }

    public static String achievesUrl() {
        return baseUrl + "/games/achieves";
    }
    public static String achievementPageUrl() {
        return baseUrl + "/games/achievement/v2/page";
    }

    public static String achievementMedalListUrl() {
        return baseUrl + "/games/achievement/v2/medal/list";
    }

    public static String achievementMedalDetailUrl() {
        return baseUrl + "/games/achievement/v2/medal/detail";
    }
    /**
     * Returns the v2 "derail" route; achieveDerailUrl below is the non-v2 achieve/derail route.
     */
    public static String achievementDerailUrl() {
        return baseUrl + "/games/achievement/v2/derail";
    }

    public static String achievementMedalUrl() {
        return baseUrl + "/games/achievement/v2/medal";
    }

    public static String achieveDerailUrl() {
        return baseUrl + "/games/achieve/derail";
    }

    public static String achieveAcquiredUrl() {
        return baseUrl + "/games/achieve/acquired";
    }

    public static String achievementCensusUrl() {
        return baseUrl + "/games/achievement/v2/census";
    }

    public static String reportFormUrl() {
        return baseUrl + "/games/report/form";
    }

    public static String configAnnotationUrl() {
        return baseUrl + "/games/config/v1/annotation";
    }

    public static String configUrl() {
        return baseUrl + "/games/config/v1/cfg";
    }

    public static String configModelNameUrl() {
        return baseUrl + "/games/config/v1/modelName";
    }

    /**
     * This method targets the v2 route and configV1UpdateGuideUrl the v1 route of the same path,
     * so the caller picks the version by choosing the method.
     */
    public static String configUpdateGuideUrl() {
        return baseUrl + "/games/config/v2/update/guide";
    }

    public static String configV1UpdateGuideUrl() {
        return baseUrl + "/games/config/v1/update/guide";
    }

    public static String configStructUrl() {
        return baseUrl + "/games/config/v2/struct";
    }

    public static String configDataUpdateTimeUrl() {
        return baseUrl + "/games/config/v2/data/updatetime";
    }

    public static String searchResultsUrl() {
        return baseUrl + "/games/search/results";
    }

    public static String searchSuggestsUrl() {
        return baseUrl + "/games/search/suggests";
    }

    /**
     * Ends with "/" so the caller can append a sub-path or id; the other userspace methods carry
     * their full paths.
     */
    public static String userspaceUrl() {
        return baseUrl + "/games/userspace/";
    }

    public static String userspaceCollectPageUrl() {
        return baseUrl + "/games/userspace/collect/page";
    }

    /**
     * The trailing "/" likewise expects the caller to append the rest of the path.
     */
    public static String fileUploadImageUrl() {
        return baseUrl + "/games/file/upload/v1/image/";
    }

    public static String userspaceInformationUrl() {
        return baseUrl + "/games/userspace/userInf/v2/information";
    }

    public static String userspaceIntroductionUrl() {
        return baseUrl + "/games/userspace/userInf/v2/introduction";
    }

    public static String prizeListUrl() {
        return baseUrl + "/games/prize/list";
    }

    public static String userspaceBusinessCollectPageUrl() {
        return baseUrl + "/games/userspace/business/collect/page";
    }


    /**
     * Community thread routes mix versions: list, top, delete and the base thread route use v2,
     * while act, module, module/save and up use v1.
     */
    public static String communityThreadListUrl() {
        return baseUrl + "/games/community/v2/thread/list";
    }

    public static String myGamesDetailMessageUrl() {
        return baseUrl + "/games/myGames/detail/v1/message";
    }

    public static String communityReviewUrl() {
        return baseUrl + "/games/community/v1/review";
    }

    public static String communityPraiseReviewUrl() {
        return baseUrl + "/games/community/v1/praise/review";
    }

    public static String communityReviewDeleteUrl() {
        return baseUrl + "/games/community/v1/review/delete";
    }

    public static String communityThreadActUrl() {
        return baseUrl + "/games/community/v1/thread/act";
    }

    public static String communityReviewLeafUrl() {
        return baseUrl + "/games/community/v1/review/leaf";
    }

    public static String communityReviewPageUrl() {
        return baseUrl + "/games/community/v1/review/page";
    }

    public static String communityReviewPageLeafUrl() {
        return baseUrl + "/games/community/v1/review/page/leaf";
    }

    public static String communityReviewPageLeafJumpUrl() {
        return baseUrl + "/games/community/v1/review/page/leaf/jump";
    }

    public static String communityReviewEditUrl() {
        return baseUrl + "/games/community/v1/review/edit";
    }

    public static String communityReviewEditMsgUrl() {
        return baseUrl + "/games/community/v1/review/edit/msg";
    }

    public static String communityCommentPageLeafUrl() {
        return baseUrl + "/games/community/v1/comment/page/leaf";
    }

    public static String communityCommentUrl() {
        return baseUrl + "/games/community/v1/comment";
    }

    public static String communityCommentDeleteUrl() {
        return baseUrl + "/games/community/v1/comment/delete";
    }

    public static String communityCommentLeafUrl() {
        return baseUrl + "/games/community/v1/comment/leaf";
    }

    public static String communityCommentPageUrl() {
        return baseUrl + "/games/community/v1/comment/page";
    }

    public static String communityCommentUpUrl() {
        return baseUrl + "/games/community/v1/comment/up";
    }

    /**
     * The trailing "/" again leaves the page identifier for the caller to append.
     */
    public static String dynamicPageUrl() {
        return baseUrl + "/games/dynamic/v2/page/";
    }

    /**
     * A null or empty dynamicUrl falls back to the default explore path. Any other value is
     * appended to baseUrl unchanged, so it must start with "/"; for example, "/games/x" gives
     * baseUrl + "/games/x".
     */
    public static String dynamicExploreUrl(String dynamicUrl) {
        if (TextUtils.isEmpty(dynamicUrl)) {
            return baseUrl + "/games/dynamic/v2/explore";
        }
        return baseUrl + dynamicUrl;
    }

    public static String userspaceBusinessPraisePageUrl() {
        return baseUrl + "/games/userspace/business/praise/page";
    }

    public static String toolDynamicGameCardsUrl() {
        return baseUrl + "/games/tool/dynamic/game/cards";
    }

    public static String toolRecommendGameUrl() {
        return baseUrl + "/games/tool/recommend/game";
    }

    public static String userspaceActionListUrl() {
        return baseUrl + "/games/userspace/action/list";
    }

    public static String userspaceActionDeleteUrl() {
        return baseUrl + "/games/userspace/action/delete";
    }


    /**
     * This delete route ends in "del", unlike the "delete" that the review, comment, action and
     * message deletions use.
     */
    public static String communityThreadDeleteUrl() {
        return baseUrl + "/games/community/v2/thread/del";
    }

    public static String myGamesGameListUrl() {
        return baseUrl + "/games/myGames/manage/v2/gameList";
    }

    public static String rankListUrl() {
        return baseUrl + "/games/rank/list";
    }

    public static String communityThreadTopUrl() {
        return baseUrl + "/games/community/v2/thread/top";
    }

    public static String communityThreadModuleUrl() {
        return baseUrl + "/games/community/v1/thread/module";
    }

    public static String communityThreadModuleSaveUrl() {
        return baseUrl + "/games/community/v1/thread/module/save";
    }

    public static String communityThreadUrl() {
        return baseUrl + "/games/community/v2/thread";
    }

    public static String communityThreadUpUrl() {
        return baseUrl + "/games/community/v1/thread/up";
    }

    public static String communityBoardMsgUrl() {
        return baseUrl + "/games/community/v1/board/msg";
    }

    /**
     * Sits under achievement/v2 even though it lists community levels.
     */
    public static String achievementCommunityLevelListUrl() {
        return baseUrl + "/games/achievement/v2/communityLevel/list";
    }

    /**
     * Message routes split by version: messages, sessions and latest use v2, and the rest use v1.
     */
    public static String messageMessagesUrl() {
        return baseUrl + "/games/message/v2/messages";
    }

    public static String messageSessionsUrl() {
        return baseUrl + "/games/message/v2/sessions";
    }

    public static String messageSessionBatchDeleteUrl() {
        return baseUrl + "/games/message/v1/session/batch/delete";
    }

    public static String messageBatchDeleteUrl() {
        return baseUrl + "/games/message/v1/batch/delete";
    }

    public static String messageBlacksUrl() {
        return baseUrl + "/games/message/v1/blacks";
    }

    public static String messageBlackUrl() {
        return baseUrl + "/games/message/v1/black";
    }

    public static String messageReadUrl() {
        return baseUrl + "/games/message/v1/read";
    }

    public static String messageReadAllUrl() {
        return baseUrl + "/games/message/v1/readAll";
    }

    public static String messageLatestUrl() {
        return baseUrl + "/games/message/v2/latest";
    }

    /**
     * The mini routes (score, area filter, user area, rank tops and rank list) carry no version
     * segment.
     */
    public static String miniAreaFilterUrl() {
        return baseUrl + "/games/mini/area/filter";
    }

    public static String miniUserAreaUrl() {
        return baseUrl + "/games/mini/user/area";
    }

    public static String reviewWallLatestDetailUrl() {
        return baseUrl + "/games/review/wall/latest/detail";
    }

    public static String miniRankTopsUrl() {
        return baseUrl + "/games/mini/rank/tops";
    }

    public static String miniRankListUrl() {
        return baseUrl + "/games/mini/rank/list";
    }

    /**
     * Returns the v2 red-dot route on baseUrl; the red-dot config pull below goes to apiBaseUrl
     * instead.
     */
    public static String reddotUrl() {
        return baseUrl + "/games/reddot/v2";
    }

    /**
     * Only channel 0 inserts a slash, so in other channels apiBaseUrl must already end with "/".
     * With apiBaseUrl "A", channel 0 gives "A/reddot/config/pull", while another channel needs
     * "A/" to produce the same result.
     */
    public static String reddotConfigPullUrl() {
        String url;
        if (BuildChannel.INSTANCE.getChannel() == 0) {
            url = apiBaseUrl + "/reddot/config/pull";
        } else {
            url = apiBaseUrl + "reddot/config/pull";
        }
        return url;
    }
}
