/*
 * Parses a JSON response holding a count and a list of game records.
 */
package com.sydelin.base.repo

import com.squareup.moshi.Json

data class GiboWrapper(
    @Json(name = "count")
    val count : Int,
    @Json(name = "rows")
    val rows : List<GiboData>,
)
