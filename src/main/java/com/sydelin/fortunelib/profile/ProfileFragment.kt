/*
 * Builds the profile screen from a data-bound layout tied to a ProfileViewModel, and opens a
 * dialog for each editable row: a name input, a birth time choice and a birth date picker. Each
 * dialog changes the profile object held in the view model's LiveData and then calls updateSaju to
 * save it. The save button checks that a birth date is set, then offers a daily or monthly reading
 * and navigates to the result screen, passing the chosen index.
 */
package com.sydelin.fortunelib.profile

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.sydelin.fortunelib.R
import com.sydelin.fortunelib.databinding.FragmentProfileBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : Fragment() {

    /**
     * Koin's viewModel delegate supplies the instance, so it survives configuration changes and
     * keeps the profile across recreation.
     */
    val viewModel: ProfileViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentProfileBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        // The layout reads the profile through this variable, but it only refreshes on LiveData
        // changes because lifecycleOwner is set below.
        binding.viewmodel = viewModel
        val root = binding.root

        root.findViewById<ConstraintLayout>(R.id.layout_profile_name).setOnClickListener {
            MaterialDialog(requireContext()).show {
                input(prefill = viewModel.sajuProfile.value?.userName) { _, text ->
                    viewModel.sajuProfile.value?.username = text.toString()
                    viewModel.updateSaju()
                }

            }
        }

        root.findViewById<ConstraintLayout>(R.id.layout_profile_time).setOnClickListener {
            MaterialDialog(requireContext()).show {
                // The order of SajuTime.values() defines the stored value, because the chosen
                // position itself is saved; picking the third entry stores 2.
                listItemsSingleChoice(
                    items = SajuTime.values().map {
                        it.timeName
                    }
                ) { _, index, _ ->
                    viewModel.sajuProfile.value?.apply {
                        // Edits are skipped when no profile has been posted yet, since value is
                        // null then.
                        birthTime = index
                    }
                    viewModel.updateSaju()
                }
            }
        }

        root.findViewById<ConstraintLayout>(R.id.layout_profile_birth).setOnClickListener {
            // The picker opens at 1 January 1980 (month 0, because months are zero-based).
            DatePickerDialog(
                context!!, android.R.style.Theme_Holo_Dialog,
                { _, year, month, dayOfMonth ->
                    viewModel.setupBirth(year.toString() + String.format("%02d", month + 1) + String.format("%02d", dayOfMonth))
                },
                1980, 0, 1
            ).show()
        }

        root.findViewById<ConstraintLayout>(R.id.btn_profile_save).setOnClickListener {
            viewModel.sajuProfile().value?.let { sajuProfile ->
                if(sajuProfile.birthDate.isEmpty()) {
                    showError("생년월일을 입력해주세요.")
                }
                else {
                    MaterialDialog(requireContext()).show {
                        // Index 0 means the daily reading and 1 the monthly one, and it is
                        // forwarded unchanged as FORTUNE_IDX.
                        listItemsSingleChoice(items = listOf("일간운세보기", "월간운세보기")) { _, index, _ ->
                            val action = Navigation.findNavController(requireActivity(), R.id.nav_fortune_fragment)

                            action
                                .navigate(
                                    R.id.action_to_saju_result,
                                    Bundle().also { bundle ->
                                        bundle.putInt(
                                            "FORTUNE_IDX",
                                            index
                                        )
                                    })
                        }
                    }
                }
            }
        }

        // This is set before returning, so the bound layout observes LiveData from the first
        // frame.
        binding.lifecycleOwner = this
        return binding.root
    }

    fun showError(err: String) {
        Toast.makeText(requireContext(), err, Toast.LENGTH_SHORT).show()
    }
}
