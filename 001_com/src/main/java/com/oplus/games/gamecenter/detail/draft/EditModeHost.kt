package com.oplus.games.gamecenter.detail.draft

/**
 * A list that has an edit mode, in which its rows are checked for removal instead of opened.
 */
interface EditModeHost {

    fun setEditMode(editMode: Boolean)

    fun isEditMode(): Boolean
}
