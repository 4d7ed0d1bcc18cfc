/*
 * Binds a game summary card to a list item, showing a cover image, an optional title, a tag and a
 * game row with a play or download button. bind2 stores the card data and its DTO in cardData and
 * appCardDto. The click handlers set up in init read those fields when a click happens, so they
 * always act on the most recently bound card. Each click records a statistics event and then
 * routes to the card's action, the game detail page, a market, an H5 mini game or the installed
 * app. onTrack adds fields from the same state to tracking params, and the blur and ratio helpers
 * are internal so other classes in the module can use them.
 */
package com.oplus.games.explore.card

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt
import app.explore.binding.ExpItemCardGameTwoBinding
import app.bradanex.H5Navigator
import com.heytap.cdo.card.domain.dto.games.GamesAppSummaryCardDto
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setThrottleClick
import com.oplus.common.ktx.setItemOffset
import com.oplus.games.core.RouteParamsBuilder
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.core.utils.AppInfoUtils
import com.oplus.games.core.utils.intDpToPx
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.utils.GameJumper
import router.ExpRouter
import log.Logger
import tracking.TrackListener
import tracking.TrackParams
import tracking.collectTrackParams
import tracking.setTrackerToView

class GameCardViewHolder(
    private val viewBinding: ExpItemCardGameTwoBinding
) : BaseCardViewHolder(viewBinding.root), TrackListener {

    /**
     * Set in bind2 only when the data is ExploreCardData; the safe cast leaves it null when the
     * card DTO is of another type.
     */
    internal var appCardDto: GamesAppSummaryCardDto? = null
    internal var cardData: ExploreCardData? = null

    init {
        // Attaches this holder as the tracker for itemView; onTrack below is how it adds its own
        // fields to the params collected from its views.
        itemView.setTrackerToView(this)
        //设置item 与 item之间的margin
        setItemOffset(itemView, Rect(0, 0, 0, 15.dpToPx(itemView.context)))
        // Cover click: click_type "2", and the route is the card's actionParam, or an empty string
        // when nothing is bound.
        viewBinding.contentImg.setThrottleClick {
            val trackParams = TrackParams().apply { put("click_type", "2") }
            ExploreStatistics.record("10_1002", "10_1002_001", it.collectTrackParams(trackParams))
            val route = appCardDto?.actionParam ?: ""
            val clickTrackInfo = it.collectTrackParams(trackParams, true)
            CdoRouter.jump(itemView.context, route, RouteParamsBuilder.toParams(clickTrackInfo))
        }
        viewBinding.gameClickArea.setThrottleClick { view ->
            val trackParams = TrackParams().apply {
                put("click_type", "1")
            }
            ExploreStatistics.record(
                "10_1002",
                "10_1002_001",
                view.collectTrackParams(trackParams)
            )
            // Builds the query "pkg_name=<package>" for the detail route; with no summary DTO it
            // becomes "pkg_name=" with an empty value.
            val route = "pkg_name=${appCardDto?.gamesAppSummaryDto?.pkgName ?: ""}"
            CdoRouter.jump(
                itemView.context,
                RouterUrlBuilder.build("/exp/game_detail", route),
                RouteParamsBuilder.toParams(view.collectTrackParams(trackParams, true)))
        }
        viewBinding.playArea.setThrottleClick(ItemClickPerformer(viewBinding))
        viewBinding.playBtn.setThrottleClick {
            // The button reads the package name again at click time instead of caching the label
            // state chosen in bind2.
            val gamePkgName = appCardDto?.gamesAppSummaryDto?.pkgName ?: ""
            val appExist = AppInfoUtils.isAppExist(it.context, gamePkgName)
            val isMiniGame = gamePkgName.startsWith("minigame.heytap.")
            val h5OnlineUrl = ExpRouter.callMethod<String>("h5_app_database", itemView.context, gamePkgName)
            try {
                // Chooses the branch like this: a missing regular app, or a missing mini game
                // without an H5 URL, goes to the market. A mini game with an H5 URL launches in H5
                // whether or not it is installed. Any other installed app is launched directly.
                if (!appExist && (!isMiniGame || TextUtils.isEmpty(h5OnlineUrl))) {
                    val oneLinkUrl = appCardDto?.gamesAppSummaryDto?.onelink
                    Logger.log("GameHolder", "oneLinkUrl=$oneLinkUrl")
                    GameJumper.jumpToMarket(
                        itemView.context,
                        oneLinkUrl,
                        appCardDto?.gamesAppSummaryDto?.downloadJumpType ?: 0,
                        gamePkgName,
                        it.collectTrackParams()
                    )
                    Logger.log("GameHolder", "tackInfo=${it.collectTrackParams()}")
                } else {
                    ExploreStatistics.record(
                        "10_1010",
                        "10_1010_002",
                        it.collectTrackParams(TrackParams()),
                    )
                    if (isMiniGame && !TextUtils.isEmpty(h5OnlineUrl)) {
                        // TrackParams is used as a plain HashMap here, so these fields form a new
                        // map and are not the view's collected params.
                        val params: HashMap<String, String> = TrackParams()
                        val pageNum = it.collectTrackParams()["page_num"]
                        // Falls back to "30001" when the collected params have no page_num.
                        params["pre_page_num"] = pageNum ?: "30001"
                        params["page_num"] = "253"
                        params["pkg_name"] = gamePkgName
                        ExpRouter.callMethod<Any>("h5_games_sort", gamePkgName, itemView.context)
                        H5Navigator.launchH5Game(itemView.context, gamePkgName, h5OnlineUrl, params)
                    } else {
                        ExpRouter.callMethod<Any>("launch_app", gamePkgName)
                    }
                }
            } catch (e: Exception) {
                // Exceptions from any branch are printed and swallowed, so a failed jump leaves
                // the screen unchanged.
                e.printStackTrace()
            }
        }
    }

    private fun hideOptionalViews() {
        viewBinding.clGameArea.visibility = View.GONE
        viewBinding.contentTitle.visibility = View.GONE
        viewBinding.tagArea.visibility = View.GONE
    }

    @SuppressLint("CheckResult")
    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // Recycled holders keep the previous card's visibility, so the optional views are hidden
        // first and shown again only for data the new card actually has.
        hideOptionalViews()
        if (data is ExploreCardData) {
            this.cardData = data
            this.appCardDto = data.getCardDto() as? GamesAppSummaryCardDto
        }
        // The cover URL gets a fixed suffix appended, and CoverLoader receives this holder and the
        // binding to handle the load.
        this.appCardDto?.let { cardDto ->
            viewBinding.contentImg.loadImage(
                url = cardDto.cover + ".w936-h526-q70.webp",
                loadController = CoverLoader(cardDto, this, viewBinding)
            )
            if (cardDto.title.isNullOrEmpty()) {
                viewBinding.contentTitle.visibility = View.GONE
            } else {
                viewBinding.contentTitle.text = cardDto.title
                viewBinding.contentTitle.visibility = View.VISIBLE
            }
            if (cardDto.tagName.isNullOrEmpty().not()) {
                viewBinding.tagTitle.text = cardDto.tagName
                // Unknown or null tags fall back to the fire icon; for example, tag "7" shows
                // game_tag_fire.
                val icon = mTagIcon.getOrDefault(cardDto.tag, R.drawable.game_tag_fire)
                viewBinding.tagIcon.setImageResource(icon)
                viewBinding.tagArea.visibility = View.VISIBLE
            }
            cardDto.gamesAppSummaryDto?.let { appSummaryCardDto ->
                viewBinding.clGameArea.visibility = View.VISIBLE
                // Pixel size for the icon URL; at density 3.0, 46dp gives
                // "<icon>.w138-h138-q70.webp", and a null appIcon loads an empty string.
                val iconWidth = 46.intDpToPx()
                viewBinding.gameIcon.loadImage(appSummaryCardDto.appIcon?.let { "${it}.w${iconWidth}-h${iconWidth}-q70.webp" } ?: "")
                viewBinding.tvGameTitle.text = appSummaryCardDto.appName ?: ""
                viewBinding.tvGameDesc.text = appSummaryCardDto.recommendDesc ?: ""
                val gamePkgName = appSummaryCardDto.pkgName
                // Packages with the mini-game prefix count as installed, so they get the play
                // style even when no app is present.
                val appInstalled = AppInfoUtils.isAppExist(itemView.context, gamePkgName) ||
                    gamePkgName.startsWith("minigame.heytap.")
                if (appInstalled) {
                    viewBinding.playBtn.setText(R.string.play)
                    viewBinding.playBtn.setBackgroundResource(R.drawable.exp_gd_play_bg)
                    viewBinding.playBtn.setTextColor("#d9ffffff".toColorInt())
                } else {
                    viewBinding.playBtn.setText(R.string.download)
                    viewBinding.playBtn.setTextColor("#d9000000".toColorInt())
                    viewBinding.playBtn.setBackgroundResource(R.drawable.exp_gd_download_bg)
                }
            }

        }
    }

    /**
     * Stat entries are added last, so any key they share with pkg_name, card_pos or resource_num
     * overrides those values.
     */
    override fun onTrack(trackParams: TrackParams) {
        val gamePkgName = appCardDto?.gamesAppSummaryDto?.pkgName
        trackParams.put("pkg_name", gamePkgName ?: "")

        // 设置card_pos 卡片位置
        trackParams["card_pos"] = currentPosition.toString()
        trackParams["resource_num"] = cardData?.resourceNum ?: ""
        appCardDto?.stat?.let {
            trackParams.putAll(it)
        }
    }

    /**
     * Only ConstraintLayout children are changed; for any other layout params this does nothing.
     * The ratio uses ConstraintLayout's string format, such as "16:9".
     */
    internal fun setDimensionRatio(view: View, ratio: String) {
        if (view.layoutParams is ConstraintLayout.LayoutParams) {
            (view.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
        }
    }

    /**
     * Returns a transparent drawable when either size is zero or negative.
     */
    internal fun createBlurredDrawable(drawable: Drawable, width: Int, height: Int): Drawable {
        if (width <= 0 || height <= 0) return ColorDrawable(Color.TRANSPARENT)

        //super blur
        System.currentTimeMillis()
        val context = itemView.context
        // Draws and blurs at one eighth of the size to keep the work small; for example, 936x526
        // becomes a 117x65 bitmap through integer division.
        val blurRatio = 8//use a very small bitmap for blur which about little much performance
        // 25 is the largest radius that ScriptIntrinsicBlur accepts.
        val radius = 25f
        drawable.setBounds(0, 0, drawable.intrinsicWidth / blurRatio, drawable.intrinsicHeight / blurRatio)
        val bitmap = createBitmap(width / blurRatio, height / blurRatio)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        // Darkens the scaled image with a translucent black layer before blurring.
        canvas.drawColor("#4D000000".toColorInt())
        val rs = RenderScript.create(context)
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // A failure inside the blur is swallowed, and the darkened but unblurred bitmap is
        // returned instead.
        runCatching {
            blur.setRadius(radius)
            val input = Allocation.createFromBitmap(rs, bitmap)
            val output = Allocation.createFromBitmap(rs, bitmap)
            blur.setInput(input)
            blur.forEach(output)
            output.copyTo(bitmap)
            input.destroy()
            output.destroy()
        }
        // The script and the RenderScript context are destroyed on both the success and the
        // failure path.
        blur.destroy()
        rs.destroy()
        return BitmapDrawable(bitmap)
    }

    /**
     * Maps the tag strings "1" to "4" onto icons; bind2 looks up cardDto.tag here.
     */
    companion object {
        /**
         * 标签类型对应的图标
         */
        private val mTagIcon = mapOf(
            "1" to R.drawable.game_tag_star,
            "2" to R.drawable.game_tag_note,
            "3" to R.drawable.game_tag_praise,
            "4" to R.drawable.game_tag_fire
        )
    }

}
