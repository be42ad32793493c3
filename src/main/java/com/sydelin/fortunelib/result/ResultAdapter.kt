/*
 * Shows a fixed list of result rows in a RecyclerView, choosing one of three layouts per row from
 * its ResultType. getItemViewType passes the type's ordinal to onCreateViewHolder, which inflates
 * the matching layout, and onBindViewHolder reads the holder's view type back to pick a bind
 * method. The bind methods also style rows by position: the first row, if it is a header, gets a
 * top rounded background and the last content or header-content row a bottom rounded one, so the
 * list looks like one card.
 */
package com.sydelin.fortunelib.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sydelin.fortunelib.R

class ResultAdapter(val resultDatas: List<ResultData>) : RecyclerView.Adapter<ResultAdapter.ItemViewHolder>() {
    /**
     * This and the lookups below index ResultType.values() by ordinal, so each row's type must
     * match the class it is cast to on bind.
     */
    override fun getItemViewType(position: Int): Int = resultDatas[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): ItemViewHolder {
        val holder = when(ResultType.values()[viewtype]) {
            ResultType.HEADER -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_result_header, parent, false))
            ResultType.CONTENT -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_result_content, parent, false))
            ResultType.HEADER_CONTENT -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_result_header_content, parent, false))
        }
        return holder
    }

    override fun getItemCount(): Int = resultDatas.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Casts by view type, so a ResultContent whose type is set to HEADER would throw
        // ClassCastException here.
        when(ResultType.values()[holder.itemViewType]) {
            ResultType.HEADER -> holder.bindHeader(resultDatas[position] as ResultHeader, position)
            ResultType.CONTENT -> holder.bindContent(resultDatas[position] as ResultContent, position)
            ResultType.HEADER_CONTENT -> holder.bindHeaderContent(resultDatas[position] as ResultHeaderContent, position)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindHeader(resultHeader: ResultHeader, position: Int) {
            itemView.findViewById<TextView>(R.id.text_header_title).text = resultHeader.resultTite
            // Visibility is set on both branches because recycled views keep whatever an earlier
            // row set.
            if(resultHeader.resultSubtitle != null) {
                itemView.findViewById<TextView>(R.id.text_header_subtitle).text =
                    resultHeader.resultSubtitle
                itemView.findViewById<TextView>(R.id.text_header_subtitle).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.text_header_subtitle).visibility = View.GONE
            }

            // circleContent is a drawable resource id; the icon is hidden when it is absent.
            if(resultHeader.circleContent != null) {
                val resId: Int = resultHeader.circleContent!!
                itemView.findViewById<ImageView>(R.id.img_header_icon).setImageResource(resId)
                itemView.findViewById<ImageView>(R.id.img_header_icon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.img_header_icon).visibility = View.GONE
            }

            if(resultHeader.circleBackground != null) {
                val resId: Int = resultHeader.circleBackground!!
                itemView.findViewById<ConstraintLayout>(R.id.layout_header_bg).setBackgroundResource(resId)
            }

            resultHeader.circleContent?.let {
                itemView.findViewById<ImageView>(R.id.img_header_icon).setImageResource(it)
            }

            // Only the row at position 0 gets the top rounded shape; headers further down use the
            // plain content color.
            if(position == 0) {
                itemView.setBackgroundResource(R.drawable.vector_top_rounded_background)
            } else {
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.colorContentBG))
            }
        }

        fun bindContent(resultContent: ResultContent, position: Int) {
            // With five rows, only position 4 matches, getting the bottom rounded background with
            // its border hidden; the others show the border as a separator.
            if(position == resultDatas.size - 1 ) {
                itemView.setBackgroundResource(R.drawable.vector_bottom_rounded_background)
                itemView.findViewById<View>(R.id.border_list_item_content).visibility = View.GONE
            } else {
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.colorWhite))
                itemView.findViewById<View>(R.id.border_list_item_content).visibility = View.VISIBLE
            }

            itemView.findViewById<TextView>(R.id.text_list_item_content).text = resultContent.resultContent
        }

        fun bindHeaderContent(resultHeaderContent: ResultHeaderContent, position: Int) {
            // Same last-row rule as bindContent, hiding the bottom divider instead of a border.
            if(position == resultDatas.size - 1) {
                itemView.findViewById<ConstraintLayout>(R.id.divider_header_content_bottom).visibility = View.GONE
                itemView.setBackgroundResource(R.drawable.vector_bottom_rounded_background)
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.divider_header_content_bottom).visibility = View.VISIBLE
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.colorWhite))
            }
            itemView.findViewById<TextView>(R.id.txt_hc_body).text = resultHeaderContent.resultContent
            itemView.findViewById<TextView>(R.id.txt_hc_header).text = resultHeaderContent.resultHeader

        }
    }
}
