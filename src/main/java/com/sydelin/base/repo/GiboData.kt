/*
 * Defines the game-record row that Moshi fills from JSON and Room stores as a table, plus a
 * data-binding adapter that shows its bookmark state. The JSON-mapped fields are read-only, while
 * isBookmarked and currentPosition are var, so they can be changed in place and default to false
 * and 0.
 */
package com.sydelin.base.repo

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.sydelin.base.R

/**
 * Only giboId has no default, and it is the Room primary key, so two records with the same giboId
 * map to the same row.
 */
@Entity
data class GiboData(
    @PrimaryKey
    @Json(name = "giboId")
    val giboId : Int,

    @Json(name = "dum")
    val dum: Double = 0.0,

    @Json(name = "gameDate")
    val gameDate: String = "",

    @Json(name = "gameSubject")
    val gameSubject: String = "",

    @Json(name = "leftCount")
    val leftCount: Int = 0,

    @Json(name = "leftTime")
    val leftTime: Int = 0,

    @Json(name = "location")
    val location: String = "",

    @Json(name = "playerBlackLevel")
    val playerBlackLevel: String = "",

    @Json(name = "playerBlackName")
    val playerBlackName: String = "",

    @Json(name = "playerWhiteLevel")
    val playerWhiteLevel: String = "",

    @Json(name = "playerWhiteName")
    val playerWhiteName: String = "",

    @Json(name = "result")
    val result: String = "",

    @Json(name = "timeLimit")
    val timeLimit: String = "",

    var isBookmarked: Boolean = false,

    var currentPosition : Int = 0
) {
    // Byoyomi label: seconds per period and number of periods
    fun getCho(): String {
        // For example, leftTime 30 and leftCount 3 give "30초 3회".
        return "${leftTime}초 ${leftCount}회"
    }

    // Result for white, derived from which side the result text names
    fun isWinWhite(): String {
        // The black marker is tested first, so text naming both sides counts as a black win, and
        // text naming neither gives an empty string.
        return if (result.contains("흑")) {
            "패"
        } else if (result.contains("백")) {
            "승"
        } else {
            ""
        }
    }

    // Result for black, derived from which side the result text names
    fun isWinBlack(): String {
        // Uses the same tests as isWinWhite with the labels swapped, so the two always return
        // opposite labels or both return empty.
        return if (result.contains("흑")) {
            "승"
        } else if (result.contains("백")) {
            "패"
        } else {
            ""
        }
    }
}

/**
 * Shows ic_star when the record is bookmarked and ic_unstar otherwise; a null record leaves the
 * image unchanged.
 */
@BindingAdapter("bindBookmarkImage")
fun bindBookmarkImage(imageView: ImageView, giboData: GiboData?){
    giboData?.let {
        val bookmarked = giboData.isBookmarked
        if (bookmarked) imageView.setImageResource(R.drawable.ic_star)
        else if (!bookmarked) imageView.setImageResource(R.drawable.ic_unstar)
    }
}
