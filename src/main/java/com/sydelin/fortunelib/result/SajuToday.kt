/*
 * Holds the parsed fields of today's fortune, and content flattens them into alternating title and
 * text strings for display.
 */
package com.sydelin.fortunelib.result

data class SajuToday(
    val date: String = "",
    val summary: String = "",
    val breif: String,
    val love: String,
    val money: String,
    val job: String,
    val study: String
) {

    val content: List<String>
        get() = listOf(
            "총론",
            "($date) $summary - $breif",
            "오늘의 애정운", love,
            "오늘의 금전운", money,
            "오늘의 직업운", job,
            "오늘의 학업운", study
        )
}
