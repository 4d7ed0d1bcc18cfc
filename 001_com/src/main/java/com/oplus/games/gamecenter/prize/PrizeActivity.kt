package com.oplus.games.gamecenter.prize

import androidx.lifecycle.ViewModelLazy
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import app.explore.binding.PrizeActivityBinding
import app.inject.Route
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.impl.ExpJumpHandler
import com.oplus.games.stat.BaseTrackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The games of one prize (the "/exp/prize" route that a prize tag of the game detail links to,
 * with the prize's "prizeTagId"): the prize's name and its games, each opening its detail; when
 * the prize has no game or fails to load, the empty text.
 */
@Route(path = ["/exp/prize"])
class PrizeActivity : BaseTrackActivity(), CoroutineScope by MainScope() {

    override val pageNum: String = ""

    private val viewModel: PrizeViewModel by ViewModelLazy(PrizeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val binding by lazy { PrizeActivityBinding.inflate(layoutInflater) }

    val adapter = PrizeGameAdapter()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onInitViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.prizeList.layoutManager = LinearLayoutManager(this)
        binding.prizeList.adapter = adapter
        adapter.onItemClickListener = { _, _, data, _ ->
            CdoRouter.jump(this, RouterUrlBuilder.build("/exp/game_detail", "pkg_name" to data.pkgName.orEmpty()), mapOf("pre_page_num" to pageNum))
        }
    }

    override fun initData() {
        viewModel.prizeTagId = intent?.getBundleExtra(ExpJumpHandler.PARAM_ALL)?.getString("prizeTagId").orEmpty()
        launch {
            val prize = viewModel.loadPrize()
            val games = prize?.gameExpendInfoDtos.orEmpty()
            binding.tvFolderTitle.text = prize?.prizeName.orEmpty()
            binding.tvEmpty.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitData(PagingData.from(games))
        }
    }
}
