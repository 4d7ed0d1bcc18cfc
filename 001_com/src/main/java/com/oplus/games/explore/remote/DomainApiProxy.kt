/*
 * Routes app calls to the community and games backend through one singleton. Most methods build a
 * request or transaction object, attach the caller's listener and pass it to executeTransaction.
 * That method starts the work on the ComponentManager transaction manager with the IO scheduler,
 * so results arrive through the listener rather than as return values. Plain IRequest objects are
 * first wrapped by executeRequest, executePageRequest, requestPage or requestWithLifecycle, chosen
 * by whether the reply is a ResponseDto or a PageResponseDto and whether it must follow a
 * Lifecycle. A few suspend or blocking methods call the net request engine directly and return the
 * response, and two of them also record timing statistics.
 */
package com.oplus.games.explore.remote

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.heytap.cdo.card.domain.dto.ViewLayerWrapDto
import com.heytap.global.community.dto.req.GameUsageRecordDto
import com.heytap.global.community.dto.req.PkgsPlayTimeDTO
import com.heytap.global.community.dto.req.ThreadModuleDto
import com.heytap.global.community.dto.res.AnnotationDto
import com.heytap.global.community.dto.res.BusinessRecordPageHead
import com.heytap.global.community.dto.res.ConfigDto
import com.heytap.global.community.dto.res.GameAchvDto
import com.heytap.global.community.dto.res.MessagePageHead
import com.heytap.global.community.dto.res.OfficialPageHead
import com.heytap.global.community.dto.res.OverseasReddotDto
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.ReviewAuditMsgDto
import com.heytap.global.community.dto.res.ScoreRankDto
import com.heytap.global.community.dto.res.ThreadInstanceDto
import com.heytap.global.community.dto.res.ThreadListDto
import com.heytap.global.community.dto.res.ThreadModuleResDto
import com.heytap.global.community.dto.res.UpdateConfigDto
import com.heytap.global.community.dto.res.UpdateGuideDto
import com.heytap.global.community.dto.res.UserDto
import com.heytap.global.community.dto.res.achievement.AchievementCensusDto
import com.heytap.global.community.dto.res.achievement.AchievementPageDto
import com.heytap.global.community.dto.res.achievement.ForumLevelDto
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.heytap.global.community.dto.res.achievement.MedalGuideDto
import com.heytap.global.community.dto.res.comment.CommentDto
import com.heytap.global.community.dto.res.comment.CommentJumpPageHead
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.heytap.global.community.dto.res.detail.GamePrizeDto
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.heytap.global.community.dto.res.message.MessageDto
import com.heytap.global.community.dto.res.message.OfficialV2Dto
import com.heytap.global.community.dto.res.startup.StartUpShowDTO
import com.heytap.global.community.dto.res.userspace.CollectDto
import com.heytap.global.community.dto.res.userspace.UploadResultDto
import com.heytap.global.community.dto.res.userspace.UserActionListDto
import com.heytap.global.community.dto.res.userspace.UserInformationDto
import com.heytap.global.dynamic.client.dto.struct.BarWrapperDto
import com.heytap.global.games.search.dto.res.SearchResultDto
import com.nearme.ComponentManager
import com.nearme.common.util.AppUtil
import com.nearme.network.exception.BaseDALException
import com.nearme.network.request.IRequest
import com.nearme.transaction.BaseTransaction
import com.nearme.transaction.TransactionEndListener
import com.nearme.transaction.TransactionUIListener
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.request.AchieveEggTransaction
import com.oplus.games.explore.remote.request.BusinessRecordRequest
import com.oplus.games.explore.remote.request.BusinessRecordsRequest
import com.oplus.games.explore.remote.request.CollectRequest
import com.oplus.games.explore.remote.request.EmptyBodyRequest
import com.oplus.games.explore.remote.request.FeedbackRequest
import com.oplus.games.explore.remote.request.FollowOfficialRequest
import com.oplus.games.explore.remote.request.GamePrizeRequest
import com.oplus.games.explore.remote.request.MessageReadRequest
import com.oplus.games.explore.remote.request.MsgBlackOpRequest
import com.oplus.games.explore.remote.request.OfficialMessageListRequest
import com.oplus.games.explore.remote.request.PackageCheckRequest
import com.oplus.games.explore.remote.request.PackageQueryRequest
import com.oplus.games.explore.remote.request.PageListRequest
import com.oplus.games.explore.remote.request.PhoneDeviceNameRequest
import com.oplus.games.explore.remote.request.PkgNamesRequest
import com.oplus.games.explore.remote.request.PkgsPlayTimeRequest
import com.oplus.games.explore.remote.request.PraiseRequest
import com.oplus.games.explore.remote.request.PublishCommentReplyRequest
import com.oplus.games.explore.remote.request.RemoveMessagesRequest
import com.oplus.games.explore.remote.request.ResourceDetailRequest
import com.oplus.games.explore.remote.request.ResourceListRequest
import com.oplus.games.explore.remote.request.ScoreRankByAreaRequest
import com.oplus.games.explore.remote.request.ScoreRankRequest
import com.oplus.games.explore.remote.request.ScoreSubmitRequest
import com.oplus.games.explore.remote.request.SearchGamesRequest
import com.oplus.games.explore.remote.request.SearchKeywordRequest
import com.oplus.games.explore.remote.request.ThreadActionRequest
import com.oplus.games.explore.remote.request.ThreadListRequest
import com.oplus.games.explore.remote.request.ThreadModulesRequest
import com.oplus.games.explore.remote.request.ThreadOpRequest
import com.oplus.games.explore.remote.request.UsageRecordUploadRequest
import com.oplus.games.explore.remote.request.UserDataRequest
import com.oplus.games.explore.remote.request.ViewLayerRequest
import com.oplus.games.explore.remote.request.ViewLayerState
import com.oplus.games.explore.remote.request.OfficialMessagePageRequest
import com.oplus.games.explore.remote.request.PackageTagListRequest
import com.oplus.games.explore.remote.request.GameDetailRequest
import com.oplus.games.explore.remote.transaction.AchievementCensusTransaction
import com.oplus.games.explore.remote.transaction.AchievementPageTransaction
import com.oplus.games.explore.remote.transaction.BadgeDisplayTransaction
import com.oplus.games.explore.remote.transaction.BasicCardListTransaction
import com.oplus.games.explore.remote.transaction.CardListTransaction
import com.oplus.games.explore.remote.transaction.CollectListTransaction
import com.oplus.games.explore.remote.transaction.CollectTransaction
import com.oplus.games.explore.remote.transaction.CommentDeleteTransaction
import com.oplus.games.explore.remote.transaction.CommentLeafListTransaction
import com.oplus.games.explore.remote.transaction.CommentLeafSubmitTransaction
import com.oplus.games.explore.remote.transaction.CommentLikeTransaction
import com.oplus.games.explore.remote.transaction.CommentListTransaction
import com.oplus.games.explore.remote.transaction.CommentSubmitTransaction
import com.oplus.games.explore.remote.transaction.CommonConfigTransaction
import com.oplus.games.explore.remote.transaction.CommunityLevelListTransaction
import com.oplus.games.explore.remote.transaction.EventConfigTransaction
import com.oplus.games.explore.remote.transaction.GameAchvListTransaction
import com.oplus.games.explore.remote.transaction.GameAchvTransaction
import com.oplus.games.explore.remote.transaction.ImageUploadTransaction
import com.oplus.games.explore.remote.transaction.InboxTransaction
import com.oplus.games.explore.remote.transaction.MedalGuideTransaction
import com.oplus.games.explore.remote.transaction.MedalTransaction
import com.oplus.games.explore.remote.transaction.OperateConfigTransaction
import com.oplus.games.explore.remote.transaction.ReportContentTransaction
import com.oplus.games.explore.remote.transaction.ReportUserTransaction
import com.oplus.games.explore.remote.transaction.ReviewAuditTransaction
import com.oplus.games.explore.remote.transaction.ThreadDetailTransaction
import com.oplus.games.explore.remote.transaction.ThreadGetClassifyTransaction
import com.oplus.games.explore.remote.transaction.ToolboxRecommendTransaction
import com.oplus.games.explore.remote.transaction.UnlockAchievementTransaction
import com.oplus.games.explore.remote.transaction.UpdateConfigTransaction
import com.oplus.games.explore.remote.transaction.UserActionsTransaction
import com.oplus.games.explore.remote.transaction.UserInformationTransaction
import com.oplus.games.explore.remote.transaction.UserIntroductionTransaction
import com.oplus.games.explore.remote.transaction.VersionTransaction
import com.oplus.games.more.CommonConfigListener
import com.oplus.games.utils.AppInfoUtil
import com.oplus.games.utils.ExplorePrefs

import java.util.ArrayList
import java.util.HashMap

/**
 * Stateless entry point for backend calls; the only stored value is the lazily built main-looper
 * handler, so any thread may call these methods, and each call starts an independent transaction
 * or request.
 */
object DomainApiProxy {

    const val TAG = "DomainApiProxy"

    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Common sink for every asynchronous call in this object: the transaction is started on the IO
     * scheduler, and its outcome reaches whatever endListener or UI listener was set on it before
     * this call, so the listener must be attached first, as every caller here does inside apply.
     */
    fun executeTransaction(transaction: BaseTransaction<*>) {
        ComponentManager.getInstance().transactionManager
            .startTransaction(transaction, ComponentManager.getInstance().schedulers.io())
    }

    /**
     * Uploads the content behind the given Uri through ImageUploadTransaction; a null listener
     * still runs the upload, but no one sees the UploadResultDto.
     */
    fun uploadImage(uri: Uri, listener: TransactionEndListener<ResponseDto<UploadResultDto>>?) {
        executeTransaction(
            ImageUploadTransaction(uri).apply {
                endListener = listener
            },
        )
    }

    /**
     * Fetches the common config and hands the result to a fresh CommonConfigListener, so the
     * caller gets no callback; use fetchCommonConfig when the key/value map itself is needed.
     */
    fun loadCommonConfig() {
        executeTransaction(
            CommonConfigTransaction().apply {
                endListener = CommonConfigListener()
            },
        )
    }

    /**
     * Same CommonConfigTransaction as loadCommonConfig, but the caller's listener receives the
     * String-to-String map instead of CommonConfigListener.
     */
    fun fetchCommonConfig(listener: TransactionEndListener<ResponseDto<HashMap<String, String>>>) {
        executeTransaction(
            CommonConfigTransaction().apply {
                endListener = listener
            },
        )
    }

    /**
     * The pos argument is passed to AnnotationTransaction as given, with "1" used when the caller
     * omits it.
     */
    fun getAnnotations(pos: String = "1", listener: TransactionEndListener<ResponseDto<List<AnnotationDto>>>?) {
        executeTransaction(
            AnnotationTransaction(pos).apply {
                endListener = listener
            },
        )
    }

    /**
     * Sends the location event only when the province has text: with userProvince null or "",
     * TextUtils.isEmpty is true and the transaction is built but never started, even if the
     * country and city are set.
     */
    fun sendEvent(userCountry: String?, userProvince: String?, userCity: String?) {
        val transaction = SendEventTransaction(userCountry, userProvince, userCity)
        if (!TextUtils.isEmpty(userProvince)) {
            executeTransaction(transaction)
        }
    }

    /**
     * Wraps a plain IRequest for a single ResponseDto reply; the type argument only shapes the
     * listener's signature, and nothing here checks the response against it.
     */
    fun <T> executeRequest(req: IRequest, listener: TransactionEndListener<ResponseDto<T>>?) {
        val transaction = RequestWrapperTransaction(req)
        transaction.endListener = listener
        executeTransaction(transaction)
    }

    /**
     * Wraps an IRequest whose reply is a PageResponseDto with item type T and page-head type S,
     * using PageRequestTransaction.
     */
    fun <T, S> executePageRequest(req: IRequest, listener: TransactionEndListener<PageResponseDto<T, S>>?) {
        val transaction = PageRequestTransaction(req)
        transaction.endListener = listener
        executeTransaction(transaction)
    }

    /**
     * Same listener shape as executePageRequest but runs RequestPageTransaction instead; the
     * review list and review page calls below go through this one.
     */
    fun <T, S> requestPage(req: IRequest, listener: TransactionEndListener<PageResponseDto<T, S>>?) {
        val transaction = RequestPageTransaction(req)
        transaction.endListener = listener
        executeTransaction(transaction)
    }

    /**
     * Wraps the request in LifecycleAwareRequestTransaction, which receives the given Lifecycle
     * together with the request.
     */
    fun <T> requestWithLifecycle(lifeCycle: Lifecycle, req: IRequest, listener: TransactionEndListener<ResponseDto<T>>?) {
        val transaction = LifecycleAwareRequestTransaction(lifeCycle, req)
        transaction.endListener = listener
        executeTransaction(transaction)
    }

    // collectType: "1" thread, "2" package, "3" topic
    private fun sendCollect(owner: LifecycleOwner, collectType: String, businessId: String, collect: Boolean, action: (ResponseDto<*>) -> Unit) {
        // The caller's lambda is wrapped in CollectEndListener, and CollectTransaction receives
        // the owner's lifecycle and the collect flag, so collecting and uncollecting share one
        // path and differ only in the boolean.
        val listener = CollectEndListener(action)
        executeTransaction(CollectTransaction(owner.lifecycle, collectType, businessId, collect).apply { endListener = listener })
    }

    /**
     * Sends the background image URL and the introduction text together through
     * UserIntroductionTransaction; either may be null.
     */
    fun queryPair(bgImageUrl: String?, introduction: String?, listener: TransactionEndListener<ResponseDto<*>>?) {
        executeTransaction(
            UserIntroductionTransaction(bgImageUrl, introduction).apply {
                endListener = listener
            },
        )
    }

    /**
     * The listener here is typed for a nullable ResponseDto, unlike most callbacks in this object.
     */
    fun reportUser(tid: Long, reason: String, listener: TransactionEndListener<ResponseDto<*>?>?) {
        executeTransaction(ReportUserTransaction(tid, reason).apply { endListener = listener })
    }

    fun reportContent(tid: Long, reason: String, listener: TransactionEndListener<ResponseDto<*>?>?) {
        executeTransaction(ReportContentTransaction(tid, reason).apply { endListener = listener })
    }

    /**
     * Goes through executeRequest with ThreadOpRequest, so the like state is the single liked byte
     * passed as given; toggleLike reuses this path.
     */
    fun applyLike(tid: Long, liked: Byte, listener: TransactionEndListener<ResponseDto<Any>>?) {
        executeRequest(ThreadOpRequest(tid, liked), listener)
    }

    /**
     * The op byte is passed through to CommentLikeTransaction unchanged, together with the thread
     * and comment ids.
     */
    fun applyCommentLike(tid: Long, cid: Long, op: Byte, listener: TransactionEndListener<ResponseDto<*>>?) {
        executeTransaction(CommentLikeTransaction(tid, cid, op).apply { endListener = listener })
    }

    /**
     * Identifies the item by both thread id and comment id, sent through CommentDeleteTransaction.
     */
    fun deleteRecord(tid: Long, cid: Long, listener: TransactionEndListener<ResponseDto<*>>?) {
        executeTransaction(CommentDeleteTransaction(tid, cid).apply { endListener = listener })
    }

    /**
     * Suspend form of getCollectList: it calls the net request engine directly on the caller's
     * coroutine without switching threads, returns the response or null, and lets BaseDALException
     * propagate instead of reporting it to a listener.
     */
    @Throws(BaseDALException::class)
    suspend fun requestCollect(collectType: Int, start: Int = 0, size: Int = 10): ResponseDto<CollectDto?>? {
        val request = CollectRequest(collectType, start, size)
        return ComponentManager.getInstance()
            .netRequestEngine
            .request(null, request, null)
    }

    /**
     * Only mobileName, mobileCode and playTime have defaults; mobileCode falls back to
     * Build.MODEL, the device model string. Because rid and listener come after them without
     * defaults, callers that skip the optional values must pass rid and listener by name.
     */
    fun submitFeedback(pkgName: String,
                       content: String,
                       point: Int,
                       pics: List<String>,
                       mobileName: String = "",
                       mobileCode: String = Build.MODEL,
                       playTime: Int = 0,
                       rid: Long,
                       listener: TransactionEndListener<ResponseDto<Any>>) {
        executeRequest(
            FeedbackRequest(pkgName, content, point, pics, mobileName, mobileCode, playTime, rid),
            listener,
        )
    }

    /**
     * Sends a reply that carries both the root and the parent id through executeRequest; see
     * sendReply below for a transaction-based form that also carries the thread id.
     */
    fun publishReply(rootId: Long, parentId: Long, content: String, listener: TransactionEndListener<ResponseDto<Any>>) {
        executeRequest(PublishCommentReplyRequest(rootId, parentId, content), listener)
    }

    /**
     * The praiseType integer goes into PraiseRequest as given, with the comment id.
     */
    fun praise(cid: Long, praiseType: Int, listener: TransactionEndListener<ResponseDto<Any>>?) {
        executeRequest(PraiseRequest(cid, praiseType), listener)
    }

    fun unlikeThread(owner: LifecycleOwner, tId: String, action: (ResponseDto<*>) -> Unit) {
        // Uses collect type "1" with collect set to false, so it reverses collectThread for the
        // same thread id.
        sendCollect(owner, "1", tId, false, action)
    }

    fun collectThread(owner: LifecycleOwner, tId: String, action: (ResponseDto<*>) -> Unit) {
        sendCollect(owner, "1", tId, true, action)
    }

    fun collectPackage(owner: LifecycleOwner, pkgName: String, action: (ResponseDto<*>) -> Unit) {
        // Collect type "2" keys the request by package name rather than by a thread id;
        // cancelCollectPackage sends the same key with false.
        sendCollect(owner, "2", pkgName, true, action)
    }

    /**
     * Callback form of requestCollect with the same defaults (start 0, size 10); the result
     * reaches the listener rather than being returned.
     */
    fun getCollectList(collectType: Int,
                       start: Int = 0,
                       size: Int = 10,
                       listener: TransactionEndListener<ResponseDto<CollectDto?>?>?) =
        executeTransaction(CollectListTransaction(collectType, start, size).apply {
            endListener = listener
        })

    /**
     * The on/off value travels as the isTurnOn Int, passed to BadgeDisplayTransaction unchanged.
     */
    fun setBadgeDisplay(badgeId: String, userId: String, isTurnOn: Int, listener: TransactionEndListener<ResponseDto<*>>) =
        executeTransaction(BadgeDisplayTransaction(badgeId, userId, isTurnOn).apply { endListener = listener })

    /**
     * A null content is passed to CommentLeafSubmitTransaction as null rather than being rejected
     * here.
     */
    fun sendReply(tid: Long, rootId: Long, parentId: Long, content: String?, listener: TransactionEndListener<ResponseDto<*>>?) {
        executeTransaction(CommentLeafSubmitTransaction(tid, rootId, parentId, content).apply { endListener = listener })
    }

    /**
     * Sends the whole package-name list in one PkgNamesRequest and expects a list of
     * StartUpShowDTO back.
     */
    fun getStartUpShows(packageNameList: ArrayList<String>,
                        listener: TransactionEndListener<ResponseDto<ArrayList<StartUpShowDTO>>>?) = executeRequest(PkgNamesRequest(packageNameList), listener)

    /**
     * A null package name is passed into PackageQueryRequest unchanged.
     */
    fun getBarWrapper(pkg: String?, listener: TransactionEndListener<ResponseDto<BarWrapperDto>>?) {
        executeRequest(PackageQueryRequest(pkg), listener)
    }

    /**
     * The boxed area and week numbers are turned into strings by template interpolation before
     * building ScoreRankByAreaRequest, for example area 2 and week 15 become "2" and "15".
     */
    fun getScoreRank(pkgName: String, area: Integer, weekNum: Integer, listener: TransactionEndListener<ResponseDto<ScoreRankDto>>?) {
        executeRequest(ScoreRankByAreaRequest(pkgName, "$area", "$weekNum"), listener)
    }

    /**
     * Blocking call that returns the score rank response directly and throws BaseDALException on
     * failure; run it off the main thread.
     */
    @Throws(BaseDALException::class)
    fun getScoreRankByLocation(start: Int,
                               size: Int,
                               area: Int,
                               weekNum: Int,
                               country: String,
                               province: String,
                               pkgName: String): ResponseDto<ScoreRankDto?>? {
        // Two stored values go into the request: the public-info value from ExplorePrefs, which
        // becomes 0 when none is returned, and the H5 game high score saved for the current user
        // id.
        val prefs = ExplorePrefs
        val request = ScoreRankRequest(start, size, area, weekNum, country, province, pkgName, prefs.getPublicInfo(AppUtil.getAppContext()) ?: 0,
                SharedPrefUtil.getH5GameHighScore(AppUtil.getAppContext(),
                        AccountManagerImpl.getUserId()))
        // The clock readings taken just before and after the request supply the connector_dur
        // figure reported below.
        val startTime = System.currentTimeMillis()
        val map = HashMap<String, String>()
        val result = ComponentManager.getInstance()
            .netRequestEngine
            .request(null, request, null) as ResponseDto<ScoreRankDto?>?
        val endTime = System.currentTimeMillis()
        // The statistics URL is the generated request body, or the plain request URL when the body
        // is null.
        map["url"] = request.generateRequestBody() ?: request.url
        if (result != null) {
            map["code"] = "${result.code}"
            map["error_reason"] = "${result.msg}"
            // Saves the returned open value only when it is non-null and a user is logged in with
            // a non-empty id; when logged out, null is passed to isEmpty, so a signed-out session
            // never overwrites the stored value that the next request sends.
            result.data?.open?.let {
                if (!TextUtils.isEmpty(if (AccountManagerImpl.isLogin()) AccountManagerImpl.getUserId() else null)) {
                    prefs.setPublicInfo(AppUtil.getAppContext(), it)
                }
            }
        } else {
            // A null result is still reported, with code "-1", so every call produces one
            // statistics event.
            map["code"] = "-1"
            map["error_reason"] = "result is null"
        }
        // Duration in milliseconds, for example a request started at 1000 and finished at 1250
        // reports "250".
        map["connector_dur"] = "${endTime - startTime}"
        map["type"] = "0"
        ExploreStatistics.recordEvent("10_1009", "10_1009_001", map)
        return result
    }

    /**
     * The location lookup may return null, in which case country, province and city are all sent
     * as null along with the score.
     */
    fun submitPlayScore(context: Context, pkgName: String, score: Int, listener: TransactionEndListener<ResponseDto<Any>>?) {
        val appInfo = AppInfoUtil.getLocation(context)
        executeRequest(
            ScoreSubmitRequest(pkgName,
                score, appInfo?.getCountry(), appInfo?.getProvince(), appInfo?.getCity()),
            listener,
        )
    }

    /**
     * Sends the official account id with a latest-time value through MessageReadRequest.
     */
    fun updateNotice(officialId: Long, latestTime: Long, listener: TransactionEndListener<ResponseDto<Any>>?) {
        executeRequest(MessageReadRequest(officialId, latestTime), listener)
    }

    /**
     * Selects messages by page number, page size and message type, and the reply is a page of
     * MessageDto with a MessagePageHead.
     */
    fun getMessageList(officialId: Long,
                       pageNo: Int,
                       pageSize: Int,
                       msgType: Int,
                       listener: TransactionEndListener<PageResponseDto<MessageDto, MessagePageHead>>) =
        executePageRequest(OfficialMessagePageRequest(officialId, pageNo, pageSize, msgType), listener)

    /**
     * Same reply type as getMessageList, but the request carries the latest message id and latest
     * time instead of a page number and size.
     */
    fun getOfficialMessageList(officialId: Long,
                               latestMessageId: Long,
                               latestTime: Long,
                               listener: TransactionEndListener<PageResponseDto<MessageDto, MessagePageHead>>) =
        executePageRequest(OfficialMessageListRequest(officialId, latestMessageId, latestTime), listener)

    /**
     * Fire-and-forget: no listener is attached, so the outcome of ToolboxRecommendTransaction is
     * not seen by this caller.
     */
    fun reportPlayingPackage(playPkgNameParam: String) {
        executeTransaction(ToolboxRecommendTransaction(playPkgNameParam))
    }

    /**
     * The whole list of usage records goes up in one request, and the reply is read as a String.
     */
    fun reportGameUsage(usageList: ArrayList<GameUsageRecordDto>, listener: TransactionEndListener<ResponseDto<String>>?) {
        executeRequest(UsageRecordUploadRequest(usageList), listener)
    }

    /**
     * The type integer is passed to PkgsPlayTimeRequest with the play-time DTO unchanged.
     */
    fun reportPlayTime(packageNameList: PkgsPlayTimeDTO, type: Int, listener: TransactionEndListener<ResponseDto<String>>?) {
        executeRequest(PkgsPlayTimeRequest(packageNameList, type), listener)
    }

    /**
     * The block type, subject and blockOrUndo flag go into MsgBlackOpRequest as given; the subject
     * may be null.
     */
    fun operateMessageBlack(blackType: Int, blackSubject: String?, blockOrUndo: Int, listener: TransactionEndListener<ResponseDto<Any>>) {
        executeRequest(MsgBlackOpRequest(blackType, blackSubject, blockOrUndo), listener)
    }

    fun checkPackageState(pkgName: String, listener: TransactionEndListener<ResponseDto<Any>>?) {
        executeRequest(PackageCheckRequest(pkgName), listener)
    }

    /**
     * Tied to the given Lifecycle through requestWithLifecycle, and the reply is read as a
     * Boolean.
     */
    fun removeMessages(lifeCycle: Lifecycle, officialId: Long, itemIds: ArrayList<Long>, listener: TransactionEndListener<ResponseDto<Boolean>>) {
        requestWithLifecycle(lifeCycle, RemoveMessagesRequest(officialId, itemIds), listener)
    }

    /**
     * Follows several official accounts in one request, through the same lifecycle-aware path as
     * removeMessages.
     */
    fun followOfficialAccounts(lifeCycle: Lifecycle, officialIds: ArrayList<Long>,
                               listener: TransactionEndListener<ResponseDto<Boolean>>) {
        requestWithLifecycle(lifeCycle,
                FollowOfficialRequest(officialIds), listener)
    }

    /**
     * Suspend call that returns the prize response directly and lets BaseDALException escape to
     * the caller.
     */
    @Throws(BaseDALException::class)
    suspend fun getGamePrize(prizeTagId: String): ResponseDto<GamePrizeDto?>? = ComponentManager.getInstance()
        .netRequestEngine
        .request(null, GamePrizeRequest(prizeTagId), null)

    /**
     * A null package name is passed into InboxTransaction unchanged.
     */
    fun getOverseasRedDot(pkgName: String?, listener: TransactionEndListener<ResponseDto<OverseasReddotDto>>?) =
            executeTransaction(InboxTransaction(pkgName).apply { endListener = listener })

    /**
     * LocationByAreaTransaction receives the area string, and the reply is read as a String.
     */
    fun getLocationByArea(userArea: String, listener: TransactionEndListener<ResponseDto<String>>) =
            executeTransaction(LocationByAreaTransaction(userArea).apply { endListener = listener })

    /**
     * Runs CardListTransaction for the given path and window of start and size, with optional
     * extra headers. The result reaches a TransactionUIListener of ViewLayerState through
     * setListener, not through endListener.
     */
    fun uploadFileChunk(context: Context?, path: String, start: Int, size: Int, headMap: Map<String, String>?, listener: TransactionUIListener<ViewLayerState>?) {
        executeTransaction(CardListTransaction(context, path, start, size, headMap).apply { setListener(listener) })
    }

    /**
     * The config keys travel as one string, and the reply maps each key to a Long.
     */
    fun getConfigValues(configKeysParam: String, listener: TransactionEndListener<ResponseDto<Map<String, Long>>>) {
        executeTransaction(OperateConfigTransaction(configKeysParam).apply { endListener = listener })
    }

    /**
     * A null package is passed into EventConfigTransaction unchanged.
     */
    fun getConfig(pkg: String?, listener: TransactionEndListener<ResponseDto<ConfigDto>>?) {
        executeTransaction(EventConfigTransaction(pkg).apply { endListener = listener })
    }

    /**
     * Sends EmptyBodyRequest and reports the reply as an untyped ResponseDto.
     */
    fun getAppUpdateStatus(listener: TransactionEndListener<ResponseDto<Any>>) {
        executeRequest(EmptyBodyRequest(), listener)
    }

    /**
     * Adapts a plain lambda to applyLike by wrapping it in ToggleLikeEndListener, so the same
     * ThreadOpRequest path is used.
     */
    fun toggleLike(tid: Long, liked: Byte, action: (ResponseDto<*>) -> Unit) {
        val endListener = ToggleLikeEndListener(action)
        applyLike(tid, liked, endListener)
    }

    /**
     * Like uploadFileChunk, but pages by the numeric pid through BasicCardListTransaction; its
     * result also arrives through setListener as a ViewLayerState.
     */
    fun loadCardList(context: Context?, pid: Int, start: Int, size: Int, headMap: Map<String, String>?, listener: TransactionUIListener<ViewLayerState>?) {
        executeTransaction(BasicCardListTransaction(context, pid, start, size, headMap).apply {
            setListener(listener)
        })
    }

    /**
     * ViewLayerRequest is handed straight to executeTransaction and takes an endListener, so
     * unlike the IRequest types it needs no wrapper.
     */
    fun getViewLayer(pkgName: String, start: Int, size: Int, listener: TransactionEndListener<ResponseDto<ViewLayerWrapDto>>) {
        executeTransaction(ViewLayerRequest(pkgName, start, size).apply { endListener = listener })
    }

    fun getGameDetail(pkg: String, listener: TransactionEndListener<ResponseDto<GamesDetailDTO>>) {
        executeRequest(GameDetailRequest(pkg), listener)
    }

    /**
     * Loads one user's profile by id into UserInformationDto through UserInformationTransaction.
     */
    fun getUserInformation(userId: String, listener: TransactionEndListener<ResponseDto<UserInformationDto>>) {
        executeTransaction(UserInformationTransaction(userId).apply { endListener = listener })
    }

    /**
     * The start and end indexes plus momentsType go into UserActionsTransaction unchanged.
     */
    fun getUserActions(userId: String, startIndex: Int, endIndex: Int, momentsType: Int, listener: TransactionEndListener<ResponseDto<UserActionListDto>>) {
        executeTransaction(UserActionsTransaction(userId, startIndex, endIndex, momentsType).apply { endListener = listener })
    }

    /**
     * Takes no arguments and delivers an untyped ResponseDto from AchieveEggTransaction.
     */
    fun getUserAchievementAll(listener: TransactionEndListener<ResponseDto<Any>>) = executeTransaction(AchieveEggTransaction().apply { endListener = listener })

    /**
     * Reviews of one resource, paged through requestPage; size defaults to 10, so a caller that
     * omits it must pass the listener by name.
     */
    fun getReviewPage(rid: Long, start: Int, size: Int = 10, listener: TransactionEndListener<PageResponseDto<ReviewDto, Any>>) {
        requestPage(ResourceListRequest(rid, start, size), listener)
    }

    /**
     * A null content is passed to CommentSubmitTransaction as null, with the thread id.
     */
    fun publishContent(tid: Long, content: String?, listener: TransactionEndListener<ResponseDto<*>>?) {
        executeTransaction(CommentSubmitTransaction(tid, content).apply { endListener = listener })
    }

    /**
     * Filters by tag and sort order for a package, through the same requestPage path as
     * getReviewPage.
     */
    fun getReviewList(pkgName: String, tag: Int, sort: Int, start: Int, size: Int, listener: TransactionEndListener<PageResponseDto<ReviewDto, Any>>?) {
        requestPage(PackageTagListRequest(pkgName, tag, sort, start, size), listener)
    }

    /**
     * Looks up the audit message for one review by package name and review id.
     */
    fun getReviewAuditMsg(pkg: String, rid: Long, listener: TransactionEndListener<ResponseDto<ReviewAuditMsgDto>>) =
        executeTransaction(ReviewAuditTransaction(pkg, rid).apply { endListener = listener })

    /**
     * The reply's page head is a CommentJumpPageHead, built from a thread id and a comment id plus
     * the start and size window.
     */
    fun getCommentJumpPage(tid: Long, cid: Long, start: Int, size: Int, listener: TransactionEndListener<PageResponseDto<CommentDto, CommentJumpPageHead>>?) {
        executeTransaction(CommentLeafListTransaction(tid, cid, start, size).apply { endListener = listener })
    }

    /**
     * The reply is a page of comments for a thread, with the sort value and window passed to
     * CommentListTransaction unchanged.
     */
    fun getCommentPage(tid: Long, sort: Int, start: Int, size: Int, listener: TransactionEndListener<PageResponseDto<CommentDto, Any>>?) {
        executeTransaction(CommentListTransaction(tid, sort, start, size).apply { endListener = listener })
    }

    /**
     * Takes no arguments and returns the medal list through MedalTransaction.
     */
    fun getMedalList(listener: TransactionEndListener<ResponseDto<List<MedalDto>>>) = executeTransaction(MedalTransaction().apply { endListener = listener })

    /**
     * Asks for the guide to one medal id for the given user.
     */
    fun getMedalGuide(id: Int, userId: String, listener: TransactionEndListener<ResponseDto<MedalGuideDto>>) =
            executeTransaction(MedalGuideTransaction(id, userId).apply { endListener = listener })

    /**
     * Passes the achievement id, user id and isTurnOn value to UnlockAchievementTransaction
     * unchanged.
     */
    fun receiveAchievementReward(achieveId: String, userId: String, isTurnOn: Int, listener: TransactionEndListener<ResponseDto<*>>) =
            executeTransaction(UnlockAchievementTransaction(achieveId, userId, isTurnOn).apply { endListener = listener })

    /**
     * Suspend search with defaults start 0 and size 10; it returns the response directly, and
     * failures surface as BaseDALException.
     */
    @Throws(BaseDALException::class)
    suspend fun searchGames(keyword: String, reqId: String = "", start: Int = 0, size: Int = 10): ResponseDto<SearchResultDto?>? = ComponentManager.getInstance()
        .netRequestEngine
        .request(null, SearchGamesRequest(keyword, reqId, start, size), null)

    /**
     * Keyword-only variant that returns the same SearchResultDto shape as searchGames.
     */
    @Throws(BaseDALException::class)
    suspend fun searchKeyword(keyword: String): ResponseDto<SearchResultDto?>? = ComponentManager.getInstance()
        .netRequestEngine
        .request(null, SearchKeywordRequest(keyword), null)

    /**
     * Returns an AchievementCensusDto for the given user id.
     */
    fun getAchievementCensus(userId: String, listener: TransactionEndListener<ResponseDto<AchievementCensusDto>>) =
        executeTransaction(AchievementCensusTransaction(userId).apply { endListener = listener })

    /**
     * Returns an AchievementPageDto for the given user id.
     */
    fun getAchievementPage(userId: String, listener: TransactionEndListener<ResponseDto<AchievementPageDto>>) =
        executeTransaction(AchievementPageTransaction(userId).apply { endListener = listener })

    /**
     * Returns a single GameAchvDto for one badge and user.
     */
    fun getGameAchievement(badgeId: String, userId: String, listener: TransactionEndListener<ResponseDto<GameAchvDto>>) =
        executeTransaction(GameAchvTransaction(badgeId, userId).apply { endListener = listener })

    /**
     * Uses UpdateConfigTransaction, while getUpdateGuide below uses VersionTransaction for the
     * same package argument.
     */
    fun getUpdateConfig(pkgName: String, listener: TransactionEndListener<ResponseDto<UpdateConfigDto>>?) =
            executeTransaction(UpdateConfigTransaction(pkgName).apply { endListener = listener })

    /**
     * The reply is an UpdateGuideDto for the given package.
     */
    fun getUpdateGuide(pkgName: String, listener: TransactionEndListener<ResponseDto<UpdateGuideDto>>?) =
            executeTransaction(VersionTransaction(pkgName).apply { endListener = listener })

    /**
     * Paged by start and size for one user, with no page head type.
     */
    fun getForumLevel(userId: String, start: Int, size: Int, listener: TransactionEndListener<PageResponseDto<ForumLevelDto, Any>>) {
        executeTransaction(CommunityLevelListTransaction(userId, start, size).apply { endListener = listener })
    }

    /**
     * Uses BusinessRecordsRequest, while getBusinessRecordsPage below uses BusinessRecordRequest.
     * Both take the same arguments and listener type, so pick by the request class the backend
     * expects.
     */
    fun getBusinessRecords(pageNo: Long, pageSize: Int, businessId: String, listener: TransactionEndListener<PageResponseDto<UserDto, BusinessRecordPageHead>>) =
            executePageRequest(BusinessRecordsRequest(pageNo, pageSize, businessId), listener)

    /**
     * Same arguments and reply type as getBusinessRecords but a different request class.
     */
    fun getBusinessRecordsPage(pageNo: Long, pageSize: Int, businessId: String, listener: TransactionEndListener<PageResponseDto<UserDto, BusinessRecordPageHead>>) = executePageRequest(BusinessRecordRequest(pageNo, pageSize, businessId), listener)

    /**
     * Pages official accounts with a page number and size, and the reply head is an
     * OfficialPageHead.
     */
    fun getOfficialPage(page: Int, size: Int, listener: TransactionEndListener<PageResponseDto<OfficialV2Dto, OfficialPageHead>>) = executePageRequest(PageListRequest(page, size), listener)

    fun cancelCollectPackage(owner: LifecycleOwner, pkgName: String, action: (ResponseDto<*>) -> Unit) {
        // Collect type "2" with false, the reverse of collectPackage.
        sendCollect(owner, "2", pkgName, false, action)
    }

    fun likeTopic(owner: LifecycleOwner, tid: String, toCollect: Boolean, action: (ResponseDto<*>) -> Unit) {
        // Collect type "3"; the toCollect flag decides whether the topic is collected or
        // uncollected.
        sendCollect(owner, "3", tid, toCollect, action)
    }

    /**
     * moduleId has no default but follows the defaulted listType, start and size, so callers that
     * rely on the defaults must pass moduleId by name.
     */
    @Throws(BaseDALException::class)
    suspend fun getThreadList(pkgName: String, listType: Int = 1, start: Int = 0, size: Int = 10, moduleId: Int): ResponseDto<ThreadListDto?>? {
        // Unlike getScoreRankByLocation, the result is only timed and reported; nothing is written
        // back to prefs.
        val request = ThreadListRequest(pkgName, listType, start, size, moduleId)
        val startTime = System.currentTimeMillis()
        val map = HashMap<String, String>()
        val result = ComponentManager.getInstance()
            .netRequestEngine
            .request(null, request, null) as ResponseDto<ThreadListDto?>?
        val endTime = System.currentTimeMillis()
        // Report the request's result and duration
        map["url"] = request.generateRequestBody() ?: request.url
        if (result != null) {
            map["code"] = "${result.code}"
            map["error_reason"] = "${result.msg}"
        } else {
            // A null result is still reported with code "-1", so each call yields one event.
            map["code"] = "-1"
            map["error_reason"] = "result is null"
        }
        // Elapsed milliseconds between the two clock readings around the request.
        map["connector_dur"] = "${endTime - startTime}"
        map["type"] = "0"
        ExploreStatistics.recordEvent("10_1009", "10_1009_001", map
        )
        return result
    }

    /**
     * Loads one thread by id into a ThreadInstanceDto.
     */
    fun getThreadInstance(tid: Long, listener: TransactionEndListener<ResponseDto<ThreadInstanceDto>>?) =
        executeTransaction(ThreadDetailTransaction(tid).apply { endListener = listener })

    /**
     * Returns the list of game achievements for one user.
     */
    fun getGameAchievements(userId: String, listener: TransactionEndListener<ResponseDto<List<GameAchvDto>>>) =
        executeTransaction(GameAchvListTransaction(userId).apply { endListener = listener })

    /**
     * Sends ResourceDetailRequest for the review id through executeRequest and reports an untyped
     * reply.
     */
    fun deleteReview(rid: Long, listener: TransactionEndListener<ResponseDto<Any>>) {
        executeRequest(ResourceDetailRequest(rid), listener)
    }

    /**
     * Sends PhoneDeviceNameRequest with no arguments and reads the reply as a String.
     */
    fun getCurrentSession(listener: TransactionEndListener<ResponseDto<String>>?) {
        executeRequest(PhoneDeviceNameRequest(), listener)
    }

    /**
     * Reads the module list for a thread and package through ThreadModulesRequest.
     */
    fun getThreadModules(tid: Long, pkgName: String, listener: TransactionEndListener<ResponseDto<List<ThreadModuleResDto>>>?) {
        executeRequest(ThreadModulesRequest(tid, pkgName), listener)
    }

    /**
     * Sends the caller's module list for a thread through ThreadGetClassifyTransaction; the
     * listener is typed for a nullable ResponseDto.
     */
    fun updateThreadModules(tid: Long, pkgName: String, list: List<ThreadModuleDto>, listener: TransactionEndListener<ResponseDto<*>?>?) {
        executeTransaction(ThreadGetClassifyTransaction(tid, pkgName, list).apply { endListener = listener })
    }

    /**
     * The type byte goes into ThreadActionRequest with the thread and action ids, and the reply is
     * read as an Int.
     */
    fun getActionStatus(tid: Long, actId: Long, type: Byte, listener: TransactionEndListener<ResponseDto<Int>>) =
        executeRequest(ThreadActionRequest(tid, actId, type), listener)

    /**
     * Tied to the given Lifecycle like removeMessages, sending the user id, business ids and
     * action type through UserDataRequest.
     */
    fun queryUserData(lifeCycle: Lifecycle, userId: String, businessId: Long, actionType: Int, parentBusinessId: Long, listener: TransactionEndListener<ResponseDto<String>>) {
        requestWithLifecycle(lifeCycle, UserDataRequest(userId, businessId, actionType, parentBusinessId), listener)
    }

}
