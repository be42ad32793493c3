/*
 * Immutable zodiac reading made of plain strings plus a list of per-year texts.
 */
package com.sydelin.fortunelib.zodiac

import com.squareup.moshi.Json

data class ZodiacToday(
    val name: String,
    val calendar: String,
    val description: String,
    val relationship: String,
    val content: String,
    @Json(name = "years")
    val tarotZodiacYear: List<TodayZodiacYear>
) {
    /**
     * Moshi fills this list from the JSON "years" key.
     */
    data class TodayZodiacYear(
        val year: String,
        val content: String
    )
}
