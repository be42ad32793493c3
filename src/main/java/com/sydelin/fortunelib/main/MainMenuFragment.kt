package com.sydelin.fortunelib.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView

import androidx.fragment.app.Fragment

import com.sydelin.fortunelib.config.FORTUNE_TYPE
import com.sydelin.fortunelib.config.FortuneAdapter

/**
 * The zodiac and star-sign tabs: a grid of signs, the kind named by the FORTUNE_TYPE argument.
 */
class MainMenuFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GridView(requireContext()).apply {
            numColumns = 3
            adapter = MainMenuAdapter(FortuneAdapter.valueOf(arguments?.getString(FORTUNE_TYPE)!!))
        }
}
