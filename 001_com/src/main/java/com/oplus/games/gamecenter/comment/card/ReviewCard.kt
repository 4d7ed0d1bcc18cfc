package com.oplus.games.gamecenter.comment.card

import android.graphics.Rect
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.oplus.common.card.interfaces.CardData
import java.io.Serializable

/**
 * A game review as the comment cards show it (CommentItemHolder) and the reply page heads its
 * replies with: the author, the text and pictures, the score, the device, the praise state (0 none,
 * 1 up, 2 down) with its counts, the first reply under it, and when the card was made
 * ([timestamp], against which the shared praise state is compared).
 */
open class ReviewCard(private val viewType: Int = CommentCardFactory.VIEW_TYPE_COMMENT_ITEM) : CardData, Serializable {

    var rid: Long = 0
    var rootId: Long = 0
    var parentId: Long = 0
    var pkgName: String = ""
    var isSelf: Boolean = false
    var userId: String = ""
    var userName: String = ""
    var avatar: String = ""
    var gaList: List<String> = arrayListOf()
    var medalPic: String = ""
    var content: String = ""
    val pics: ArrayList<String> = arrayListOf()
    var score: Int = 0
    var modelName: String = ""
    var hasDeviceTime: Boolean = false
    var deviceTime: String = ""
    var createTime: Long = 0
    var isModified: Boolean = false
    var modifyStatus: Int = 0
    var modifyTime: Long = 0
    var shareUrl: String = ""
    var upNum: Int = 0
    var downNum: Int = 0
    var isUped: Boolean = false
    var isDowned: Boolean = false
    var praiseState: Int = 0
    var replyCount: Int = 0
    var replyContent: String = ""
    var replyUserName: String = ""
    /** 1 while the review is being sent. */
    var submitState: Int = 0
    val timestamp: Long = System.currentTimeMillis()

    @Transient
    private var margin: Rect? = null

    override fun getViewType() = viewType

    /** The card's outer margins in pixels. */
    fun getMargin(): Rect = margin ?: Rect().also { margin = it }
}

/** The review list's card for a review that the server sent. */
fun ReviewDto.toReviewCard(): ReviewCard = ReviewCard().also {
    it.rid = rid
    it.rootId = rootId
    it.parentId = parentId
    it.pkgName = pkgName ?: ""
    it.isSelf = isSelf
    it.userId = user?.userId ?: ""
    it.userName = user?.name ?: ""
    it.avatar = user?.avatar ?: ""
    it.gaList = user?.gaList ?: arrayListOf()
    it.medalPic = user?.medalPic ?: ""
    it.content = content ?: ""
    it.pics.addAll(pics ?: arrayListOf())
    it.score = score
    it.modelName = modelName ?: ""
    it.createTime = createTime
    it.isModified = modifyNum > 0
    it.modifyStatus = modifyStatus
    it.modifyTime = modifyTime
    it.shareUrl = shareUrl ?: ""
    it.replyCount = leafCount
    praiseDto?.let { praise ->
        it.upNum = praise.upNum
        it.downNum = praise.downNum
        it.isUped = praise.isUped
        it.isDowned = praise.isDowned
        it.praiseState = if (praise.isUped) 1 else if (praise.isDowned) 2 else 0
    }
}
