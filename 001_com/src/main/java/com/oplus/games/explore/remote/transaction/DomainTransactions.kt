package com.oplus.games.explore.remote.transaction

import android.net.Uri
import com.heytap.global.community.dto.res.GameAchvDto
import com.heytap.global.community.dto.res.OverseasReddotDto
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.ReviewAuditMsgDto
import com.heytap.global.community.dto.res.UpdateConfigDto
import com.heytap.global.community.dto.res.achievement.MedalGuideDto
import com.heytap.global.community.dto.res.userspace.CollectDto
import com.heytap.global.community.dto.res.userspace.UploadResultDto
import com.heytap.global.community.dto.res.userspace.UserActionListDto
import com.nearme.network.exception.BaseDALException
import com.nearme.network.request.IRequest
import com.oplus.games.explore.remote.request.BadgeDisplayRequest
import com.oplus.games.explore.remote.request.CollectRequest
import com.oplus.games.explore.remote.request.CommonConfigRequest
import com.oplus.games.explore.remote.request.GameAchvListRequest
import com.oplus.games.explore.remote.request.GameAchvRequest
import com.oplus.games.explore.remote.request.ImageUploadRequest
import com.oplus.games.explore.remote.request.MedalGuideRequest
import com.oplus.games.explore.remote.request.RedDotRequest
import com.oplus.games.explore.remote.request.ReportRequest
import com.oplus.games.explore.remote.request.ReviewAuditRequest
import com.oplus.games.explore.remote.request.UnlockAchievementRequest
import com.oplus.games.explore.remote.request.UpdateConfigRequest
import com.oplus.games.explore.remote.request.UserActionsRequest
import log.Logger

/**
 * Sends one request through the network engine; a BaseDALException is reported as 500 (to the end
 * listener as its failure) and gives null, any returned response is reported as success whatever
 * code it carries.
 */
open class ExploreRequestTransaction<T>(private val req: IRequest) : RequestTransaction<T>() {
    override fun onTask(): T? {
        var result: T? = null
        try {
            result = request4<T>(req)
            notifySuccess(result, 200)
        } catch (e: BaseDALException) {
            Logger.w(javaClass.simpleName, "onTask failed: $e")
            notifyFailed(500, e)
            // run() hands what onTask throws to the end listener as the failure.
            if (endListener != null) throw e
        }
        return result
    }
}

class BadgeDisplayTransaction(badgeId: String, userId: String, isTurnOn: Int) :
    ExploreRequestTransaction<ResponseDto<*>>(BadgeDisplayRequest(badgeId, userId, isTurnOn))

class CollectListTransaction(collectType: Int, start: Int, size: Int) :
    ExploreRequestTransaction<ResponseDto<CollectDto?>?>(CollectRequest(collectType, start, size))

class CommonConfigTransaction : ExploreRequestTransaction<ResponseDto<HashMap<String, String>>>(CommonConfigRequest())

class GameAchvListTransaction(userId: String) : ExploreRequestTransaction<ResponseDto<List<GameAchvDto>>>(GameAchvListRequest(userId))

class GameAchvTransaction(badgeId: String, userId: String) :
    ExploreRequestTransaction<ResponseDto<GameAchvDto>>(GameAchvRequest(badgeId, userId))

class ImageUploadTransaction(uri: Uri) :
    ExploreRequestTransaction<ResponseDto<UploadResultDto>>(ImageUploadRequest(uri, "community"))

class InboxTransaction(pkgName: String?) : ExploreRequestTransaction<ResponseDto<OverseasReddotDto>>(RedDotRequest(pkgName))

class MedalGuideTransaction(id: Int, userId: String) :
    ExploreRequestTransaction<ResponseDto<MedalGuideDto>>(MedalGuideRequest(id, userId))

class ReportContentTransaction(tid: Long, reason: String) :
    ExploreRequestTransaction<ResponseDto<*>?>(ReportRequest(1, tid, reason))

class ReportUserTransaction(tid: Long, reason: String) :
    ExploreRequestTransaction<ResponseDto<*>?>(ReportRequest(2, tid, reason))

class ReviewAuditTransaction(pkg: String, rid: Long) :
    ExploreRequestTransaction<ResponseDto<ReviewAuditMsgDto>>(ReviewAuditRequest(pkg, rid))

class UnlockAchievementTransaction(achieveId: String, userId: String, isTurnOn: Int) :
    ExploreRequestTransaction<ResponseDto<*>>(UnlockAchievementRequest(achieveId, userId, isTurnOn))

class UpdateConfigTransaction(pkgName: String) :
    ExploreRequestTransaction<ResponseDto<UpdateConfigDto>>(UpdateConfigRequest(pkgName))

class UserActionsTransaction(userId: String, startIndex: Int, endIndex: Int, momentsType: Int) :
    ExploreRequestTransaction<ResponseDto<UserActionListDto>>(UserActionsRequest(userId, startIndex, endIndex, momentsType))
