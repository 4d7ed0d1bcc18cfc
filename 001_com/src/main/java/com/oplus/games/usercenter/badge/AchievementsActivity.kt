/*
 * Shows one user's official badges, earned medals and community levels. The user id comes from the
 * "parma_all" bundle extra, and a global-layout listener asks AchieveViewModel to load data for
 * it. Each pages result fills both achievement layouts, keeps the medals, and fills the level list
 * or shows a placeholder. Arrow buttons open the badge, medal and community routes with the same
 * id; the medal route also carries the kept medals as JSON.
 */
package com.oplus.games.usercenter.badge

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.R
import com.oplus.games.stat.BaseTrackActivity
import com.oplus.games.usercenter.badge.ui.AchivementLayout
import app.inject.Route
import app.explore.binding.AchievementActivityBinding
import log.Logger

@Route(path = ["/exp/achievements"])
class AchievementsActivity : BaseTrackActivity() {
  override val pageNum: String="235"
  /**
   * Added as a lifecycle observer in onCreate, so it receives this activity's lifecycle events.
   */
  private val viewModel: AchieveViewModel by ViewModelLazy(AchieveViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
  private var userId:String=""
  val binding by lazy {
    AchievementActivityBinding.inflate(layoutInflater)
  }

  /**
   * Stays empty until the first pages result arrives, so tapping the achievement arrow before then
   * sends an empty JSON array.
   */
  private var medals=listOf<MedalDto>()

  override fun onTrackRefresh() {
    super.onTrackRefresh()
    // Falls back to an empty id when the bundle or the key is absent.
    userId=intent?.getBundleExtra("parma_all")?.getString("user_id")?:""
    binding.imgBack.setOnClickListener {
      finish()
    }
    binding.imgOfficialArraw.setOnClickListener {
      CdoRouter.jump(this, RouterUrlBuilder.build("/exp/badge","user_id=$userId"), null)
    }
    binding.imgAchievementArraw.setOnClickListener {
      val json=GsonUtil.toJson(medals)
      // The JSON goes URL-encoded, so a medal name with a "#" (or another character that means
      // something in a link) does not cut it short.
      CdoRouter.jump(this, RouterUrlBuilder.build("/exp/medal","user_id" to userId,"achieve_list_json" to json), null)
    }
    binding.imgCommunityArraw.setOnClickListener {
      CdoRouter.jump(this, RouterUrlBuilder.build("/exp/community_list","user_id=$userId"), null)
    }
  }

  override fun onInitViews() {
    super.onInitViews()
    binding.officialLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // The listener runs on the first layout pass only, because it is removed whether or not an
        // id is present. With an empty id, no load starts from here.
        if (userId.isNotEmpty()) {
          viewModel.load(userId)
          binding.officialLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        // 移除监听器
        binding.officialLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    })

    viewModel.pages.observe(this) {dto->
      dto?.let {
        medals=dto.medalDtos
        binding.officialLayout.bindItems(it.officialDtos,AchivementLayout.OFFICIAL,userId)
        Logger.d(TAG,"MedalDto Json:\n${GsonUtil.toJson(it.medalDtos)}")
        binding.achievementLayout.bindItems(it.medalDtos,AchivementLayout.ACHIEVEMENT,userId)
        // When the level list is null or empty, the recycler gets no adapter and only the
        // placeholder text is set.
        if(!it.forumLevelDtos.isNullOrEmpty()){
          binding.recCommunityLevel.layoutManager= LinearLayoutManager(this)
          binding.recCommunityLevel.adapter= ForumLevelAdapter(this,it.forumLevelDtos,1)
          binding.levelNoContent.visibility= View.GONE
        }else{
          binding.tvLevelNoContent.text= "—— ${getString(R.string.list_no_content)} ——"
        }

      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    lifecycle.addObserver(viewModel)
    // Setting the id here puts it in place before the first layout pass, which is when the
    // listener checks it.
    userId=intent?.getBundleExtra("parma_all")?.getString("user_id")?:""
  }
}
