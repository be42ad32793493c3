/*
 * Shows saved games in a RecyclerView by inflating the list layout, choosing a save type from the
 * fragment arguments, and observing the view model's database query for that type, sending each
 * non-null result to the adapter. The progress bar is hidden at once, before any data arrives.
 */
package com.sydelin.base.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydelin.base.R
import com.sydelin.base.main.GameListAdapter
import com.sydelin.base.main.ListActivity
import com.sydelin.base.main.ListViewModel

import org.koin.android.ext.android.inject

import beldatia.co.kr.commonlib.utils.ext.observeNonNull
import beldatia.co.kr.commonlib.utils.ext.toggleVisibility

/**
 * A simple [Fragment] subclass.
 */
class BoomarkFragment : Fragment() {

    val viewmodel: ListViewModel by inject()
    /**
     * Built lazily from the injected view model, so the adapter exists on first use in
     * onCreateView.
     */
    val gameAdpater: GameListAdapter by lazy {
        GameListAdapter(viewmodel)
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_list, container, false)

        view.findViewById<RecyclerView>(R.id.list_game).run {
            adapter = gameAdpater
        }
        view.findViewById<RecyclerView>(R.id.list_game).run {
            layoutManager = LinearLayoutManager(activity)
        }
        // With no "SAVE_TYPE" argument, this falls back to the first SaveType constant; a string
        // that matches no constant makes valueOf throw.
        val saveType = ListActivity.Companion.SaveType.valueOf(arguments?.getString("SAVE_TYPE")
                ?: ListActivity.Companion.SaveType.values().first().name)

        // The fragment itself is passed as the lifecycle owner for this observation.
        viewmodel.getListFromDB(saveType).observeNonNull(this) {
            gameAdpater.submitList(it)
        }
        val progress = view.findViewById<ProgressBar>(R.id.prog_game_list)
        progress.toggleVisibility(false)
        return view
    }
}
