package com.oplus.games.usercenter.badge

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.CommunityLevelItemBinding
import com.heytap.global.community.dto.res.achievement.ForumLevelDto

/** The user's community levels on the achievements page: one row per game community. */
class ForumLevelAdapter(
    private val context: Context,
    private val list: List<ForumLevelDto>,
    private val type: Int
) : RecyclerView.Adapter<ForumLevelAdapter.Holder>() {

    class Holder(val binding: CommunityLevelItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CommunityLevelItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dto = list[position]
        holder.binding.gameTitleText.text = dto.appName
        holder.binding.gameDescText.text = dto.latestThreadContent
    }

    override fun getItemCount(): Int = list.size
}
