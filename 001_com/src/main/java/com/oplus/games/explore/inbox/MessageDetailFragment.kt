/*
 * Shows one official account's inbox thread in a reversed RecyclerView and keeps it current.
 * initModel fills the top bar from arguments, registers three observers on InboxViewModel and then
 * requests the first page. initView builds the list and the pull-to-refresh once, and starts a
 * timed poll. Page, history and poll results all reach the shared CardAdapter through the view
 * model, and loaded cards trigger markRead with a publish time. mCurrentId is the id passed to
 * each load, poll and markRead call.
 */
package com.oplus.games.explore.inbox

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.CardItem
import com.oplus.common.ktx.ValueHolder
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.fragmentViewModels
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setWindowBottomInsets
import tracking.TrackListener
import tracking.TrackParams
import com.oplus.games.explore.BaseFragment
import com.oplus.games.explore.util.ReferrerHelper
import com.oplus.games.explore.card.CardUpdater
import app.explore.binding.BasicInboxBinding
import com.oplus.games.explore.inbox.card.InboxCard
import com.oplus.games.explore.inbox.card.InboxCardFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageDetailFragment : BaseFragment(), TrackListener {

	private val TAG = "MessageDetailFragment"

	/**
	 * The poll loop and all three observers share this adapter, and its items list is changed
	 * directly, so each index change needs a matching notify call.
	 */
	private val mAdapter = CardAdapter(InboxCardFactory)

	private val mViewModel: InboxViewModel by fragmentViewModels()

	private val mViewBinding: BasicInboxBinding by lazy {
		BasicInboxBinding.inflate(layoutInflater)
	}

	private var mCurrentId: Long = 0

	/**
	 * Used only for the icon_red tracking value.
	 */
	private var mHasRedDot: Boolean = false

	override fun initView(container: ValueHolder<View>) {
		mViewBinding.root.setWindowBottomInsets()
		// setup view
		if (container.value == null) {
			container.value = mViewBinding.root

			// setup recycleView and provider the card holder
			mViewBinding.recycler.apply {
				val lm = LinearLayoutManager(requireContext())
				lm.reverseLayout = true

				layoutManager = lm
				adapter = mAdapter
			}

			// setup the refresh layout and support the pull to load message history
			with(mViewBinding.refreshLayout) {
				setTopFreshToOtherType()
				setPositionState(1, 1)
				// Pull-to-refresh asks for the history of mCurrentId, and its results arrive
				// through the historyData observer.
				setRefreshRequest(1) {
					mViewModel.loadHistory(mCurrentId)
				}
				setStateBtnFunction {
					mViewModel.loadMessages(mCurrentId)
				}
			}
		}

		// poll for new messages after the last shown card
		launch {
			// The first poll runs 60 s after launch (30 s here plus 30 s in the loop), then every
			// 30 s, up to 100000 polls.
			delay(30 * 1000L)
			repeat(100_000) {
				delay(30 * 1000L)
				// A tick polls only when the last adapter item is an InboxCard, whose id and
				// publish time are passed to pollNewMessages; otherwise the tick does nothing.
				mAdapter.items
					.lastOrNull()
					?.let { last ->
						last as? CardItem
					}
					?.let { lastCardItem ->
						lastCardItem as? InboxCard
					}
					?.let { inboxCard ->
						mViewModel.pollNewMessages(mCurrentId, inboxCard.messageId(), inboxCard.publishTime())
					}
			}
		}
	}

	override fun initModel() {
		// setup the top bar
		val officialIcon = arguments?.getString("officialIcon", "").orEmpty()
		mViewBinding.topBar.visibility = View.VISIBLE
		mViewBinding.topBar.endIconImg.setCircle(true)
		mViewBinding.topBar.endIconImg.apply {
			val paddingOffset = 4.dpToPx(mViewBinding.topBar.context)
			setPadding(
				paddingOffset,
				paddingOffset,
				paddingOffset,
				paddingOffset,
			)
		}
		mViewBinding.topBar.endIconImg.loadImage(officialIcon)
		mViewBinding.topBar.setEndIconVisibility(View.VISIBLE)
		val officialTitle = arguments?.getString("officialTitle", "").orEmpty()
		mViewBinding.topBar.setTitle(officialTitle)

		// A non-loop result marks messages read up to its last InboxCard. A loop result hides the
		// time tips of the adapter's first InboxCard when it is less than 120 publish-time units
		// after the loop's last card.
		mViewModel.pageData().observe(this) { pageResult ->
			// a non-loop result is the history data list
			// otherwise it is the loop data list
			if (!pageResult.isLoop()) {
				val oldestCard = pageResult
					.data()
					.lastOrNull()
					?.let { oldest ->
						oldest as? InboxCard
					}
				if (oldestCard != null) {
					mViewModel
						.markRead(mCurrentId, oldestCard.publishTime())
				}
			} else {
				// judge if we need update the time of the latest card
				val oldestCard = mAdapter.items
					.firstOrNull()
					?.let { first -> first as? InboxCard }
					?.takeIf { first ->
						val loopNewest = pageResult.data()
							.lastOrNull()
							?.let { card -> card as? InboxCard }
							?: return@takeIf false

						(first.publishTime() - loopNewest.publishTime()) < 2 * 60
					}
					?.also { card ->
						// not display the time tips
						card.setShowTimeTips(false)
						mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
					}
			}

			// The time-tip flag is set before the update is applied.
			CardUpdater.update(mAdapter, pageResult)
		}

		mViewModel.stateData().observe(this) { loadingState ->
			mViewBinding.refreshLayout.setLoadingState(loadingState.state())
			if (loadingState.state() == 4) {
				mViewBinding.refreshLayout.setPositionState(1, 0)
			} else {
				mViewBinding.refreshLayout.setPositionState(1, 1)
			}
		}

		mViewModel.historyData().observe(this) { result ->
			// judge if we need update the time of the oldest card
			val newestCard = mAdapter.items
				.lastOrNull()
				?.let { last -> last as? InboxCard }
			// For example, a loaded card at 1000 with the adapter's last card at 950 gives 50 <
			// 120, so the loaded card hides its tips. A negative difference also passes.
			val newestLoadedCard = result.data()
				.firstOrNull()
				?.let { card -> card as? InboxCard }
			if ((newestCard != null) && (newestLoadedCard != null)) {
				if ((newestLoadedCard.publishTime() - newestCard.publishTime()) < 2 * 60) {
					newestLoadedCard.setShowTimeTips(false)
				}
			}

			// History goes in at index 0, ahead of the existing cards, and the range notify uses
			// the same size.
			mAdapter.items.addAll(0, result.data())
			mAdapter.notifyItemRangeInserted(0, result.data().size)

			result.data()
				.lastOrNull()
				?.let { last ->
					last as? InboxCard
				}
				?.let {
					mViewModel
						.markRead(mCurrentId, it.publishTime())
				}
		}

		// A missing key or null arguments both give 0.
		mCurrentId = arguments?.getLong("officialId") ?: 0

		mHasRedDot = arguments?.getBoolean("have_red_dot") ?: false
		mViewModel
			.loadMessages(mCurrentId)
	}

	override fun referrerKeyMap(): Map<String, String> {
		// onTrack fills a new TrackParams, which is then cast to HashMap to build the referrer
		// map.
		return ReferrerHelper.buildReferrerMap(TrackParams().also { onTrack(it) } as HashMap<String, String>)
	}

	override fun onDetach() {
		// The view model is released before the fragment detaches.
		mViewModel.release()
		super.onDetach()
	}

	override fun onTrack(trackParams: TrackParams) {
		trackParams["page_num"] = "211"
		trackParams["resource_type"] = "message"
		// resource_num and official_num both carry mCurrentId.
		trackParams["resource_num"] = mCurrentId.toString()
		trackParams["official_num"] = mCurrentId.toString()
		trackParams["icon_red"] = if (mHasRedDot) "1" else "0"
	}
}
