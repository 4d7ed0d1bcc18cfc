/*
 * Shows a praise toggle made of a static image and an animation view, both inflated into this
 * layout. The listener added in init makes sure only one of the two is visible while an animation
 * runs. setPraised puts the image back first, then may play the animation, and finally marks the
 * image selected to reflect the state.
 */
package com.oplus.games.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.explore.binding.OpPraiseBinding

/**
 * 点赞按钮控件
 */
class OPPraiseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become direct children of this layout.
     */
    private val binding: OpPraiseBinding =
        OpPraiseBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.replyGreatAnim.addAnimatorListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                binding.replyGreatAnim.setVisibility(View.GONE)
                binding.replyGreatImg.setVisibility(View.VISIBLE)
            }

            override fun onAnimationStart(animation: Animator) {
                // Each time it starts, playback is capped at 70% of the animation's progress.
                binding.replyGreatAnim.setMaxProgress(0.7f)
                binding.replyGreatImg.setVisibility(View.GONE)
            }
        })

    }

    /**
     * 设置点赞控件状态
     * @param isPraise 是否点赞
     */
    fun setPraised(isPraise: Boolean, needAnim: Boolean = false) {
        // Putting the static image back first means a repeat call or an unpraise never leaves the
        // animation visible.
        binding.replyGreatAnim.cancelAnimation()
        binding.replyGreatAnim.setVisibility(View.GONE)
        binding.replyGreatImg.setVisibility(View.VISIBLE)
        if (needAnim) {
            // Only a change to praised is animated; unpraising with needAnim set to true just
            // shows the image. When the animation ends, the listener shows the image again.
            if (isPraise) {
                binding.replyGreatAnim.setVisibility(View.VISIBLE)
                binding.replyGreatAnim.playAnimation()
            }
        }
        binding.replyGreatImg.setSelected(isPraise)
    }

}
