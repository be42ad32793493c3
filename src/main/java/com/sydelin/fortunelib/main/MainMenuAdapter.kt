/*
 * Feeds a list view one cell per zodiac or star-sign entry, picked by the FortuneAdapter given at
 * construction. Count and items come straight from ZodiacConfig or StarConfig values, so a cell's
 * position equals its enum ordinal. Tapping a cell opens a single-choice period dialog. The chosen
 * index selects a ResultTime, and the app navigates to the result screen with type, period and
 * position in a Bundle.
 */
package com.sydelin.fortunelib.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.sydelin.fortunelib.R
import com.sydelin.fortunelib.config.AdapterMenu
import com.sydelin.fortunelib.config.FORTUNE_IDX
import com.sydelin.fortunelib.config.FORTUNE_TIME
import com.sydelin.fortunelib.config.FORTUNE_TYPE
import com.sydelin.fortunelib.config.FortuneAdapter
import com.sydelin.fortunelib.result.ResultTime
import com.sydelin.fortunelib.star.StarConfig
import com.sydelin.fortunelib.zodiac.ZodiacConfig

/**
 * Every method branches on this value, which never changes for the adapter's lifetime.
 */
class MainMenuAdapter(val fortuneAdpater: FortuneAdapter): BaseAdapter() {

    override fun getCount(): Int {
        return when(fortuneAdpater) {
            FortuneAdapter.ZODIAC -> ZodiacConfig.values().size
            FortuneAdapter.STAR -> StarConfig.values().size
        }
    }

    /**
     * Both config enums must implement AdapterMenu for this to compile; a position outside
     * values() throws ArrayIndexOutOfBoundsException.
     */
    override fun getItem(position: Int): AdapterMenu {
        return when(fortuneAdpater) {
            FortuneAdapter.ZODIAC -> ZodiacConfig.values()[position]
            FortuneAdapter.STAR -> StarConfig.values()[position]
        }
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0L

    /**
     * 운세 타입에 따른 항목 뷰 생성
     */
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so a fresh view is inflated on every call instead of recycling
        // one.
        val view = kotlin.run {
            when(fortuneAdpater) {
                FortuneAdapter.ZODIAC -> {
                    // Inflating with a null root skips the parent's layout params for the XML
                    // root, which is why InflateParams is suppressed.
                    val mView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_zodiac, null)

                    mView.findViewById<ConstraintLayout>(R.id.layout_adpater_img).setBackgroundResource(R.drawable.ic_zodiac_bg)
                    mView.findViewById<ImageView>(R.id.img_adapter_holder).setImageResource(getItem(position).holderImg)
                    mView.findViewById<TextView>(R.id.txt_holder_name).text = getItem(position).holderText

                    mView
                }
                FortuneAdapter.STAR -> {
                    val mView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_star, null)

                    mView.findViewById<ConstraintLayout>(R.id.layout_adpater_img).setBackgroundResource(R.drawable.ic_star_bg)
                    mView.findViewById<ImageView>(R.id.img_adapter_holder).setImageResource(getItem(position).holderImg)
                    mView.findViewById<TextView>(R.id.txt_holder_name).text = getItem(position).holderText

                    mView
                }
            }.also {
                // The listener captures this call's position and parent for the navigation below.
                it.setOnClickListener {
                    // 운세 기간(일간/주간/월간)을 선택하는 팝업
                    MaterialDialog(parent.context).listItemsSingleChoice(
                        items = listOf(
                            "일간운세",
                            "주간운세",
                            "월간운세"
                        )
                    ) { dialog, index, _ ->
                        Navigation.findNavController(parent).navigate(
                            R.id.action_to_result,
                            Bundle().apply {
                                // Stores the enum name, such as "STAR", so the receiver can turn
                                // it back with valueOf.
                                putString(FORTUNE_TYPE, fortuneAdpater.name)
                                // The dialog index maps by ordinal, so ResultTime must list at
                                // least three entries in daily, weekly, monthly order; picking
                                // "주간운세" gives index 1 and ResultTime.values()[1].
                                putString(FORTUNE_TIME, ResultTime.values()[index].name)
                                // The receiver can use this position as the ordinal in
                                // ZodiacConfig or StarConfig.
                                putInt(FORTUNE_IDX, position)
                            }
                        )
                        // Dismissed only after navigate returns, so an exception thrown by
                        // navigate leaves the dialog open.
                        dialog.dismiss()
                    }.show()
                }
            }
        }

        return view
    }
}
