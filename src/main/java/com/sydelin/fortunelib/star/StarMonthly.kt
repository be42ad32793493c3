/*
 * Holds one star sign's monthly fortune text with its calendar label.
 */
package com.sydelin.fortunelib.star

data class StarMonthly(
    val name : String, // 별자리 이름
    val calendar: String,
    val content:String
)
