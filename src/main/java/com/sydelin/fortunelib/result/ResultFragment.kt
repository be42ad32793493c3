/*
 * Shows one fortune result as a list for a star or zodiac type named in the fragment arguments.
 * The view model is built on first use from the type, index and time arguments. onCreateView
 * subscribes to its fortuneSelectResult, then onViewCreated starts the matching load and takes the
 * action bar title from the view model. Each emitted pair replaces the list's adapter with one
 * built from the pair's first element.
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
import com.sydelin.fortunelib.config.FortuneAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ResultFragment : Fragment() {
    /**
     * Lazy, so the arguments are read only on first access, which happens in onCreateView.
     */
    val viewmodel: FortuneSelectViewModel by lazy {
        getViewModel(FortuneSelectViewModel::class) {
            parametersOf(
                arguments?.getString("FORTUNE_TYPE"),
                arguments?.getInt("FORTUNE_IDX"),
                arguments?.getString("FORTUNE_TIME")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_result, container, false)
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewmodel.fortuneSelectResult.observe(viewLifecycleOwner, Observer {
            rootView.findViewById<RecyclerView>(R.id.list_fortune_result).apply {
                adapter = ResultAdapter(it.first)
            }

            rootView.findViewById<RecyclerView>(R.id.list_fortune_result).apply {
                layoutManager = LinearLayoutManager(requireContext())
            }
        })

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // valueOf throws for a name that is not a FortuneAdapter constant, and any constant other
        // than STAR or ZODIAC loads nothing.
        when (FortuneAdapter.valueOf(arguments?.getString("FORTUNE_TYPE")!!)) {
            FortuneAdapter.STAR -> viewmodel.loadStarData()
            FortuneAdapter.ZODIAC -> viewmodel.loadZodiacData()
            else -> {
            }
        }

        (requireActivity() as FortuneActivity).supportActionBar?.apply {
            title = viewmodel.getTitle()
        }
    }
}
