/*
 * Builds a FrameLayout that holds a RecyclerView filling it and a ProgressBar centred on top.
 * Callers find both children by their ids.
 */
package beldatia.co.kr.commonlib.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import beldatia.co.kr.commonlib.R

/**
 * A full-size list with a progress bar centred over it.
 */
fun Context.getCommonRecycleView(): View = FrameLayout(this).apply {
    addView(RecyclerView(context).apply { id = R.id.anko_common_recycle },
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    // Added second, so it is drawn above the list.
    addView(ProgressBar(context).apply { id = R.id.anko_common_progress },
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
}
