/*
 * Binds one ranking-list item: the icon, rank number, rank-change badge, rating, review count and
 * a row of prize tags that fits the container's width. bind2 first resets state through
 * clearViews, stores the payload in cardData and then fills the views. The prize tags are added in
 * a posted runnable, after layout, so that the container width is known. The click handler set in
 * init and onTrack both read cardData when they run, so they use the item bound last.
 */
package com.oplus.games.explore.card

import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import common.fragment.ExploreCardCallback
import com.heytap.global.community.dto.res.detail.GameRankMsgDto
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.measureView
import com.oplus.common.ktx.setThrottleClick
import com.oplus.common.ktx.setPaddingRect
import com.oplus.games.core.RouteParamsBuilder
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.utils.RatingFormatter
import app.explore.binding.GameRankItemBinding
import kotlin.math.abs
import tracking.TrackListener
import tracking.TrackParams
import tracking.collectTrackParams
import tracking.setTrackerToView

/**
 * 排行榜卡片列表项
 *
 * @constructor 创建排行卡片 ViewHolder
 * @param itemView 卡片根视图
 */
class GameRankCard(itemView: View) : BaseCardViewHolder(itemView), ExploreCardCallback,
    TrackListener {

    private val binding = GameRankItemBinding.bind(itemView)

    /** 当前绑定的排行数据，供点击跳转与曝光埋点使用。 */
    private var cardData: GameRankMsgDto? = null

    init {
        // 注册曝光埋点
        itemView.setTrackerToView(this)
        // cardData is read at tap time, not at init. Before any successful bind, the string
        // template renders the missing package name as the text "null".
        itemView.setThrottleClick {
            // The same TrackParams object goes to both collectTrackParams calls: first for the
            // statistics record, then with true for the route parameters.
            val trackParams = TrackParams()
            ExploreStatistics.record("10_1002", "10_1002_001", it.collectTrackParams(trackParams))
            CdoRouter.jump(
                itemView.context,
                RouterUrlBuilder.build("/exp/game_detail", "pkg_name=${cardData?.getPkgName()}"),
                RouteParamsBuilder.toParams(it.collectTrackParams(trackParams, true))
            )
        }
    }

    /**
     * 绑定卡片数据至 UI
     *
     * @param data 卡片数据，预期为 `ExtraCardData` 包含 `GameRankMsgDto` 实体
     * @param position 列表适配器中的位置索引
     */
    override fun <T : CardData> bind2(
        data: T,
        position: Int
    ) {
        super.bind2(data, position)
        // Holders are recycled, and each branch below sets only some views, so visibility and
        // translationY left by a previous item must be reset first.
        clearViews()
        itemView.setPaddingRect(Rect(0, 0, 0, 8.dpToPx(itemView.context)))

        val extra = (data as? CardItem)?.payload
        // Data that is not a CardItem, or a payload of another type, returns here with the views
        // cleared and cardData still holding its previous value.
        val gameRankMsgDto = extra as? GameRankMsgDto ?: return

        this.cardData = gameRankMsgDto

        // The request size comes from the icon's layout width. For example, a width of 144 gives
        // the suffix ".w144-h144-q70.webp".
        val itemWidth =
            binding.gameIcon.layoutParams.width
        binding.gameIcon.loadImage(
            "${gameRankMsgDto.getIconUrl()}.w${itemWidth}-h${itemWidth}-q70.webp"
        )
        binding.rankNum.text = gameRankMsgDto.getNum().toString()
        binding.gameTitle.text = gameRankMsgDto.getTitle() ?: ""

        // 排名变化状态更新
        if (gameRankMsgDto.isNewEntry()) {
            // A new entry shows only the 20x13dp badge, with no change number. rankNum keeps the
            // zero translation set by clearViews.
            binding.rankNew.isVisible = true
            binding.rankChangeLayout.isVisible = true
            binding.rankChangeNum.isVisible = false
            binding.rankNew.setImageResource(ExploreResources.Drawable2.exp_game_rank_new_enter)
            binding.rankNew.layoutParams.height =
                13.dpToPx(itemView.context)
            binding.rankNew.layoutParams.width =
                20.dpToPx(itemView.context)
        } else if (gameRankMsgDto.getFloatNum() > 0) {
            // A rise shows a 5x7dp arrow and the change value; for example, a float number of 3
            // displays "3".
            binding.rankNew.isVisible = true
            binding.rankNew.setImageResource(ExploreResources.Drawable2.exp_game_rank_raise_up)
            binding.rankNew.layoutParams.height =
                7.dpToPx(itemView.context)
            binding.rankNew.layoutParams.width =
                5.dpToPx(itemView.context)
            binding.rankChangeNum.text = abs(gameRankMsgDto.getFloatNum()).toString()
            binding.rankChangeNum.isVisible = true
            binding.rankChangeLayout.isVisible = true
            binding.rankNum.translationY = 0.dpToPx(itemView.context).toFloat()
        } else if (gameRankMsgDto.getFloatNum() <= 0) {
            // A zero or negative change hides the badge and number. rankChangeLayout stays hidden
            // from clearViews, and the rank number shifts down 9dp.
            binding.rankNew.isVisible = false
            binding.rankChangeNum.isVisible = false
            binding.rankNum.translationY = 9.dpToPx(itemView.context).toFloat()
        }

        // 评分与评价数
        val tagCount = gameRankMsgDto.getPrizeTags()?.size ?: 0
        // The rating views appear only when there are reviews. A rating that formats to "0" is
        // replaced by gameLow.
        if (gameRankMsgDto.getReviewNum() > 0) {
            binding.gamePointImg.isVisible = true
            binding.gamePointNum.isVisible = true
            binding.gameReviewNum.isVisible = true
            val rating = RatingFormatter.formatRating(gameRankMsgDto.getPoint())
            if (rating == "0") {
                binding.gamePointImg.isVisible = false
                binding.gamePointNum.isVisible = false
                binding.gameLow.isVisible = true
            } else {
                binding.gamePointNum.text = rating
            }
            // Counts above 999 are formatted as the plural for 999, and then "999" in the text
            // becomes "999+". For example, 1500 reviews shows the 999 string with "999+".
            if (gameRankMsgDto.getReviewNum() > 999) {
                val decimal = ExploreResources.Plurals.exp_detail_rating_count
                val str = ApplicationInitMain.getApplication().resources.getQuantityString(
                    decimal,
                    999,
                    999
                )
                binding.gameReviewNum.text = str.replace("999", "999+")
            } else {
                binding.gameReviewNum.text = ApplicationInitMain.getApplication().resources.getQuantityString(
                    ExploreResources.Plurals.exp_detail_rating_count,
                    gameRankMsgDto.getReviewNum(),
                    gameRankMsgDto.getReviewNum()
                )
            }
        } else {
            // With no reviews, only gameLow is shown. gameReviewNum stays hidden from clearViews.
            binding.gamePointImg.isVisible = false
            binding.gamePointNum.isVisible = false
            binding.gameLow.isVisible = true
        }

        if (tagCount > 0) {
            // 动态计算 PrizeTag 宽度
            val maxWidth = 30.dpToPx(itemView.context)
            val gap = 6.dpToPx(itemView.context)
            val tagHeight = 16.dpToPx(itemView.context)

            // 多于一个标签时准备“更多”视图
            val moreView: View?
            if (tagCount > 1) {
                // A new more view is built on each bind, and only when there are at least two
                // tags.
                moreView = ImageView(itemView.context).apply {
                    setBackgroundResource(ExploreResources.Drawable2.rank_tag_bg)
                    setImageResource(ExploreResources.Drawable2.exp_detail_ic_no_rating)
                }
            } else {
                moreView = null
            }

            binding.tagLayout.isVisible = true
            val currentLayout = binding.tagLayout
            // 布局完成后才能拿到标签容器宽度
            currentLayout.post {
                bindPrizeTags(currentLayout, gameRankMsgDto, maxWidth, gap, tagHeight, moreView)
            }
        } else {
            // Without tags, the center block moves down 9dp. clearViews resets this offset on the
            // next bind.
            binding.expGameRankCenterLayout.translationY = 9.dpToPx(itemView.context).toFloat()
        }
    }

    /**
     * 根据可用宽度填充奖项标签；剩余宽度恰好等于更多视图宽度时添加更多视图，宽度不足时停止。
     */
    private fun bindPrizeTags(tagLayout: LinearLayout, target: GameRankMsgDto, moreViewWidth: Int, spacing: Int, maxHeight: Int, moreView: View?) {
        // currentWidth starts at the container width and shrinks as tags are added. Each tag's
        // width is subtracted, and every tag after the first also costs the spacing. The checks
        // compare the width left before the current tag, not the tag's own width. Example: width
        // 300, moreViewWidth 90, spacing 18, tags 100 wide. Tag 0 leaves 200. Tag 1 leaves
        // 200-100-18=82. Tag 2 then stops, because 82<90.
        var currentWidth = binding.tagLayout.width
        tagLayout.removeAllViews()
        var buttonCount = 0
        val prizeTags = target.getPrizeTags().orEmpty()
        prizeTags.forEach { tag ->
            val itemIndex = buttonCount
            buttonCount++
            val btn = TextView(itemView.context).apply {
                setBackgroundResource(ExploreResources.Drawable2.rank_tag_bg)
                setTextColor("#8cffffff".toColorInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                setPadding(spacing, 0, spacing, 0)
                text = tag?.getPrizeName().toString()
            }
            val tagMeasuredWidth = btn.measureView()[0]
            if (currentWidth < moreViewWidth) {
                return
            }
            if (currentWidth == moreViewWidth) {
                // The more view's width plus its start margin add up to exactly moreViewWidth.
                // Adding it ends the loop, so no tags follow it.
                val params = LinearLayout.LayoutParams(moreViewWidth - spacing, maxHeight)
                params.marginStart = spacing
                tagLayout.addView(moreView, params)
                return
            }
            currentWidth -= tagMeasuredWidth
            val oldLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, maxHeight)
            if (itemIndex > 0) {
                oldLayoutParams.marginStart = spacing
                currentWidth -= spacing
            }
            tagLayout.addView(btn, oldLayoutParams)
        }
    }

    /**
     * 清理视图状态
     */
    override fun clearViews() {
        // This undoes the visibility and translationY changes that bind2's branches make, so each
        // bind starts from hidden ratings, badges and tags.
        binding.tagLayout.removeAllViews()
        binding.tagLayout.isVisible = false
        binding.rankChangeLayout.isVisible = false
        binding.rankNew.isVisible = false
        binding.rankChangeNum.isVisible = false
        binding.gameLow.isVisible = false
        binding.gamePointNum.isVisible = false
        binding.gamePointImg.isVisible = false
        binding.gameReviewNum.isVisible = false
        binding.rankNum.translationY = 0f
        binding.expGameRankCenterLayout.translationY = 0f
    }

    override fun onTrack(trackParams: TrackParams) {
        // An item that was never bound reports an empty pkg_name. card_pos is the holder's
        // currentPosition at track time.
        trackParams.put("pkg_name", cardData?.getPkgName() ?: "")
        trackParams.put("card_pos", currentPosition.toString())
    }
}
