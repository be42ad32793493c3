/*
 * Shows a paged list of games in a RecyclerView, fed by a ListViewModel injected through Koin.
 * onCreateView inflates the layout, attaches the adapter and layout manager, then observes three
 * LiveData streams with the view's lifecycle: bookmarks go to the adapter, the loader flag toggles
 * the progress bar, and each paged list is submitted to the adapter.
 */
package com.sydelin.base.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydelin.base.R

import org.koin.android.ext.android.inject

import beldatia.co.kr.commonlib.utils.ext.observeNonNull
import beldatia.co.kr.commonlib.utils.ext.toggleVisibility

class ListFragment : Fragment() {

    val viewmodel: ListViewModel by inject()

    val gameAdpater by lazy {
        GameListAdapter(viewmodel)
    }

    /**
     * Built on first access, so the data source is created once per fragment instance and reused
     * if the view is recreated; with no arguments or no KEYWORD the query is null.
     */
    val pagedList by lazy {

        viewmodel.getListDataSource(arguments?.getString(KEYWORD))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_list, container, false)


        with(root.findViewById<RecyclerView>(R.id.list_game)) {
            adapter = gameAdpater
        }

        root.findViewById<RecyclerView>(R.id.list_game).run {
            layoutManager = LinearLayoutManager(activity)
        }

        viewmodel.repository.goDao.getBookmarkList().observeNonNull(viewLifecycleOwner) {
            gameAdpater.setBookmarkList(it)
        }

        viewmodel.viewModelLoader().observeNonNull(viewLifecycleOwner) {
            root.findViewById<ProgressBar>(R.id.prog_game_list).toggleVisibility(it)
        }

        pagedList.observeNonNull(viewLifecycleOwner) {
            gameAdpater.submitList(it)
        }

        return root
    }

    companion object {
        const val KEYWORD = "KEYWORD"
    }
}
