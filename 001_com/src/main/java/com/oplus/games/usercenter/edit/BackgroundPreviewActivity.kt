/*
 * Previews a cropped profile background inside the profile header before the user accepts it.
 * onCreate lays the page out edge to edge and pads for the bottom system bar. onTrackRefresh reads
 * the crop result and extra profile data from the intent and fills the header. The done button
 * hands the cropped URI back with RESULT_OK, and back just finishes.
 */
package com.oplus.games.usercenter.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.heytap.global.community.dto.res.achievement.AchievementCensusDto
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.CardItem
import com.oplus.common.ktx.observeWindowInsets
import com.oplus.games.core.utils.DpConverter
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.interfaces.AccountInfo
import com.oplus.games.stat.BaseTrackActivity
import com.oplus.games.usercenter.CardFactory
import com.oplus.games.usercenter.data.AchieveCollectionData
import com.oplus.games.utils.PlayTimeFormatter
import com.yalantis.ucrop.UCrop
import app.explore.binding.BgPreviewActivityBinding
import profile.ExcessiveData

class BackgroundPreviewActivity : BaseTrackActivity() {
    override val pageNum: String = ""
    private val mAccountManager: AccountInfo = AccountManagerImpl.instance
    /**
     * Inflated on first access, which is setContentView in onCreate. The same views are filled
     * later in onTrackRefresh.
     */
    private val viewBinding by lazy { BgPreviewActivityBinding.inflate(layoutInflater) }

    override fun onTrackRefresh() {
        val resultUri = UCrop.getOutput(intent)
        // The header's own back arrow is hidden because the preview bar supplies back and done
        // buttons.
        viewBinding.expandedHeaderLayout.imgHeadBack.visibility = View.GONE
        viewBinding.ivPreviewBack.setOnClickListener {
            finish()
        }

        viewBinding.ivPreviewDone.setOnClickListener {
            // The caller reads the cropped URI from this extra key.
            val resultIntent = Intent().putExtra("androidx.viewbinding.OutputUri", resultUri)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        // With the disk cache disabled, Glide decodes the current cropped file instead of a cached
        // copy.
        Glide.with(viewBinding.expandedHeaderLayout.imgHeadBg)
            .load(resultUri)
            .placeholder(0)
            .error(0)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(viewBinding.expandedHeaderLayout.imgHeadBg)

        // When extra data is present, it is cast to ExcessiveData, and the cast throws if it is
        // another type. When absent, the whole header block stays empty.
        UCrop.k(intent)?.let {
            it as ExcessiveData
            viewBinding.expandedHeaderLayout.tvUcUid.text = "UID：${it.uid}"
            viewBinding.expandedHeaderLayout.tvUcGameDuration.text = PlayTimeFormatter.formatPlayTime(it.playTime)
            viewBinding.expandedHeaderLayout.tvUcName.text = mAccountManager.userName
            // The current LiveData value may be null, and loadAvatar then shows the default head.
            loadAvatar(mAccountManager.avatarLiveData.value)
            showQuote(it.content)
            val recyclerView = viewBinding.expandedHeaderLayout.rvUcFunction
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            val dto = AchievementCensusDto()
            // State 1: the preview's cards do not open their pages when tapped.
            val data = AchieveCollectionData(1, dto)
            // These fields are copied onto the dto after data is built around it.
            dto.awards = it.awards
            dto.officialImageUrl = it.officialImageUrl
            dto.medalImageUrl = it.medalImageUrl
            dto.articalNum = it.articalNum
            dto.gameNum = it.gameNum
            dto.postNum = it.postNum
            // Card types 1 and 2 share one data object, and the decoration needs the adapter to
            // know which card is last.
            CardAdapter(CardFactory).apply {
                items.add(CardItem(1, data))
                items.add(CardItem(2, data))
                recyclerView.addItemDecoration(ItemSpacingDecoration((this)))
                recyclerView.adapter = this
            }
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(viewBinding.root)
        window.statusBarColor = Color.TRANSPARENT
        // Because the window draws behind system bars, the root gets bottom padding equal to the
        // bar height. Null insets are skipped.
        viewBinding.root.observeWindowInsets(this) { windowInsets ->
            if (windowInsets == null) return@observeWindowInsets
            val systemBars = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars());
            viewBinding.root.setPadding(0,0,0,systemBars.bottom)
        }
    }

    /**
     * Adds an 8dp right gap after every card except the last. With two cards, only position 0 gets
     * it. A view with no adapter position (-1) is also below size - 1, so it gets the gap too.
     */
    class ItemSpacingDecoration(private val adapter: CardAdapter) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position < adapter.items.size - 1) {
                outRect.right = DpConverter.dpToPx(8f)
            }
        }
    }

    private fun loadAvatar(avatarUrl: String?) {
        val imgUcPortrait = viewBinding.expandedHeaderLayout.imgUcPortrait
        // A null or empty URL skips Glide and sets the default head directly.
        if (!avatarUrl.isNullOrEmpty()) {
            Glide.with(imgUcPortrait)
                .load(avatarUrl)
                .placeholder(ExploreResources.Drawable2.icon_uc_default_head)
                .into(imgUcPortrait)
        } else {
            imgUcPortrait.setImageResource(ExploreResources.Drawable2.icon_uc_default_head)
        }
    }

    private fun showQuote(content: String?) {
        with(viewBinding.expandedHeaderLayout) {
            // An empty or null quote hides the synopsis view entirely.
            if (content.isNullOrEmpty()) {
                tvUcSynopsis.visibility = View.GONE
                return
            } else {
                // Two spaces pad each side so the first and last characters can be replaced by
                // quote images. For example, "hi" becomes 6 characters, with spans on [0,1) and
                // [5,6).
                val spannableString = SpannableStringBuilder("  $content  ")
                resources.getDrawable(ExploreResources.Drawable2.icon_left_quotation_marks, theme).apply {
                    // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic
                    // size first.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    val span = ImageSpan(this, ImageSpan.ALIGN_BASELINE)
                    spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                resources.getDrawable(ExploreResources.Drawable2.icon_right_quotation_marks, theme).apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    val span = ImageSpan(this, ImageSpan.ALIGN_BASELINE)
                    spannableString.setSpan(span, spannableString.length - 1,
                        spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvUcSynopsis.visibility = View.VISIBLE
                tvUcSynopsis.text = spannableString
            }
        }
    }

    companion object {
        private const val MAX_LENGTH = 130
    }
}
