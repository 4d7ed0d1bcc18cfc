/*
 * Reads and writes the current user's publish drafts through the database's publish DAO, with
 * every DAO call running on the IO dispatcher in GlobalScope. Delete methods and queryAllDraft are
 * fire-and-forget, and queryAllDraft delivers its result only through draftList. The Sync methods
 * block the calling thread until the IO work returns its value.
 */
package com.oplus.games.gamecenter.detail.draft

import androidx.lifecycle.MutableLiveData
import com.oplus.common.view.StateViewModel
import com.oplus.games.db.DraftEntity
import com.oplus.games.db.DbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DraftViewModel : StateViewModel() {
    /**
     * Set only by queryAllDraft, via postValue from the IO thread.
     */
    val draftList = MutableLiveData<List<DraftEntity>>()

    fun delDraft(draft: DraftEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            // runCatching discards any exception, so the caller gets no sign of failure.
            kotlin.runCatching {
                DbManager.getDatabase().getPublishDao().deleteDraft(draft)
            }
        }
    }

    fun delDraft(draftID: String) {
        GlobalScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                DbManager.getDatabase().getPublishDao().deleteDraftById(draftID)
            }
        }
    }

    fun delDraftList(draftListList: List<DraftEntity>) {
        GlobalScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // Because runCatching wraps the whole loop, a failed deletion skips all drafts
                // after it in the list.
                draftListList.forEach {
                    DbManager.getDatabase().getPublishDao().deleteDraft(it)
                }
            }
        }
    }

    fun queryAllDraft(userId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val draftList = kotlin.runCatching {
                DbManager.getDatabase().getPublishDao().getDraftsByUserId(userId)
            }.getOrElse {
                // An empty list is posted on failure, so observers see the same value for an error
                // as for no drafts.
                listOf()
            }
            this@DraftViewModel.draftList.postValue(draftList)
        }
    }

    fun queryAllDraftSync(userId: String): List<DraftEntity> {
        val job = GlobalScope.async(Dispatchers.IO) {
            kotlin.runCatching {
                DbManager.getDatabase().getPublishDao().getDraftsByUserId(userId)
            }.getOrElse {
                listOf()
            }
        }
        // runBlocking holds the calling thread until the IO query finishes.
        return runBlocking { job.await() }
    }

    fun queryDraftSync(draftID: String): DraftEntity? {
        val job = GlobalScope.async(Dispatchers.IO) {
            // Unlike the list queries, exceptions here pass through await to the caller.
            DbManager.getDatabase().getPublishDao().getDraftById(draftID)
        }
        return runBlocking { job.await() }
    }

    fun saveDraftSync(draft: DraftEntity): Long {
        val job = GlobalScope.async(Dispatchers.IO) {
            DbManager.getDatabase().getPublishDao().insertDraft(draft)
        }
        return runBlocking { job.await() }
    }

    fun updateDraft(draftID: String, title: String, content: String, pics: String, videos: String): Int {
        val job = GlobalScope.async(Dispatchers.IO) {
            // The stored time is taken when the coroutine runs, not when updateDraft is called.
            DbManager.getDatabase().getPublishDao().updateDraftContent(draftID, title, content, pics, videos, System.currentTimeMillis())
        }
        return runBlocking { job.await() }
    }
}
