/*
 * Paged adapter for record rows. DIFF matches rows by giboId and redraws a row when any field
 * differs. Each row shows the subject, the players with their levels, the date with the result,
 * and a star. Tapping the star writes the flipped flag to Room. Tapping the row stores the record,
 * then opens GameActivity with its id.
 */
package com.sydelin.base.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.sydelin.base.R
import com.sydelin.base.game.GameActivity
import com.sydelin.base.repo.GiboData
import com.sydelin.base.repo.bindBookmarkImage

import org.jetbrains.anko.startActivity

/**
 * A row per record. The star shows the record's own flag or, on the server list, whether its id
 * is among the bookmarks given to setBookmarkList.
 */
class GameListAdapter(val viewmodel: ListViewModel) :
    PagedListAdapter<GiboData, GameListAdapter.ItemViewHolder>(DIFF) {

    private var bookmarks: Set<Int> = emptySet()

    fun setBookmarkList(bookmarkList: List<Int>) {
        // Kept as a set, so each row checks membership with a hash lookup. Every row is rebound
        // because any star may change.
        bookmarks = bookmarkList.toSet()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_game, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem is null for a placeholder that has not loaded, which leaves the row unbound. The
        // copy leaves the paged item unchanged: a row whose own flag is false but whose id is in
        // bookmarks shows as bookmarked.
        getItem(position)?.let { holder.bindItem(it.copy(isBookmarked = it.isBookmarked || it.giboId in bookmarks)) }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(item: GiboData) {
            itemView.findViewById<TextView>(R.id.txt_game_subject).text = item.gameSubject
            itemView.findViewById<TextView>(R.id.txt_game_players).text =
                "흑 ${item.playerBlackName}(${item.playerBlackLevel}) vs 백 ${item.playerWhiteName}(${item.playerWhiteLevel})"
            itemView.findViewById<TextView>(R.id.txt_game_result).text = "${item.gameDate}  ${item.result}"

            val star = itemView.findViewById<ImageView>(R.id.img_bookmark)
            bindBookmarkImage(star, item)
            // The stored row keeps its move reached; only the flag flips.
            star.setOnClickListener {
                val goDao = viewmodel.repository.goDao
                // The new flag is the inverse of the merged one, so a row shown as bookmarked
                // becomes unbookmarked.
                goDao.insertGameData((goDao.getGibo(item.giboId) ?: item).copy(isBookmarked = !item.isBookmarked))
            }

            // Stored first, so the history lists it and the game screen reads it back.
            itemView.setOnClickListener {
                // IGNORE leaves an already saved row, with its flag and position, as it is.
                viewmodel.repository.goDao.insertGameIgnore(item)
                it.context.startActivity<GameActivity>(GameActivity.GAME_ID to item.giboId)
            }
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<GiboData>() {
            override fun areItemsTheSame(oldItem: GiboData, newItem: GiboData) = oldItem.giboId == newItem.giboId
            override fun areContentsTheSame(oldItem: GiboData, newItem: GiboData) = oldItem == newItem
        }
    }
}
