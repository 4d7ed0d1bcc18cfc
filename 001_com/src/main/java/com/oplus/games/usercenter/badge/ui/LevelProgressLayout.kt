package com.oplus.games.usercenter.badge.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.explore.binding.LevelProgressLayoutBinding
import com.heytap.global.community.dto.res.achievement.MedalDetailDto

/**
 * The level progress of the achievement pop-up, holding the level bar and its labels.
 */
class LevelProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LevelProgressLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** The level's progress towards the next one: its level, the progress made of the next one's, the next level. */
    fun setLevel(level: MedalDetailDto) {
        binding.levelProgressBar.progress = level.progressPercentage
        binding.labelOne.text = "LV ${level.medalLevel}"
        binding.labelTwo.text = "${level.currentProgress}/${level.nextProgress}"
        binding.labelThree.text = "LV ${minOf(level.medalLevel + 1, level.maxLevel)}"
    }
}
