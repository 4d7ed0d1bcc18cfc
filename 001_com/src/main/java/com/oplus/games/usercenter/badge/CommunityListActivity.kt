package com.oplus.games.usercenter.badge

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.CommunityListActivityBinding
import app.inject.Route
import com.heytap.global.community.dto.res.achievement.ForumLevelDto
import com.oplus.games.explore.R
import com.oplus.games.stat.BaseTrackActivity

/**
 * A user's community levels ("/exp/community_list" with "user_id", the achievements page's
 * community "all" arrow): one row per game community, page by page as the list reaches its end.
 */
@Route(path = ["/exp/community_list"])
class CommunityListActivity : BaseTrackActivity() {

    override val pageNum: String = ""

    private val viewModel: AchieveViewModel by ViewModelLazy(AchieveViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val binding by lazy { CommunityListActivityBinding.inflate(layoutInflater) }

    private var userId = ""

    private val levels = mutableListOf<ForumLevelDto>()

    private var loading = false

    private var end = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(viewModel)
        userId = intent?.getBundleExtra("parma_all")?.getString("user_id") ?: ""
    }

    override fun onInitViews() {
        setUpListHeader(
            getString(R.string.exp_community_level_title), binding.header, binding.imgBack, binding.tvTitle,
            binding.llFoldedHeader, binding.imgBackHeader, binding.tvTitleHeader, binding.recyclerView
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ForumLevelAdapter(this, levels, 2)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadPage()
            }
        })
    }

    override fun observeViewModel() {
        viewModel.levelPage.observe(this) { page ->
            loading = false
            val data = page?.data.orEmpty()
            end = page?.isEnd != false || data.isEmpty()
            levels.addAll(data)
            binding.recyclerView.adapter?.notifyDataSetChanged()
            showEmpty(levels.isEmpty(), binding.recyclerView, binding.tvEmptyPage)
        }
    }

    override fun initData() {
        loadPage()
    }

    private fun loadPage() {
        if (loading || end) return
        loading = true
        viewModel.loadForumLevels(userId, levels.size, PAGE_SIZE)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
