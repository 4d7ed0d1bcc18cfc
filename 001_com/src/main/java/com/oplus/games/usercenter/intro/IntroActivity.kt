package com.oplus.games.usercenter.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.ExpCenterIntroBinding
import app.inject.Route
import com.oplus.games.dialog.LoadingDialogHost
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExpJumpHandler
import com.oplus.games.stat.BaseTrackActivity
import java.lang.ref.SoftReference

/**
 * The user's introduction (the "/exp/user_intro" route, with the present text as "content"): the
 * text is edited up to [MAX_LENGTH] characters with its count shown, and saved through
 * [IntroViewModel] under the loading dialog; once saved (or unchanged) the screen closes with the text as its result.
 */
@Route(path = ["/exp/user_intro"])
class IntroActivity : BaseTrackActivity(), LoadingDialogHost {

    override val fm: FragmentManager
        get() = supportFragmentManager

    override var wkDlg: SoftReference<DialogFragment>? = null

    override val pageNum: String = ""

    val binding by lazy { ExpCenterIntroBinding.inflate(layoutInflater) }

    val viewModel: IntroViewModel by ViewModelLazy(
        IntroViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        binding.backImage.setOnClickListener { finish() }
        binding.lengthMaxText.text = "/$MAX_LENGTH"
        binding.contentEditText.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.lengthCountText.text = length.toString()
                binding.lengthCountText.isChecked = length >= MAX_LENGTH
                viewModel.content.value = s?.toString()
            }
        })
        binding.saveButton.setOnClickListener {
            showLoading()
            viewModel.uploadIntroduction()
        }
    }

    override fun observeViewModel() {
        viewModel.requestStateData.observe(this) { state ->
            dismissLoading()
            when (state.state) {
                0 -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra(KEY_CONTENT, viewModel.content.value?.trim()))
                    finish()
                }
                5 -> AccountManagerImpl.login()
                6 -> binding.tipText.setText(R.string.exp_center_intro_audit_not_pass)
                else -> binding.tipText.setText(R.string.exp_center_intro_save_failed)
            }
        }
    }

    override fun initData() {
        val params = intent?.getBundleExtra(ExpJumpHandler.PARAM_ALL)
        val previous = params?.getString(KEY_CONTENT) ?: intent?.getStringExtra(KEY_CONTENT)
        viewModel.userId.value = params?.getString("user_id") ?: AccountManagerImpl.getUserId()
        viewModel.previousContent.value = previous
        binding.contentEditText.setText(previous.orEmpty())
    }

    companion object {
        const val KEY_CONTENT = "content"
        const val MAX_LENGTH = 130
    }
}
