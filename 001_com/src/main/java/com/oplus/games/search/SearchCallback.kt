/*
 * Single-method listener interface for being told that search results changed.
 */
package com.oplus.games.search

interface SearchCallback {

    /**
     *  搜索数据有变化
     */
    fun onSearchChanged()
}
