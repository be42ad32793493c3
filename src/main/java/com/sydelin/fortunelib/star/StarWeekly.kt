/*
 * Holds one sign's weekly fortune, including the recommended date, color, place and item.
 */
package com.sydelin.fortunelib.star

data class StarWeekly(
    val calendar: String,
    val date: String, // 추천날짜
    val color: String, // 추천 컬러
    val name: String,
    val place: String, // 장소
    val content: String,
    val stuff: String
)
