/*
 * Shows one user's profile page: a header with the user's UID, name, introduction and two function
 * cards, above three tabs whose pages list the user's moments. onCreate settles userId from the
 * intent or the signed-in account, then wires the header, the tab listener and the pager. initData
 * reads userId, so it needs onCreate to have set it first; it loads the user's information and
 * function-area counts into UserCenterViewModel, and observeViewModel turns that LiveData into
 * header text and cards. Each tab page is a UserCenterDynamicRecordFragment built from the same
 * userId, and tab selections are recorded through ExploreStatistics with the route's track params
 * and this page's number.
 */
package com.oplus.games.usercenter

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.explore.binding.UserCenterActivityBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.CardItem
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.stat.BaseTrackActivity
import com.oplus.games.usercenter.data.AchieveCollectionData
import com.oplus.games.usercenter.edit.EditInfoActivity
import app.inject.Route
import exposure.ExposureHandler
import profile.ProfileActionListener
import tracking.ExtraKeys
import tracking.TrackParams
import tracking.TrackParamsData

@Route(path = ["/exp/user_profile"])
class UserCenterActivity : BaseTrackActivity() {

    /**
     * Written into the params as page_num by fillExposureParams.
     */
    override val pageNum: String = "103"

    private val exposureHandler by lazy { ExposureHandler(0) }

    /**
     * Lazy so that layoutInflater is read only once the activity exists; setContentView in
     * onCreate is the first use.
     */
    val binding by lazy { UserCenterActivityBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity's own store and default factory, so the activity keeps one
     * UserCenterViewModel across configuration changes; the tab fragments resolve their own
     * separately.
     */
    internal val viewModel: UserCenterViewModel by ViewModelLazy(
        UserCenterViewModel::class, ActivityViewModelStore(this), ActivityViewModelFactory(this)
    )
    /**
     * Holds the header's two function cards; observeViewModel refills it on each function-area
     * result.
     */
    private val functionAdapter = CardAdapter(CardFactory)

    /** The user whose page this is: the route's user, else the signed-in one. */
    internal var userId = ""

    /**
     * Registered while the activity is constructed, as result launchers must be before it starts;
     * the result is ignored, since the launcher only opens a screen.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** The edit screen closes with the saved introduction: the page loads the user's information again. */
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) viewModel.loadUserInfo(userId)
        }

    /**
     * Hands ViewModelLazy this activity's store when it is called, so the store is looked up only
     * when the view model is first used.
     */
    private class ActivityViewModelStore(private val activity: ComponentActivity) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    private class ActivityViewModelFactory(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    /**
     * Answer to a profile prompt: confirming opens the system's usage access settings through
     * launcher, and cancelling does nothing.
     */
    private class UsageAccessAction(private val activity: UserCenterActivity) :
        ProfileActionListener {

        override fun onCancel() {
        }

        override fun onConfirm() {
            activity.launcher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        }
    }

    private class TabSelectionListener(
        private val binding: UserCenterActivityBinding,
        private val activity: UserCenterActivity
    ) : TabLayout.OnTabSelectedListener {

        /**
         * With the pager on its third page (position 2) the event carries click_type 6, as would
         * any position past 1.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Current page position mapped to the tracked click type
            val clickType =
                when (binding.pager.currentItem) {
                    0 -> "4"
                    1 -> "5"
                    else -> "6"
                }

            // The params start from the intent's track params, when present, and then get page_num
            // and click_type, so those two keys are set last.
            activity.getRecordManager().record("10_1002", "10_1002_029", TrackParams().apply {
                activity.getTrackInfoFromIntent()?.onTrack(this)
                activity.fillExposureParams(this)
                put("click_type", clickType)
            })
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A blank extra or the literal text "null" counts as no user, so for either of these the
        // page shows the signed-in user.
        userId = intent?.getStringExtra("user_id")?.takeIf { it.isNotBlank() && it != "null" }
            ?: AccountManagerImpl.getUserId()
        binding.imgBack.setOnClickListener { finish() }
        binding.expandedHeaderLayout.tvUcUid.text = "UID：$userId"
        // Only on the signed-in user's own page is the name taken from the account and the edit
        // button wired; other pages wait for the nickname from loadUserInfo.
        if (viewModel.isCurrentUser(userId)) {
            binding.expandedHeaderLayout.tvUcName.text = AccountManagerImpl.getUserName()
            // The signed-in user edits the introduction from the header's edit button.
            binding.expandedHeaderLayout.tvUcEdit.setOnClickListener {
                // Passes the introduction the page holds now, which is null until the first user
                // information arrives.
                editLauncher.launch(Intent(this, EditInfoActivity::class.java)
                    .putExtra(EditInfoActivity.KEY_INTRODUCTION, viewModel.userInfoData.value?.introduction))
            }
        }
        binding.expandedHeaderLayout.rvUcFunction.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.expandedHeaderLayout.rvUcFunction.adapter = functionAdapter
        binding.tabUcLayout.addOnTabSelectedListener(TabSelectionListener(binding, this))
        // The pager's adapter must be set before TabLayoutMediator.attach, which fails on a pager
        // without one.
        binding.pager.adapter = RecordPagerAdapter(this)
        TabLayoutMediator(binding.tabUcLayout, binding.pager) { tab, position ->
            tab.setText(TAB_TITLES[position])
        }.attach()
    }

    /** The tabs' pages: the user's moments of types 1, 2 and 3 (posts, replies, collects). */
    private class RecordPagerAdapter(private val activity: UserCenterActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = TAB_TITLES.size

        /**
         * Tab position maps to moments type by adding one: the reply tab at position 1 lists type
         * 2.
         */
        override fun createFragment(position: Int): Fragment =
            UserCenterDynamicRecordFragment.newInstance(activity.userId, position + 1)
    }

    override fun observeViewModel() {
        // The user's name and introduction, as the server has them.
        viewModel.userInfoData.observe(this) { info ->
            info.nickName?.let { binding.expandedHeaderLayout.tvUcName.text = it }
            binding.expandedHeaderLayout.tvUcSynopsis.text = info.introduction
        }
        // The achievement and collection cards show the user's counts and open the user's pages.
        viewModel.functionalAreaData.observe(this) { census ->
            val data = AchieveCollectionData(0, census, userId)
            // Clearing first keeps repeated results from stacking cards, so each result leaves
            // exactly two.
            functionAdapter.items.clear()
            functionAdapter.items.add(CardItem(CardFactory.AttainmentCardType, data))
            functionAdapter.items.add(CardItem(CardFactory.CollectCardType, data))
            functionAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // Results come back through the LiveData watched in observeViewModel, not as return
        // values.
        viewModel.loadUserInfo(userId)
        viewModel.loadFunctionalArea(userId)
    }

    fun getRecordManager(): ExploreStatistics = ExploreStatistics

    /** The track params that the route handed over with the intent, if any. */
    fun getTrackInfoFromIntent(): TrackParamsData? =
        intent?.getSerializableExtra(ExtraKeys.trackParamsKey()) as? TrackParamsData

    /** This page's own params: its page number. */
    fun fillExposureParams(params: TrackParams) {
        params["page_num"] = pageNum
    }

    companion object {
        /**
         * Order matters: position i titles the page of moments type i + 1, and the pager's item
         * count follows this array's size.
         */
        private val TAB_TITLES = intArrayOf(R.string.uc_tab_post, R.string.uc_tab_reply, R.string.uc_tab_collect)
    }
}
