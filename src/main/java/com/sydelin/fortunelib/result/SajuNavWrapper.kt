/*
 * Holds one parsed fortune result and turns it into display rows. For a tab position, getResult
 * returns a list of ResultData items paired with a summary string. The annotation has Moshi
 * generate a JSON adapter for the class.
 */
package com.sydelin.fortunelib.result

import com.sydelin.fortunelib.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SajuNavWrapper(val sajuToday: SajuToday, val sajuMonth: String){

    /**
     * Position 0 gives one header and five titled sections from sajuToday, paired with the brief
     * text. Any other position, negatives included, gives a header with no subtitle and one
     * content row, paired with the month text.
     */
    fun getResult(position: Int): Pair<List<ResultData>, String> {
        if(position == 0) {
            val resultArray = arrayOf(
                ResultHeader(circleBackground = R.drawable.ic_star_bg, circleContent = R.drawable.ic_star_bg, resultTite = "오늘의 운세", resultSubtitle = "날짜: ${sajuToday.date}"),
                ResultHeaderContent(resultContent = sajuToday.breif, resultHeader = "오늘의 총평"),
                ResultHeaderContent(resultContent = sajuToday.love, resultHeader = "오늘의 애정운"),
                ResultHeaderContent(resultContent = sajuToday.money, resultHeader = "오늘의 금전운"),
                ResultHeaderContent(resultContent = sajuToday.job, resultHeader = "오늘의 직업/사업"),
                ResultHeaderContent(resultContent = sajuToday.study, resultHeader = "오늘의 학업운")
            )

            return Pair(resultArray.toList(), sajuToday.breif)
        }else {
            val resultArray = arrayOf(
                ResultHeader(circleBackground = R.drawable.ic_star_bg, circleContent = R.drawable.ic_star_bg, resultTite = "이달의 운세", resultSubtitle = null),
                ResultContent(resultContent = sajuMonth)
            )
            return Pair(resultArray.toList(), sajuMonth)
        }
    }
}
