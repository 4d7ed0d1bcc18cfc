package com.oplus.games.usercenter.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.EditInfoActivityBinding
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.stat.BaseTrackActivity

/**
 * The profile edit screen that the user page's edit button opens for the signed-in user: the
 * introduction (given as [KEY_INTRODUCTION]) is edited up to [MAX_LENGTH] characters and sent
 * through [EditViewModel.submitEdit]; once the server takes it the screen closes with the text.
 */
class EditInfoActivity : BaseTrackActivity() {

    override val pageNum: String = ""

    val binding by lazy { EditInfoActivityBinding.inflate(layoutInflater) }

    val viewModel: EditViewModel by ViewModelLazy(
        EditViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        binding.ivUcEditClose.setOnClickListener { finish() }
        binding.tvLengthMax.text = "/$MAX_LENGTH"
        binding.etAboutYourself.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.etAboutYourself.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tvLengthCount.text = (s?.length ?: 0).toString()
            }
        })
        binding.ivUcEditDone.setOnClickListener {
            viewModel.submitEdit(null, binding.etAboutYourself.text.toString().trim())
        }
    }

    override fun observeViewModel() {
        viewModel.requestStateData.observe(this) { state ->
            when (state.state) {
                0 -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra(KEY_INTRODUCTION, binding.etAboutYourself.text.toString().trim()))
                    finish()
                }
                5 -> AccountManagerImpl.login()
            }
        }
    }

    override fun initData() {
        binding.etAboutYourself.setText(intent?.getStringExtra(KEY_INTRODUCTION).orEmpty())
    }

    companion object {
        const val KEY_INTRODUCTION = "introduction"
        const val MAX_LENGTH = 130
    }
}
