/*
 * Tracks which messages count as read. Read IDs are kept in a sorted in-memory list that is
 * mirrored to preferences as one pipe-joined string. Each public method loads the list lazily on
 * first use and looks up IDs by binary search. After a change it re-sorts, trims entries above
 * 1000 and writes the whole string back. Messages missing from the list still count as read when
 * created in the future or more than 14 days ago.
 */
package com.oplus.games.explore.impl

import android.content.Context
import com.oplus.games.utils.ExplorePrefs
import java.util.Collections

object ReadMessageStore {

    //消息默认已读的时间,此时间之前的消息默认已读
    private const val TIME_DEFAULT_READ = 14L * 24 * 60 * 60 * 1000

    private val mReadMsgIds = arrayListOf<String>()

    private fun loadReadIds(context: Context) {
        val allReadMsgIds = ExplorePrefs.getAllReadMsgIds(context)
        if (allReadMsgIds.isNullOrEmpty()) {
            // The placeholder "0" keeps the list non-empty, so later size checks do not reload
            // preferences.
            mReadMsgIds.add("0")
        } else {
            val contents = allReadMsgIds.split("|")
            // For example, a stored "b|a" becomes the sorted list a, b.
            if (contents.isNotEmpty() && (contents.size != 1 || contents[0] != "")) {
                contents.forEach {
                    mReadMsgIds.add(it)
                }
                mReadMsgIds.sort()
            } else {
                mReadMsgIds.add("0")
            }
        }
    }

    fun isMsgRead(context: Context, id: String, createTime: Long): Boolean {
        if (mReadMsgIds.size == 0) {
            loadReadIds(context)
        }
        if (Collections.binarySearch(mReadMsgIds, id) >= 0) {
            return true
        }
        // A message created 15 days ago has an age above the 14-day limit, so it counts as read.
        return System.currentTimeMillis()
            .minus(createTime).let { it < 0 || it > TIME_DEFAULT_READ }
    }

    fun markIdsRead(context: Context, ids: List<String>) {
        if (mReadMsgIds.size == 0) {
            loadReadIds(context)
        }
        if (ids.isEmpty()) {
            return
        }
        ids.forEach { msgId ->
            if (Collections.binarySearch(mReadMsgIds, msgId) < 0) {
                mReadMsgIds.add(msgId)
            }
        }
        if (mReadMsgIds.size > 1000) {
            // Removes size minus 999 entries from the front; for example, 1003 entries lose 4 and
            // leave 999.
            for (i in 999 until  mReadMsgIds.size) {
                mReadMsgIds.removeAt(0)
            }
        }
        mReadMsgIds.sort()
        val sb = StringBuilder()
        mReadMsgIds.forEach {
            sb.append(it)
            sb.append("|")
        }
        // Drops the trailing separator; the list is never empty here because loading adds at least
        // one entry.
        sb.deleteCharAt(sb.length - 1)
        ExplorePrefs.setAllReadMsgIds(context, sb.toString())
    }
    fun markMsgRead(context: Context, id: String) {
        if (mReadMsgIds.size == 0) {
            loadReadIds(context)
        }
        if (Collections.binarySearch(mReadMsgIds, id) >= 0) {
            return
        }
        if (mReadMsgIds.size > 1000) {
            for (i in 999 until  mReadMsgIds.size) {
                mReadMsgIds.removeAt(0)
            }
        }
        mReadMsgIds.add(id)
        mReadMsgIds.sort()
        val sb = StringBuilder()
        mReadMsgIds.forEach {
            sb.append(it)
            sb.append("|")
        }
        sb.deleteCharAt(sb.length - 1)
        ExplorePrefs.setAllReadMsgIds(context, sb.toString())
    }
}
