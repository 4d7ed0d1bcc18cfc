/*
 * Shows saved drafts in a RecyclerView, filling each row with a title and body with HTML tags
 * removed, the last edit time and an icon. An edit-mode flag, set through EditModeHost, decides
 * two things: whether a row shows a check image, and whether a tap toggles that row's position in
 * selectedList or opens the draft through CdoRouter. The hosting Context is cast to DraftActivity,
 * and counts and selection state are passed to it through H1, K1 and J1. So the adapter must be
 * built with a DraftActivity context.
 */
package com.oplus.games.gamecenter.detail.draft

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemDraftBinding
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setDrawable
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.mygames.utils.TimeUtils
import com.oplus.games.search.history.DeleteController
import com.oplus.games.db.DraftEntity
import com.oplus.games.explore.ExploreResources
import tracking.TrackParams
import java.util.regex.Pattern

class DraftAdapter(
    var mContext: Context,
    var draftList: MutableList<DraftEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EditModeHost {
    private var editMode = false
    lateinit var swipeController: DeleteController
    /**
     * Holds adapter positions, not draft ids, and each position appears at most once because a
     * click either removes it or adds it.
     */
    var selectedList: MutableList<Int> = mutableListOf()

    override fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun isEditMode(): Boolean = editMode

    /**
     * The RecyclerView may call this often, so K1 receives the list size on every call. H1(true)
     * is also called whenever the list is empty, before 0 is returned.
     */
    override fun getItemCount(): Int {
        if (draftList.size == 0) {
            (mContext as DraftActivity).H1(true)
        }
        (mContext as DraftActivity).K1(draftList.size)
        return draftList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemDraftBinding = ItemDraftBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return DraftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DraftViewHolder).bind(position)
    }

    inner class DraftViewHolder(var binding: ItemDraftBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val title = draftList[position].title.orEmpty()
            val content = draftList[position].content.orEmpty()

            // Emptiness is checked on the raw title, so a title made only of tags, such as
            // "<b></b>", shows as empty text rather than the no-title string.
            binding.tvTitle.text = title.takeIf { it.isNotEmpty() }?.let { stripHtml(draftList[position].title) }
                ?: mContext.getString(ExploreResources.StringRes.exp_draft_no_title)

            binding.tvContent.text = content.takeIf { it.isNotEmpty() }?.let { stripHtml(draftList[position].content) }
                ?: mContext.getString(ExploreResources.StringRes.exp_draft_no_content)

            val modifyTime = draftList[position].modifyTime
            val time = modifyTime.toString()
            // A 10-digit timestamp is in seconds and is converted to milliseconds
            binding.tvTime.text = if (time.length == 10) {
                // For example, 1700000000 has ten digits and becomes 1700000000000. A
                // thirteen-digit value is formatted unchanged.
                mContext.getString(ExploreResources.StringRes.exp_draft_latest_edit_time, TimeUtils.formatDateTime(modifyTime * 1000))
            } else {
                mContext.getString(ExploreResources.StringRes.exp_draft_latest_edit_time, TimeUtils.formatDateTime(modifyTime))
            }

            binding.imgIcon.loadImage(draftList[position].iconPath)

            if (isEditMode()) {
                binding.imgCheck.visibility = View.VISIBLE
                // Recycled views keep their old drawable, so the check image is set on every bind
                // rather than only when it changes.
                if (selectedList.contains(position)) {
                    binding.imgCheck.setDrawable(ExploreResources.DrawableRes.draft_checked)
                } else {
                    binding.imgCheck.setDrawable(ExploreResources.DrawableRes.draft_uncheck)
                }
            } else {
                binding.imgCheck.visibility = View.GONE
            }
            // The listener uses the position captured at bind time. In edit mode it updates only
            // this row's image, with no adapter notify. It then passes the selected count to K1,
            // and to J1 whether every row is selected: for example, 3 of 3 gives true.
            itemView.setOnClickListener {
                if (isEditMode()) {
                    if (selectedList.contains(position)) {
                        selectedList.remove(position)
                        binding.imgCheck.setDrawable(ExploreResources.DrawableRes.draft_uncheck)
                    } else {
                        selectedList.add(position)
                        binding.imgCheck.setDrawable(ExploreResources.DrawableRes.draft_checked)
                    }
                    (mContext as DraftActivity).K1(selectedList.size)
                    (mContext as DraftActivity).J1(selectedList.size == draftList.size)
                } else {
                    val host = "/exp/game_post"
                    // The draft's package name and id are passed as route query parameters.
                    val param = "_pkg=${draftList[position].pkgName}&_draft_id=${draftList[position].id}"
                    val url = RouterUrlBuilder.build(host, param)
                    val map = TrackParams()
                    map.put("pre_page_num", "239")
                    CdoRouter.jump(mContext, url, map)
                }
            }
        }
    }


    /**
     * A null or empty input gives "". Otherwise every span from '<' to the next '>' is removed and
     * the result is trimmed, so "<p> Hi </p>" gives "Hi". A '<' with no closing '>' is left in
     * place.
     */
    fun stripHtml(htmlStr: String?): String {
        return if (htmlStr.isNullOrEmpty()) {
            ""
        } else {
            val p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE)
            val m = p.matcher(htmlStr)
            m.replaceAll("").trim()
        }
    }

}
