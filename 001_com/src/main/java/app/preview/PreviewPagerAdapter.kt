/*
 * Shows two shock preview images as ViewPager pages, and each page's button triggers the shock at
 * the same index as its image. Pages are inflated when the pager asks for them and added to the
 * container. Each page's view is also its key object, so isViewFromObject compares the two
 * directly and destroyItem removes that view.
 */
package app.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.oplus.games.mygames.AppResources
import com.oplus.games.mygames.ui.settings.shock.CalbeVexUtils
import com.oplus.games.mygames.widget.RoundRectImageView

class PreviewPagerAdapter(private val context: Context) : PagerAdapter() {

    private val previewResIds = listOf(AppResources.DrawableIds.shock_preview_01, AppResources.DrawableIds.shock_preview_02)
    private val firstShockId = 55
    private val secondShockId = 56
    /**
     * Must stay index-aligned with previewResIds, because getCount uses only the image list's size
     * and position indexes both lists; position 1 triggers id 56.
     */
    private val shockIds = listOf(firstShockId, secondShockId)

    override fun getCount(): Int {
        return previewResIds.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so inflate returns the item view rather than the container, which
        // the FrameLayout cast needs; addView below attaches it.
        val itemView = inflater.inflate(
            AppResources.Layout2.item_game_shock_preview,
            container,
            false
        ) as FrameLayout
        val previewImageView = itemView.findViewById<RoundRectImageView>(AppResources.Id.iv_preview)
        val previewBtn = itemView.findViewById<Button>(AppResources.Id.mButtonPreview)
        previewBtn.setOnClickListener {
            CalbeVexUtils.triggerShock(shockIds[position])
        }
        previewImageView.setImageDrawable(context.getDrawable(previewResIds[position]))
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Only removes views, matching the key that instantiateItem returns.
        if (item is View) {
            container.removeView(item)
        }
    }
}
