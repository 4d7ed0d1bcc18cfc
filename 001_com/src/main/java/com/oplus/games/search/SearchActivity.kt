package com.oplus.games.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.SearchActivityBinding
import app.inject.Route
import com.oplus.games.explore.R
import com.oplus.games.stat.BaseTrackActivity

/**
 * The search screen (exp_search_activity): while a word is typed its suggestions show
 * (SearchSuggestFragment), and before that the kept searches (SearchHomeFragment); the keyboard's search action searches the word and shows the pages of
 * results (SearchResultFragment); the clear button empties the input and cancel closes the screen.
 */
@Route(path = ["/exp/search"])
class SearchActivity : BaseTrackActivity() {

    override val pageNum: String = ""

    private val searchViewModel: SearchViewModel by ViewModelLazy(
        SearchViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    private val binding by lazy { SearchActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        binding.etSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val word = s?.toString()?.trim() ?: ""
                if (word.isEmpty()) {
                    showContent(SearchHomeFragment::class.java)
                } else {
                    showContent(SearchSuggestFragment::class.java)
                    searchViewModel.loadSuggest(word, HashMap())
                }
            }
        })
        binding.etSearchInput.setOnEditorActionListener { view, actionId, _ ->
            val word = view.text?.toString()?.trim() ?: ""
            if (actionId != EditorInfo.IME_ACTION_SEARCH || word.isEmpty()) {
                return@setOnEditorActionListener false
            }
            showContent(SearchResultFragment::class.java)
            searchViewModel.search(word, "", word, "", HashMap())
            true
        }
        binding.ivSearchClear.setOnClickListener { binding.etSearchInput.setText("") }
        binding.tvSearchCancel.setOnClickListener { finish() }
        showContent(SearchHomeFragment::class.java)
    }

    /** Searches a word again as if typed (a tap on a kept search). */
    fun searchWord(word: String) {
        binding.etSearchInput.setText(word)
        showContent(SearchResultFragment::class.java)
        searchViewModel.search(word, "", word, "", HashMap())
    }

    /** Shows a page of the given class under the search bar (the one shown is kept), or none. */
    private fun showContent(page: Class<out Fragment>?) {
        val manager = supportFragmentManager
        val shown = manager.findFragmentById(R.id.search_content)
        if (page != null && page.isInstance(shown)) return
        val transaction = manager.beginTransaction()
        if (page == null) {
            shown?.let { transaction.remove(it) }
        } else {
            transaction.replace(R.id.search_content, page, null)
        }
        transaction.commitNow()
    }
}
