package com.oplus.games.gamecenter.detail.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.req.ThreadModuleDto
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.ThreadModuleResDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.explore.remote.request.StickThreadToTopRequest
import com.oplus.games.explore.remote.request.ThreadDeleteRequest
import com.oplus.games.views.commuintyclassifyddialog.ClassifyItem

/**
 * The thread actions of a forum module's list: the upvote (sent as 1, taken back as 2), and the
 * forum modules that a moderator files a thread under (loaded for the classify dialog, saved from
 * it; a save that the server takes reloads the list); the deletion of a thread (by its author, or by a
 * moderator with a reason) and a moderator's pinning of a thread to the top of the list or unpinning it.
 */
class CommunityViewModel : ViewModel() {

    /** The modules of the thread being classified, each chosen (operation 1) or not. */
    val classifyItems = MutableLiveData<MutableList<ClassifyItem>>()

    /** Set each time the server took a change of the list (the thread's modules). */
    val listChanged = MutableLiveData<Long>()

    fun likeThread(tid: Long, liked: Boolean) {
        val op: Byte = if (liked) 1 else 2
        DomainApiProxy.toggleLike(tid, op) {}
    }

    fun loadClassify(tid: Long, pkgName: String?) {
        DomainApiProxy.getThreadModules(tid, pkgName.orEmpty(), object : TransactionEndListener<ResponseDto<List<ThreadModuleResDto>>> {
            override fun onTransactionSuccess(type: Int, id: Int, code: Int, result: ResponseDto<List<ThreadModuleResDto>>?) {
                val modules = result?.takeIf { it.code == ResponseCodeEnum.SUCCESS.code }?.data ?: return
                classifyItems.postValue(modules.map { ClassifyItem(it.moduleId, it.moduleName, it.operation == 1) }.toMutableList())
            }

            override fun onTransactionFailed(type: Int, id: Int, code: Int, failedReason: Any?) {}
        })
    }

    fun updateModules(tid: Long, pkgName: String?, list: List<ThreadModuleDto>) {
        DomainApiProxy.updateThreadModules(tid, pkgName.orEmpty(), list, object : TransactionEndListener<ResponseDto<*>?> {
            override fun onTransactionSuccess(type: Int, id: Int, code: Int, result: ResponseDto<*>?) {
                if (result?.code == ResponseCodeEnum.SUCCESS.code) {
                    listChanged.postValue(tid)
                }
            }

            override fun onTransactionFailed(type: Int, id: Int, code: Int, failedReason: Any?) {}
        })
    }

    /** The list position of each thread that the server deleted. */
    val threadDeleted = MutableLiveData<Int>()

    /** The server's code for each pin or unpin asked for (SUCCESS, MORE_THAN_LIMIT, ...). */
    val stickResult = MutableLiveData<Int>()

    /** The author deletes the thread at [position]; no reason is given. */
    fun deleteThread(position: Int, tid: Long) {
        moderatorDeleteThread(position, tid, "")
    }

    /** A moderator deletes the thread at [position] for the [reason] typed. */
    fun moderatorDeleteThread(position: Int, tid: Long, reason: String) {
        DomainApiProxy.executeRequest(ThreadDeleteRequest(tid, reason), object : TransactionEndListener<ResponseDto<Any>> {
            override fun onTransactionSuccess(type: Int, id: Int, code: Int, result: ResponseDto<Any>?) {
                if (result?.code == ResponseCodeEnum.SUCCESS.code) {
                    threadDeleted.postValue(position)
                }
            }

            override fun onTransactionFailed(type: Int, id: Int, code: Int, failedReason: Any?) {}
        })
    }

    /**
     * A moderator pins the thread to the top ([stick], with the [remarks] typed) or unpins it (no
     * remarks); the server's code is told through [stickResult], and a change it took reloads the list.
     */
    fun moderateStick(stick: Boolean, tid: Long, remarks: String = "") {
        DomainApiProxy.executeRequest(StickThreadToTopRequest(tid, remarks), object : TransactionEndListener<ResponseDto<Any>> {
            override fun onTransactionSuccess(type: Int, id: Int, code: Int, result: ResponseDto<Any>?) {
                val resultCode = result?.code ?: return
                stickResult.postValue(resultCode)
                if (resultCode == ResponseCodeEnum.SUCCESS.code) {
                    listChanged.postValue(tid)
                }
            }

            override fun onTransactionFailed(type: Int, id: Int, code: Int, failedReason: Any?) {}
        })
    }
}
