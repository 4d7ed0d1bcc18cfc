/*
 * Shows a popup for one achievement badge and lets its owner switch the badge on or off.
 * onTrackRefresh reads the badge either as JSON from the intent or as ids that BadgeViewModel
 * loads, and bindBadge fills the views from either source. A tap on the switch asks the view model
 * for the opposite state, but curSwitchState and the icon change only when switchLiveData reports
 * success. Closing by the close icon or by back sets RESULT_OK, logs a click event built from the
 * last bound badge, and finishes with no transition animation.
 */
package com.oplus.games.usercenter.badge

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.ExpBadgePopBinding
import app.inject.Route
import com.heytap.global.community.dto.res.GameAchvDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.oplus.common.entity.NetworkMonitor
import com.oplus.common.ktx.applyInsets
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.showToast
import com.oplus.games.core.utils.DateUtils
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.ext.isFastClick
import com.oplus.games.stat.BaseTrackActivity

@Route(path = ["/exp/badge_pop"])
class BadgeDialogActivity : BaseTrackActivity() {

    companion object {
        /**
         * Compared against curSwitchState, whose values come from the badge's isTurnOn field.
         */
        var OFF = 0

        var ON = 1
    }

    override val pageNum: String = ""

    /**
     * Scoped to this activity's ViewModelStore; onCreate also registers it as a lifecycle
     * observer.
     */
    private val viewModel: BadgeViewModel by ViewModelLazy(BadgeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    private val binding: ExpBadgePopBinding by lazy {
        ExpBadgePopBinding.inflate(layoutInflater)
    }

    private var badgeId = ""
    private var userId = ""
    private var beanJson = ""

    private lateinit var gameAchvBean: GameAchvDto

    /**
     * Starts as an empty DTO, so trackClick logs nothing until a badge with a non-empty name key
     * is bound.
     */
    private var pendingAchv: GameAchvDto = GameAchvDto()

    private var lastClickTime = 0L

    private fun bindBadge(dto: GameAchvDto) {
        binding.badgeImage.loadImage(dto.picUrl)
        binding.badgeTitle.text = dto.nameTranslateKey
        binding.badgeDesc.text = dto.descTranslateKey
        binding.badgeDesc.movementMethod = ScrollingMovementMethod()
        // Only win == 1 shows a date; receiveTime is in seconds and is scaled to milliseconds for
        // formatting.
        binding.badgeDate.text = if (dto.win == 1) {
            getString(
                ExploreResources.string.exp_badge_acruied_on,
                DateUtils.formatTime("yyyy-MM-dd", dto.receiveTime * 1000L)
            )
        } else {
            getString(ExploreResources.string.exp_badge_not_receive)
        }
        // Any isTurnOn other than 0 shows the "on" icon, but only 1 counts as ON when the next
        // request is built.
        curSwitchState = dto.isTurnOn
        binding.switchImage.setImageResource(
            if (dto.isTurnOn == 0) {
                ExploreResources.drawable.exp_badge_switch_off
            } else {
                ExploreResources.drawable.exp_badge_switch_on
            }
        )
        // Captured when the badge is bound, so the listener sees the win value of that badge; a
        // later bindBadge replaces the listener.
        val isWin = dto.win
        pendingAchv = dto
        binding.switchImage.setOnClickListener {
            if (it.isFastClick(1000L)) return@setOnClickListener
            // A null network state is not false, so the request still goes ahead.
            if (NetworkMonitor.networkState.value?.isConnected == false) {
                showToast(ExploreResources.string.no_network_connection_empty_tips)
                return@setOnClickListener
            }
            if (isWin == 0) {
                showToast(ExploreResources.string.exp_badge_have_not_earned)
                return@setOnClickListener
            }
            // Sends 0 when the switch is ON and 1 otherwise; curSwitchState stays unchanged until
            // switchLiveData reports the result.
            viewModel.switchBadge(
                badgeId,
                userId,
                if (curSwitchState == ON) 0 else 1
            )
        }
    }

    private fun trackClick() {
        // click_status is the inverse of the current state: "1" when the switch is 0, otherwise
        // "0".
        pendingAchv.nameTranslateKey?.takeIf { it.isNotEmpty() }?.let {
            logEvent(
                "10_1002",
                "10_1002_027",
                "title_name" to it,
                "click_status" to if (curSwitchState == 0) "1" else "0",
                "title_status" to pendingAchv.win.toString()
            )
        }
    }

    /**
     * Updates lastClickTime only on a non-double click. With clicks at 0 ms, 600 ms and 1200 ms,
     * the 600 ms click is a double and the 1200 ms click is not, since it is 1200 ms after the
     * last recorded time. The first call is never a double because lastClickTime starts at 0.
     */
    private fun isDoubleClick(): Boolean {
        val curTime = System.currentTimeMillis()
        val interval = curTime - lastClickTime
        return if (0 < interval && interval < 1000) {
            true
        } else {
            lastClickTime = curTime
            false
        }
    }

    private var curSwitchState = 0

    // Flips the stored switch state and updates the switch icon accordingly
    private fun setSwitchState(state: Int) {
        if (state == ON) {
            curSwitchState = OFF
            binding.switchImage.setImageResource(ExploreResources.drawable.exp_badge_switch_off)
        } else {
            curSwitchState = ON
            binding.switchImage.setImageResource(ExploreResources.drawable.exp_badge_switch_on)
        }
    }

    override fun onTrackRefresh() {
        super.onTrackRefresh()
        val intent = intent
        beanJson = intent?.getStringExtra("badge_json") ?: ""
        // badgeId and userId are still read on the JSON path, because the switch request needs
        // them.
        if (beanJson.isNotBlank()) {
            badgeId = intent.getStringExtra("badge_id") ?: ""
            userId = intent?.getStringExtra("user_id") ?: ""
        } else {
            // Without JSON, the ids come from the "parma_all" bundle. If either id is empty,
            // nothing is loaded and the views stay unbound.
            badgeId = intent?.getBundleExtra("parma_all")?.getString("badge_id") ?: ""
            userId = intent?.getBundleExtra("parma_all")?.getString("user_id") ?: ""
        }
        binding.closeImage.setOnClickListener {
            setResult(Activity.RESULT_OK)
            trackClick()
            finish()
            overridePendingTransition(0, 0)
        }
        if (beanJson.isNotBlank()) {
            gameAchvBean = GsonUtil.fromJson(beanJson, GameAchvDto::class.java)
            bindBadge(gameAchvBean)
        } else if (badgeId.isNotEmpty() && userId.isNotEmpty()) {
            viewModel.loadBadge(badgeId, userId)
        }
        // Hides the switch panel when the badge belongs to another user or no one is logged in.
        if (userId != AccountManagerImpl.getUserId() || !AccountManagerImpl.isLogin()) {
            binding.swPanel.visibility = View.GONE
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.achvLiveData.observe(this) { dto ->
            if (dto != null) {
                bindBadge(dto)
            }
        }
        viewModel.switchLiveData.observe(this) {
            if (it) {
                // setSwitchState flips whatever state it is given, so passing the current state
                // makes curSwitchState the value just requested from switchBadge; a failed request
                // leaves it as it was. The toast below reads the flipped value, so this call must
                // come first.
                setSwitchState(curSwitchState)
                if (curSwitchState == ON) {
                    showToast(ExploreResources.string.exp_badge_succ_switch)
                } else {
                    showToast(ExploreResources.string.exp_badge_succ_switch_cancel)
                }
            } else {
                // Any unsuccessful switch result shows the no-network message.
                showToast(ExploreResources.string.no_network_connection_empty_tips)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge behind a transparent status bar; applyInsets on the root then pads
        // the content.
        window.setDecorFitsSystemWindows(false)
        window.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)
        binding.root.applyInsets(o = this)
        lifecycle.addObserver(viewModel)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back does the same as the close icon, and the key event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK)
            trackClick()
            finish()
            overridePendingTransition(0, 0)
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the transition animation again whenever the activity pauses or stops.
        overridePendingTransition(0, 0)
    }

    override fun onStop() {
        super.onStop()
        overridePendingTransition(0, 0)
    }
}
