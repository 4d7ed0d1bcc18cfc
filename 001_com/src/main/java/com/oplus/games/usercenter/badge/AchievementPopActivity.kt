package com.oplus.games.usercenter.badge

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.ExpAchievementPopActivityBinding
import app.inject.Route
import com.heytap.global.community.dto.res.achievement.MedalDetailDto
import com.oplus.common.ktx.applyInsets
import com.oplus.common.ktx.showToast
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.ext.isFastClick
import com.oplus.games.stat.BaseTrackActivity

/**
 * One medal of a user ("/exp/achievement_pop" with "achieve_id" and "user_id", a medal's tap on the
 * achievements page; the about screen opens it with "achieve_id" alone, for the signed-in user): its
 * levels from the medal guide, opened at the highest level won, the arrows turning to the level
 * before or after; the signed-in owner's switch shows the medal to others.
 */
@Route(path = ["/exp/achievement_pop"])
class AchievementPopActivity : BaseTrackActivity() {

    override val pageNum: String = ""

    private val viewModel: AchieveViewModel by ViewModelLazy(AchieveViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val binding by lazy { ExpAchievementPopActivityBinding.inflate(layoutInflater) }

    private var achieveId = ""
    private var userId = ""
    private var levels: List<MedalDetailDto> = emptyList()
    private var index = 0
    private var display = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setDecorFitsSystemWindows(false)
        window.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)
        binding.root.applyInsets(o = this)
        lifecycle.addObserver(viewModel)
        val params = intent?.getBundleExtra("parma_all")
        achieveId = params?.getString("achieve_id") ?: ""
        userId = params?.getString("user_id") ?: AccountManagerImpl.getUserId()
    }

    override fun onInitViews() {
        binding.close.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }
        binding.leftArrow.setOnClickListener { showLevel(index - 1) }
        binding.rightArrow.setOnClickListener { showLevel(index + 1) }
        binding.switchImage.setOnClickListener {
            if (it.isFastClick(1000L)) return@setOnClickListener
            viewModel.switchMedal(achieveId, userId, if (display) 0 else 1)
        }
        // Anyone other than the logged-in owner of this medal cannot see the switch panel.
        if (userId != AccountManagerImpl.getUserId() || !AccountManagerImpl.isLogin()) {
            binding.switchPanel.visibility = View.GONE
        }
    }

    override fun observeViewModel() {
        viewModel.guide.observe(this) { guide ->
            if (guide != null) {
                levels = guide.detailDtoList.orEmpty()
                showSwitch(guide.isDisplay)
                showLevel(levels.indexOfLast { it.win == 1 }.coerceAtLeast(0))
            }
        }
        viewModel.switchLiveData.observe(this) {
            if (it) showSwitch(!display) else showToast(ExploreResources.string.no_network_connection_empty_tips)
        }
    }

    override fun initData() {
        achieveId.toIntOrNull()?.let { viewModel.loadGuide(it, userId) }
    }

    private fun showSwitch(on: Boolean) {
        display = on
        binding.switchImage.setImageResource(
            if (on) ExploreResources.drawable.exp_badge_switch_on else ExploreResources.drawable.exp_badge_switch_off
        )
    }

    private fun showLevel(i: Int) {
        val level = levels.getOrNull(i) ?: return
        index = i
        binding.achieve.showAchievement(level.picUrl, level.win)
        binding.achieveTitle.text = level.medalName
        binding.achieveLevelInfo.text = "LV ${level.medalLevel}"
        binding.desc.text = level.medalDesc
        binding.levelProgress.setLevel(level)
        binding.leftArrow.visibility = if (i > 0) View.VISIBLE else View.INVISIBLE
        binding.rightArrow.visibility = if (i < levels.size - 1) View.VISIBLE else View.INVISIBLE
    }
}
