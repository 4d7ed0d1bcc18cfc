package com.oplus.games.gamecenter.comment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.explore.binding.ExpFragmentGamePublishBinding
import com.oplus.common.view.StateViewModel
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.db.DbManager
import com.oplus.games.db.PublishEntity
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Writes a review of the game named by the "pkg_name" argument: the text (with its length) is
 * sent by the publish button (PublishViewModel.publish); the screen closes once the server took
 * it, and the new review's id goes to the detail's commentIdUpdates, so the detail under it loads
 * its reviews again. What is typed is kept as the user's draft for the game (PublishEntity), and a
 * kept draft is shown again when the editor opens.
 */
class PublishCommentFragment : BaseBindingFragment<ExpFragmentGamePublishBinding>() {

    companion object {
        const val MAX_LENGTH = 1000
        /** The score sent with a review; the rating face shows no other. */
        const val DEFAULT_POINT = 5
    }


    val viewModel: PublishViewModel by lazy { ViewModelProvider(this).get(PublishViewModel::class.java) }

    private val pkgName: String
        get() = arguments?.getString("pkg_name").orEmpty()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ExpFragmentGamePublishBinding {
        return ExpFragmentGamePublishBinding.inflate(inflater, container, false)
    }

    override fun ExpFragmentGamePublishBinding.onViewCreate(savedInstanceState: Bundle?) {
        reviewPublish.isEnabled = false
        reviewContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s?.trim()?.length ?: 0
                contentNum.text = "$length/$MAX_LENGTH"
                reviewPublish.isEnabled = length in 1..MAX_LENGTH
            }
        })
        reviewPublish.setOnClickListener {
            publish(reviewContent.text.toString().trim())
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { onPublishState(it) }
        loadDraft()
    }

    /**
     * Sends the review through [viewModel]; its state 0 means the server took it, and the draft is
     * no longer needed, 2 that it did not.
     */
    private fun publish(content: String) {
        binding.reviewPublish.isEnabled = false
        viewModel.publish(pkgName, content, DEFAULT_POINT)
    }

    private fun onPublishState(state: StateViewModel.State) {
        if (state.status == 0) {
            binding.reviewContent.setText("")
            deleteDraft()
            ViewModelProvider(requireActivity()).get(GameDetailViewModel::class.java).commentIdUpdates.value = viewModel.getSuccessId().value
            if (isAdded) parentFragmentManager.popBackStack()
        } else if (state.status == 2) {
            binding.reviewPublish.isEnabled = true
        }
    }

    private fun loadDraft() {
        val userId = AccountManagerImpl.getUserId()
        val pkg = pkgName
        GlobalScope.launch(Dispatchers.IO) {
            val draft = kotlin.runCatching { DbManager.getDatabase().getDraftDao().getPublish(pkg, userId) }.getOrNull()
                ?: return@launch
            view?.post {
                if (binding.reviewContent.text.isNullOrEmpty()) {
                    binding.reviewContent.setText(draft.content)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val content = binding.reviewContent.text?.toString()?.trim().orEmpty()
        if (content.isNotEmpty()) {
            saveDraft(content)
        }
    }

    private fun saveDraft(content: String) {
        val entity = PublishEntity(AccountManagerImpl.getUserId(), pkgName, DEFAULT_POINT, content, System.currentTimeMillis())
        GlobalScope.launch(Dispatchers.IO) {
            kotlin.runCatching { DbManager.getDatabase().getDraftDao().insert(entity) }
        }
    }

    private fun deleteDraft() {
        val userId = AccountManagerImpl.getUserId()
        val pkg = pkgName
        GlobalScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                DbManager.getDatabase().getDraftDao().getPublish(pkg, userId)?.let {
                    DbManager.getDatabase().getDraftDao().delete(it)
                }
            }
        }
    }
}
