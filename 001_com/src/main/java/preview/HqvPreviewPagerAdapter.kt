/*
 * Feeds a ViewPager two fixed preview drawables, one per page. instantiateItem inflates a page
 * layout, sets the image for that position, adds it to the container and returns the view itself
 * as the page key; destroyItem removes that view and isViewFromObject compares by equality, so key
 * and page view stay one object.
 */
package preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.oplus.games.mygames.AppResources.DrawableIds
import com.oplus.games.mygames.AppResources.Id
import com.oplus.games.mygames.AppResources.Layout2
import com.oplus.games.mygames.widget.RoundRectImageView

/**
 * HQV 预览图 pager adapter
 *
 */
class HqvPreviewPagerAdapter(private val context: Context) : PagerAdapter() {
    /**
     * List order is page order: position 0 shows the first image.
     */
    private val imageIds = listOf(
        DrawableIds.img_hqv_preview_exp_1,
        DrawableIds.img_hqv_preview_exp_2
    )

    override fun getCount(): Int {
        return imageIds.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item: View =
            LayoutInflater.from(context).inflate(Layout2.item_game_hqv_preview, container, false)
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        val layout = item as LinearLayout
        val imageView: AppCompatImageView = layout.findViewById<RoundRectImageView>(Id.iv_preview)
        val imageResId = imageIds[position]
        imageView.setImageDrawable(context.getDrawable(imageResId))
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        if (objects is View) {
            container.removeView(objects)
        }
    }

    override fun isViewFromObject(view: View, objects: Any): Boolean {
        return view == objects
    }
}
