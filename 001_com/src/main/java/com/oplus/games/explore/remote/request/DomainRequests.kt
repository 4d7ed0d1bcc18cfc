package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.req.SwitchDto
import com.heytap.global.community.dto.req.ThreadModuleDto
import com.heytap.global.community.dto.req.ThreadModuleReqDto
import com.heytap.global.community.dto.req.UserGameScoreSaveDto
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.nearme.network.request.GetRequest
import com.oplus.games.explore.remote.net.ExploreUrls
import requestbody.RequestBodyFactory

/** GET whose query is built from the fields of the subclass; answers a ResponseDto. */
abstract class ExploreGetRequest(private val url: () -> String) : GetRequest() {
    override fun getUrl(): String = url()
    override fun getResultDtoClass(): Class<*> = ResponseDto::class.java
}

/** GET answering a PageResponseDto. */
abstract class ExplorePageRequest(url: () -> String) : ExploreGetRequest(url) {
    override fun getResultDtoClass(): Class<*> = PageResponseDto::class.java
}

/** JSON post of one body object, answering a ResponseDto. */
open class ExploreBodyRequest(private val url: String, private val body: Any?) : ExploreRequest() {
    override fun getUrl(): String = url
    override fun getRequestBody(): NetRequestBody = RequestBodyFactory.create(body)
    override fun getResultDtoClass(): Class<*> = ResponseDto::class.java
}

class BusinessRecordRequest(private val pageNo: Long, private val pageSize: Int, private val businessId: String) :
    ExplorePageRequest(ExploreUrls::userspaceBusinessPraisePageUrl)

class BusinessRecordsRequest(private val pageNo: Long, private val pageSize: Int, private val businessId: String) :
    ExplorePageRequest(ExploreUrls::userspaceBusinessCollectPageUrl)

class CollectRequest(private val collectType: Int, private val start: Int, private val size: Int) :
    ExploreGetRequest(ExploreUrls::userspaceCollectPageUrl)

class CollectRequest2(collectType: String, businessId: String, collect: Boolean) : ExploreBodyRequest(
    ExploreUrls.userspaceUrl() + if (collect) "collect" else "uncollect",
    mapOf("collectType" to collectType, "businessId" to businessId)
)

class FeedbackRequest(pkgName: String, content: String, point: Int, pics: List<String>, mobileName: String,
                      mobileCode: String, playTime: Int, rid: Long) : ExploreBodyRequest(
    ExploreUrls.communityReviewUrl(),
    mapOf("pkgName" to pkgName, "content" to content, "point" to point, "pics" to pics, "mobileName" to mobileName,
        "mobileCode" to mobileCode, "playTime" to playTime, "rid" to rid)
)

class FollowOfficialRequest(officialIds: ArrayList<Long>) :
    ExploreBodyRequest(ExploreUrls.userspaceUrl() + "follow", officialIds)

class GamePrizeRequest(private val prizeTagId: String) : ExploreGetRequest(ExploreUrls::prizeListUrl)

class PackageCheckRequest(private val pkgName: String) : ExploreGetRequest(ExploreUrls::myGamesDetailMessageUrl)

class GameDetailRequest(private val pkgName: String) : ExploreGetRequest(ExploreUrls::reviewWallLatestDetailUrl)

class RemoveMessagesRequest(officialId: Long, itemIds: ArrayList<Long>) :
    ExploreBodyRequest(ExploreUrls.messageBatchDeleteUrl(), mapOf("officialId" to officialId, "ids" to itemIds))

class ScoreRankByAreaRequest(private val pkgName: String, private val area: String, private val weekNum: String) :
    ExploreGetRequest(ExploreUrls::miniRankTopsUrl)

class ScoreRankRequest(private val start: Int, private val size: Int, private val area: Int, private val weekNum: Int,
                       private val country: String, private val province: String, private val pkgName: String,
                       private val open: Int, private val score: Int) : ExploreGetRequest(ExploreUrls::miniRankListUrl)

class ScoreSubmitRequest(pkgName: String, score: Int, country: String?, province: String?, city: String?) :
    ExploreBodyRequest(ExploreUrls.miniScoreUrl(), UserGameScoreSaveDto().apply {
        setPkgName(pkgName)
        setScore(score.toLong())
        setCountry(country)
        setProvince(province)
        setCity(city)
    })

class SearchGamesRequest(private val keyword: String, private val reqId: String, private val start: Int, private val size: Int) :
    ExploreGetRequest(ExploreUrls::searchResultsUrl)

class SearchKeywordRequest(private val keyword: String) : ExploreGetRequest(ExploreUrls::searchSuggestsUrl)

class ThreadListRequest(private val pkgName: String, private val listType: Int, private val start: Int,
                        private val size: Int, private val moduleId: Int) : ExploreGetRequest(ExploreUrls::communityThreadListUrl)

class ThreadModulesRequest(private val tid: Long, private val pkgName: String) :
    ExploreGetRequest(ExploreUrls::communityThreadModuleUrl)

class ThreadClassifyRequest(tid: Long, pkgName: String, list: List<ThreadModuleDto>) :
    ExploreBodyRequest(ExploreUrls.communityThreadModuleSaveUrl(), ThreadModuleReqDto().apply {
        setTid(tid)
        setPkgName(pkgName)
        setModuleList(list)
    })

class UserDataRequest(private val userId: String, private val businessId: Long, private val actionType: Int,
                      private val parentBusinessId: Long) : ExploreGetRequest(ExploreUrls::userspaceActionDeleteUrl)

class UserActionsRequest(private val userId: String, private val startIndex: Int, private val endIndex: Int,
                         private val momentsType: Int) : ExploreGetRequest(ExploreUrls::userspaceActionListUrl)

class UserInformationRequest(private val userId: String) : ExploreGetRequest(ExploreUrls::userspaceInformationUrl)

class AchievementCensusRequest(private val userId: String) : ExploreGetRequest(ExploreUrls::achievementCensusUrl)

class AchievementPageRequest(private val userId: String) : ExploreGetRequest(ExploreUrls::achievementPageUrl)

class CommunityLevelListRequest(private val userId: String, private val start: Int, private val size: Int) :
    ExplorePageRequest(ExploreUrls::achievementCommunityLevelListUrl)

class GameAchvRequest(private val badgeId: String, private val userId: String) : ExploreGetRequest(ExploreUrls::achieveDerailUrl)

class GameAchvListRequest(private val userId: String) : ExploreGetRequest(ExploreUrls::achievementDerailUrl)

class MedalGuideRequest(private val id: Int, private val userId: String) :
    ExploreGetRequest(ExploreUrls::achievementMedalDetailUrl)

class BadgeDisplayRequest(badgeId: String, userId: String, isTurnOn: Int) :
    ExploreBodyRequest(ExploreUrls.achieveUrl(), SwitchDto().apply { setPkgName(badgeId); setUserId(userId); setOpen(isTurnOn) })

class UnlockAchievementRequest(achieveId: String, userId: String, isTurnOn: Int) :
    ExploreBodyRequest(ExploreUrls.achieveAcquiredUrl(), SwitchDto().apply { setPkgName(achieveId); setUserId(userId); setOpen(isTurnOn) })

class ReportRequest(bizType: Int, objectId: Long, reason: String) :
    ExploreBodyRequest(ExploreUrls.reportFormUrl(), mapOf("bizType" to bizType, "objectId" to "$objectId", "reasonDesc" to reason))

class ReviewAuditRequest(private val pkgName: String, private val rid: Long) :
    ExploreGetRequest(ExploreUrls::communityReviewEditMsgUrl)

class UpdateConfigRequest(private val pkgName: String) : ExploreGetRequest(ExploreUrls::configUpdateGuideUrl)

class RedDotRequest(private val pkgName: String?) : ExploreGetRequest(ExploreUrls::reddotConfigPullUrl)

class AnnotationRequest(private val pos: String) : ExploreGetRequest(ExploreUrls::configAnnotationUrl)

class CommonConfigRequest : ExploreGetRequest(ExploreUrls::configUrl)

class UserAreaRequest(userCountry: String?, userProvince: String?, userCity: String?) : ExploreBodyRequest(
    ExploreUrls.miniUserAreaUrl(), mapOf("country" to userCountry, "province" to userProvince, "city" to userCity)
)

class AreaFilterRequest(private val userArea: String) : ExploreGetRequest(ExploreUrls::miniAreaFilterUrl)
