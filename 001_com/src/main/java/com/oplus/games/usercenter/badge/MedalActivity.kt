package com.oplus.games.usercenter.badge

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.MedalActivityBinding
import app.inject.Route
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.oplus.games.explore.R
import com.oplus.games.stat.BaseTrackActivity

/**
 * A user's medals ("/exp/medal" with "user_id" and "achieve_list_json", the achievements page's
 * medals as JSON), three to a row with their levels; a medal not won yet is dimmed. When the JSON
 * holds no medal (the page had not loaded yet) the medal list is asked for.
 */
@Route(path = ["/exp/medal"])
class MedalActivity : BaseTrackActivity() {

    override val pageNum: String = ""

    private val viewModel: AchieveViewModel by ViewModelLazy(AchieveViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val binding by lazy { MedalActivityBinding.inflate(layoutInflater) }

    private val medals = mutableListOf<MedalDto>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(viewModel)
    }

    override fun onInitViews() {
        setUpListHeader(
            getString(R.string.exp_medal_title), binding.header, binding.imgBack, binding.tvTitle,
            binding.llFoldedHeader, binding.imgBackHeader, binding.tvTitleHeader, binding.rec
        )
        binding.rec.layoutManager = LinearLayoutManager(this)
        binding.rec.adapter = BadgeListAdapter(medals, { medal, image, title ->
            image.showAchievement(medal.picUrl, medal.win)
            title.text = "${medal.medalName} LV ${medal.medalLevel}"
        })
    }

    override fun observeViewModel() {
        viewModel.medals.observe(this) { showMedals(it) }
    }

    override fun initData() {
        val json = intent?.getBundleExtra("parma_all")?.getString("achieve_list_json") ?: ""
        val list = GsonUtil.fromJson(json, Array<MedalDto>::class.java)?.toList().orEmpty()
        if (list.isEmpty()) viewModel.loadMedals() else showMedals(list)
    }

    private fun showMedals(list: List<MedalDto>) {
        medals.clear()
        medals.addAll(list)
        binding.rec.adapter?.notifyDataSetChanged()
        showEmpty(medals.isEmpty(), binding.rec, binding.tvEmptyPage)
    }
}
