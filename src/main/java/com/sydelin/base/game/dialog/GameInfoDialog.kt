/*
 * Shows a dialog filled with one game's stored gibo data, chosen by the fragment tag parsed as an
 * id. The row is read once through the view model's repository and bound at once. A missing or
 * non-numeric tag, or a missing row, leaves the layout unbound.
 */
package com.sydelin.base.game.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.sydelin.base.R
import com.sydelin.base.databinding.DialogGameInfoBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class GameInfoDialog : DialogFragment() {

    val viewmodel: DialogViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<DialogGameInfoBinding>(
            layoutInflater, R.layout.dialog_game_info, container, false
        )

        // The dialog tag carries the game id
        tag?.toIntOrNull()?.let { gameId ->
            viewmodel.repository.goDao.getGibo(gameId)?.let {
                binding.data = it
                // Pushes the values into the views before the root is returned.
                binding.executePendingBindings()
            }
        }

        return binding.root
    }
}
