package com.oplus.games.usercenter.badge

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.ExpBadgeActivityBinding
import app.inject.Route
import com.heytap.global.community.dto.res.GameAchvDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.oplus.games.explore.R
import com.oplus.games.stat.BaseTrackActivity

/**
 * A user's badges ("/exp/badge" with "user_id", the achievements page's official "all" arrow),
 * three to a row; a badge not won yet is dimmed. A tap opens the badge in the pop-up, handed over
 * as JSON; the list loads again when the pop-up closes, as its switch may have changed the badge.
 */
@Route(path = ["/exp/badge"])
class BadgeActivity : BaseTrackActivity() {

    override val pageNum: String = ""

    private val viewModel: BadgeViewModel by ViewModelLazy(BadgeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val binding by lazy { ExpBadgeActivityBinding.inflate(layoutInflater) }

    private var userId = ""

    private val badges = mutableListOf<GameAchvDto>()

    private val badgePop = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) viewModel.loadBadgeList(userId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(viewModel)
        userId = intent?.getBundleExtra("parma_all")?.getString("user_id") ?: ""
    }

    override fun onInitViews() {
        setUpListHeader(
            getString(R.string.exp_badge_title), binding.header, binding.imgBack, binding.tvTitle,
            binding.llFoldedHeader, binding.imgBackHeader, binding.tvTitleHeader, binding.recyclerView
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = BadgeListAdapter(badges, { badge, image, title ->
            image.showAchievement(badge.picUrl, badge.win)
            title.text = badge.nameTranslateKey
        }) { badge ->
            badgePop.launch(
                Intent(this, BadgeDialogActivity::class.java)
                    .putExtra("badge_json", GsonUtil.toJson(badge))
                    .putExtra("badge_id", badge.id.toString())
                    .putExtra("user_id", userId)
            )
            overridePendingTransition(0, 0)
        }
    }

    override fun observeViewModel() {
        viewModel.badgeListLiveData.observe(this) { list ->
            badges.clear()
            badges.addAll(list)
            binding.recyclerView.adapter?.notifyDataSetChanged()
            showEmpty(badges.isEmpty(), binding.recyclerView, binding.tvEmptyPage)
        }
    }

    override fun initData() {
        viewModel.loadBadgeList(userId)
    }
}
