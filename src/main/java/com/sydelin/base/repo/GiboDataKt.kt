package com.sydelin.base.repo

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.sydelin.base.R

/**
 * A null giboData leaves the current image unchanged.
 */
@BindingAdapter("bindBookmarkImage")
fun bindBookmarkImage(imageView: ImageView, giboData: GiboData?){
    giboData?.let {
        val bookmarked = giboData.isBookmarked
        if (bookmarked) imageView.setImageResource(R.drawable.ic_star)
        else if (!bookmarked) imageView.setImageResource(R.drawable.ic_unstar)
    }
}
