/*
 * Holds one sign's daily fortune; the JSON key "description" fills desc.
 */
package com.sydelin.fortunelib.star

import com.squareup.moshi.Json

data class StarToday(
    val name : String, // 별자리 이름
    val calendar: String,
    @Json(name = "description")
    val desc:String
)
