/*
 * Implements StateView as one panel that switches between a loading spinner, a message-with-image
 * block and hidden, chosen by integer state codes. Callers can register per-state hint and image
 * resource ids first, and setLoadingState then reads them, falling back to built-in no-network,
 * no-content and loading defaults. The view starts GONE. Button clicks go through a replaceable
 * action that does nothing until setStateBtnFunction is called. setStateImgShow sets a flag that
 * later setLoadingState calls honour.
 */
package com.oplus.games.views

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.explore.binding.OpLoadingBinding
import com.oplus.common.view.StateView
import com.oplus.games.explore.ExploreResources

class ExpLoadingStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StateView {

    /**
     * Starts as a do-nothing action, so a click before setStateBtnFunction has no effect.
     */
    private var stateButtonAction: () -> Unit = NoOpAction

    /**
     * When true, the no-network and no-content states hide the image instead of loading one.
     */
    var noStateImage = false

    private val stateHintMap = hashMapOf<Int, Int>()

    private val stateImgMap = hashMapOf<Int, Int>()

    private val binding: OpLoadingBinding = OpLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = GONE
        // The lambda reads stateButtonAction at click time, so replacing the action later needs no
        // new listener.
        binding.stateButton.setOnClickListener { stateButtonAction.invoke() }
    }

    override fun setStateImgId(state: Int, imgId: Int) {
        // 只记录有效的图片资源
        if (imgId > 0) {
            stateImgMap[state] = imgId
        }
    }

    override fun setStateHintId(state: Int, hintId: Int) {
        stateHintMap[state] = hintId
    }

    @Suppress("CyclomaticComplexMethod")
    override fun setLoadingState(state: Int) {
        // Codes not listed here change nothing, e.g. state 5 leaves the current display as it is.
        when (state) {
            // 加载中
            1 -> {
                visibility = VISIBLE
                binding.progressGroup.visibility = VISIBLE
                binding.stateGroup.visibility = GONE
                binding.loadingHint.setText(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        stateHintMap.getOrDefault(
                            state,
                            ExploreResources.StringRes.ft_core_loading
                        )
                    } else {
                        stateHintMap[state]
                            ?: ExploreResources.StringRes.ft_core_loading
                    }
                )
            }

            // 默认展示无网络的提示和图片
            2, 6, 10 -> {
                visibility = VISIBLE
                binding.progressGroup.visibility = GONE
                // The button's visibility is not touched here, so it keeps whatever
                // setStateButtonShow or an earlier no-content state left.
                binding.stateGroup.visibility = VISIBLE
                binding.stateHint.setText(
                    stateHintMap.getOrDefault(
                        state,
                        ExploreResources.StringRes.no_network_connection_empty_tips
                    )
                )
                // The else branch only sets the drawable and does not make a hidden image visible
                // again; setStateImgShow(true) does that.
                if (noStateImage) {
                    binding.stateImage.visibility = GONE
                } else {
                    binding.stateImage.setImageResource(
                        stateImgMap.getOrDefault(state, ExploreResources.Drawable2.img_no_internet)
                    )
                }
            }

            0, 4 -> {
                // Both groups are hidden too, so the next visible state starts from a known
                // layout.
                visibility = GONE
                binding.progressGroup.visibility = GONE
                binding.stateGroup.visibility = GONE
            }

            // 默认展示无内容的提示和图片，隐藏按钮
            3, 7, 8 -> {
                visibility = VISIBLE
                binding.progressGroup.visibility = GONE
                binding.stateGroup.visibility = VISIBLE
                binding.stateHint.setText(
                    stateHintMap.getOrDefault(
                        state,
                        ExploreResources.StringRes.game_detail_no_content
                    )
                )
                // The button stays hidden afterwards; switching to a no-network state keeps it
                // hidden until setStateButtonShow(true).
                binding.stateButton.visibility = GONE
                if (noStateImage) {
                    binding.stateImage.visibility = GONE
                } else {
                    binding.stateImage.setImageResource(
                        stateImgMap.getOrDefault(
                            state,
                            ExploreResources.Drawable2.exp_no_content_img
                        )
                    )
                }
            }
        }
    }

    override fun setStateBtnFunction(function: () -> Unit) {
        stateButtonAction = function
    }

    override fun setStateButtonHint(hint: Spannable) {
        binding.stateButton.text = hint
    }

    override fun setStateButtonShow(show: Boolean) {
        binding.stateButton.visibility = if (show) VISIBLE else GONE
    }

    override fun setStateHint(hint: Spannable) {
        binding.stateHint.text = hint
    }

    override fun setStateImg(res: Int) {
        binding.stateImage.setImageResource(res)
    }

    override fun setStateImgShow(show: Boolean) {
        binding.stateImage.visibility = if (show) VISIBLE else GONE
        // Keeps the flag in step, so later setLoadingState calls respect this choice.
        noStateImage = !show
    }

    /**
     * A single shared instance serves as the default click action.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {
            /*do nothing*/
        }
    }

    fun setStateButtonEnable(enable: Boolean) {
        binding.stateButton.isEnabled = enable
    }
}
