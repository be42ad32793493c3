/*
 * Shows a saju-based fortune list, with the FORTUNE_IDX argument choosing which result and title
 * apply. onCreateView subscribes to the view model's sajuNavWrapper. onViewCreated then calls
 * loadTodaySaju and sets the action bar title. Each emission rebuilds the list adapter from the
 * result that index selects.
 */
package com.sydelin.fortunelib.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydelin.fortunelib.FortuneActivity
import com.sydelin.fortunelib.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResultSajuFragment : Fragment() {
    val viewmodel: ResultSajuViewModel by viewModel(ResultSajuViewModel::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_result, container, false)
        viewmodel.sajuNavWrapper().observe(viewLifecycleOwner, Observer {
            rootView.findViewById<RecyclerView>(R.id.list_fortune_result).apply {
                // A missing argument bundle or key resolves to index 0 here.
                adapter = ResultAdapter(it.getResult(arguments?.getInt("FORTUNE_IDX", 0) ?: 0).first)
            }

            rootView.findViewById<RecyclerView>(R.id.list_fortune_result).apply {
                layoutManager = LinearLayoutManager(requireContext())
            }
        })

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, after the observer has been registered.
        viewmodel.loadTodaySaju()

        // Unlike the adapter lookup, no argument bundle gives null, which falls to else and the
        // second title; only index 0 gets the first title.
        val fortunetitle = when (arguments?.getInt("FORTUNE_IDX", 0)) {
            0 -> "오늘의운세"
            else -> "이달의운세"
        }

        (requireActivity() as FortuneActivity).supportActionBar?.apply {
            title = fortunetitle
        }
    }
}
