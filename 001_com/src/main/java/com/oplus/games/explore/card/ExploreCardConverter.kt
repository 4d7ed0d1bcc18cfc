/*
 * Converts card DTOs into ExploreCardData items for the explore feed and merges the resulting
 * lists into a CardAdapter. map picks a branch by the DTO's runtime type and copies fields, using
 * empty strings for nulls. List-type cards get one child ExploreCardData per entry, and both
 * review-card branches share bindReviewApp. toItemDeduped runs before map and records dupKey
 * strings in a set the caller owns, so repeats are caught only within the set the caller keeps
 * passing. updateAdapter applies a CardListState to the adapter's dataList and handles a trailing
 * footer item specially when the adapter has one.
 */
package com.oplus.games.explore.card

import com.heytap.cdo.card.domain.dto.CardDto
import com.heytap.cdo.card.domain.dto.ReviewAppCardDto
import com.heytap.cdo.card.domain.dto.ReviewAppDto
import com.heytap.cdo.card.domain.dto.ReviewAppListCardDto
import com.heytap.cdo.card.domain.dto.games.BannerCardDto
import com.heytap.cdo.card.domain.dto.games.ThreadCardDto
import com.heytap.cdo.card.domain.dto.games.ThreadListCardDto
import com.heytap.cdo.card.domain.dto.games.TitleCardDto
import com.heytap.cdo.card.domain.dto.games.VideoThreadCardDto
import com.heytap.cdo.card.domain.dto.games.VideoThreadListCardDto
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.card.interfaces.CardMapper
import com.oplus.common.entity.CardListState
import com.oplus.games.explore.inbox.card.InboxCard

object ExploreCardConverter : CardMapper<CardDto> {

    /**
     * One shared instance with code -1 is returned for every duplicate card, so each duplicate
     * yields the same object.
     */
    private val EMPTY_DATA = object : CardData {
        override var code: Int = -1
    }
    private const val DUP_KEY = "dupKey"

    /**
     * Returns true only when ext holds a non-empty String under dupKey and set.add returns false
     * because the key is already present. A first sighting records the key as a side effect. A
     * missing ext, a non-String value or an empty key is never a duplicate and is not recorded.
     * For keys "a", "b", "a" the results are false, false, true.
     */
    private fun CardDto.isDuplicate(set: MutableSet<String>): Boolean {
        val key = ext?.get(DUP_KEY)
        return key is String && key.isNotEmpty() && !set.add(key)
    }

    /**
     * Appends the DTO's pictures to the existing pics instead of replacing them, and maps null
     * strings to empty strings.
     */
    private fun bindReviewApp(q: ExploreCardData, dto: ReviewAppDto) {
        q.pics.addAll(dto.pics ?: arrayListOf())
        q.resourceTitle = dto.resourceTitle ?: ""
        q.resourceBgImageUrl = dto.resourceBgImageUrl ?: ""
        q.resourceIconUrl = dto.resourceIconUrl ?: ""
        q.pkgName = dto.pkgName ?: ""
        q.content = dto.content ?: ""
        q.createTime = dto.createTime
        q.resourcePoint = dto.resourcePoint
        q.userPoint = dto.userPoint
        q.avatar = dto.avatar ?: ""
        q.username = dto.username ?: ""
        q.userId = dto.userId ?: ""
        q.rid = dto.rid
        q.parentId = dto.parentId
        q.rootId = dto.rootId
        q.leafCount = dto.leafCount
        q.ups = dto.ups
        q.downs = dto.downs
        q.isUped = dto.isUped
        q.isDowned = dto.isDowned
        q.pageIndex = dto.pageIndex
        // A rootId of 0 falls back to the item's own rid, so for rid 57 and rootId 0 the rootId
        // becomes 57.
        if (q.rootId == 0L) q.rootId = q.rid
        // Video wins over images, so an item with both gets 1, images only gives 2 and neither
        // gives 0.
        q.mediaType = when {
            q.hasVideo -> 1
            q.hasImages -> 2
            else -> 0
        }
    }

    // Cards whose dupKey was already seen map to an empty placeholder.
    fun toItemDeduped(value: CardDto, hashSet: MutableSet<String>): CardData {
        // The duplicate check runs first, so a repeated card is never converted by map.
        if (value.isDuplicate(hashSet)) return EMPTY_DATA
        return map(value)
    }

    /**
     * Looks only at the first item and returns null when the list is empty, that item is not a
     * CardItem, or its payload is not an InboxCard.
     */
    fun getInboxCard(modelData: CardListState): InboxCard? =
        (modelData.items.getOrNull(0) as? CardItem)?.payload as? InboxCard

    override fun map(source: CardDto): CardData {
        val card = source
        val q = ExploreCardData()
        q.card = card
        q.code = card.code
        // The dupKey value goes through toString on a nullable value, so a missing ext or key is
        // stored as the text "null".
        q.extras["card_num"] = card.ext?.get(DUP_KEY).toString()
        q.extras["card_code"] = card.code.toString()
        // A DTO type not matched below keeps only card, code and the two extras set above.
        when (card) {
            is TitleCardDto -> {
                q.cardTitle = card.title ?: ""
                q.iconType = card.iconType
                q.actionParam = card.actionParam ?: ""
                q.icon = card.icon ?: ""
            }

            is ThreadCardDto -> {
                // A null thread leaves every field at its ExploreCardData default.
                card.thread?.let { thread ->
                    q.username = thread.user?.username ?: ""
                    q.avatar = thread.user?.avatar ?: ""
                    q.title = thread.title ?: ""
                    q.ups = thread.ups
                    q.isUped = thread.isUped
                    q.leafCount = thread.replies
                    q.hits = thread.hits
                    q.thumb = thread.thumb ?: ""
                    q.detailUrl = thread.detailUrl ?: ""
                    q.threadType = thread.threadType.toInt()
                    q.link = thread.video?.link ?: ""
                    thread.forum?.let { forum ->
                        q.extras["forum_num"] = forum.fid.toString()
                        q.extras["forum_type"] = forum.forumType.toString()
                        q.extras["forum_name"] = forum.name ?: ""
                    }
                }
            }

            is BannerCardDto -> {
                q.thumb = card.banner?.image ?: ""
                q.detailUrl = card.banner?.jump ?: ""
            }

            is ThreadListCardDto -> {
                // Every entry produces a child, including a null one, which gets empty strings,
                // hits 0 and threadType 0. For cards with code 3118, the username that was just
                // copied is cleared again.
                card.threads?.forEach { it ->
                    val list = q.children
                    val children = ExploreCardData()
                    children.username = it?.user?.username ?: ""
                    if (card.code == 3118) {
                        children.username = ""
                    }
                    // Every child gets the fixed ratio "16:9", whatever its thumbnail's size.
                    children.ratio = "16:9"
                    children.avatar = it?.user?.avatar ?: ""
                    children.hits = it?.hits ?: 0
                    children.thumb = it?.thumb ?: ""
                    children.detailUrl = it?.detailUrl ?: ""
                    children.title = it?.title ?: ""
                    children.threadType = it?.threadType?.toInt() ?: 0
                    it?.forum?.let { forum ->
                        children.extras["forum_num"] = forum.fid.toString()
                        children.extras["forum_type"] = forum.forumType.toString()
                        children.extras["forum_name"] = forum.name ?: ""
                    }
                    list.add(children)
                }
            }

            is VideoThreadCardDto -> {
                // Uses the same field mapping as the ThreadCardDto branch.
                card.thread?.let { thread ->
                    q.username = thread.user?.username ?: ""
                    q.avatar = thread.user?.avatar ?: ""
                    q.title = thread.title ?: ""
                    q.ups = thread.ups
                    q.isUped = thread.isUped
                    q.leafCount = thread.replies
                    q.hits = thread.hits
                    q.thumb = thread.thumb ?: ""
                    q.detailUrl = thread.detailUrl ?: ""
                    q.threadType = thread.threadType.toInt()
                    q.link = thread.video?.link ?: ""
                    thread.forum?.let { forum ->
                        q.extras["forum_num"] = forum.fid.toString()
                        q.extras["forum_type"] = forum.forumType.toString()
                        q.extras["forum_name"] = forum.name ?: ""
                    }
                }
            }

            is VideoThreadListCardDto -> {
                // Unlike the ThreadListCardDto branch, usernames are kept here for every card
                // code.
                card.threads?.forEach { it ->
                    val list = q.children
                    val children = ExploreCardData()
                    children.ratio = "16:9"
                    children.username = it?.user?.username ?: ""
                    children.avatar = it?.user?.avatar ?: ""
                    children.hits = it?.hits ?: 0
                    children.thumb = it?.thumb ?: ""
                    children.detailUrl = it?.detailUrl ?: ""
                    children.title = it?.title ?: ""
                    children.threadType = it?.threadType?.toInt() ?: 0
                    it?.forum?.let { forum ->
                        children.extras["forum_num"] = forum.fid.toString()
                        children.extras["forum_type"] = forum.forumType.toString()
                        children.extras["forum_name"] = forum.name ?: ""
                    }
                    list.add(children)
                }
            }

            is ReviewAppCardDto -> {
                card.reviewAppDto?.let { dto ->
                    bindReviewApp(q, dto)
                }
            }

            is ReviewAppListCardDto -> {
                // Each entry becomes a child built with 3125 and flagged as a review card before
                // its fields are bound.
                card.reviewAppDtos?.forEach { dto ->
                    q.children.add(ExploreCardData(3125).apply {
                        isReviewCard = true
                        bindReviewApp(this, dto)
                    })
                }
            }
        }
        return q
    }

    /**
     * Changes dataList first, then sends the matching RecyclerView-style notification. Without a
     * footer it is a plain append or replace; with a footer the result depends on the incoming
     * item count.
     */
    fun updateAdapter(adapter: CardAdapter, data: CardListState) {
        if (adapter.hasFooter) {
            val originSize = adapter.dataList.size
            when (data.items.size) {
                // An empty update changes nothing, even when it is not an append, so existing
                // items stay.
                0 -> Unit

                // With one item, an append overwrites the last entry. For example, [A, B, footer]
                // becomes [A, B, X] and position 2 is notified as changed. An append to an empty
                // list does nothing. A non-append clears the list without adding the item.
                1 -> {
                    if (data.isAppend) {
                        if (originSize >= 1) {
                            adapter.dataList.removeLast()
                            adapter.dataList.add(data.items[0])
                            adapter.notifyItemChanged(originSize - 1)
                        }
                    } else {
                        adapter.dataList.clear()
                        adapter.notifyDataSetChanged()
                    }
                }

                else -> {
                    if (data.isAppend) {
                        // Checks whether the current last entry carries code 1048836 before
                        // treating it as a slot to replace.
                        val hasLoadMore = originSize > 0 && adapter.dataList[originSize - 1].code == 1048836
                        if (hasLoadMore) {
                            // For example, with originSize 5 and 3 new items, index 4 is removed
                            // and the list grows to 7. Position 4 is then notified as changed and
                            // 2 items as inserted from position 5, which covers all three new
                            // items.
                            adapter.dataList.removeAt(originSize - 1)
                            adapter.dataList.addAll(data.items)
                            adapter.notifyItemChanged(originSize - 1)
                            adapter.notifyItemRangeInserted(originSize, data.items.size - 1)
                        } else {
                            // If the last entry lacks that code, the new items are added after
                            // everything already present.
                            val start = adapter.dataList.size
                            adapter.dataList.addAll(data.items)
                            adapter.notifyItemRangeInserted(start, data.items.size)
                        }
                    } else {
                        adapter.dataList.clear()
                        adapter.dataList.addAll(data.items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        } else {
            // Without a footer, an append of zero items still sends an insert notification with a
            // range of 0.
            if (data.isAppend) {
                val start = adapter.dataList.size
                adapter.dataList.addAll(data.items)
                adapter.notifyItemRangeInserted(start, data.items.size)
            } else {
                adapter.dataList.clear()
                adapter.dataList.addAll(data.items)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
