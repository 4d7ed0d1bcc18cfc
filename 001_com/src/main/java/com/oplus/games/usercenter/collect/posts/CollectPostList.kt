/*
 * Declares a generic page of items, possibly null, with a flag saying whether more remain.
 */
package com.oplus.games.usercenter.collect.posts

interface CollectPostList<T> {
    /**
     * Callers must handle null here as well as an empty list.
     */
    val dataList: List<T>?

    fun hasMore(): Boolean
}
