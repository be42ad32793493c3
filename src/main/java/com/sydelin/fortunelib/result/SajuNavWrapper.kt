package com.sydelin.fortunelib.result

import com.sydelin.fortunelib.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SajuNavWrapper(val sajuToday: SajuToday, val sajuMonth: String){

    /**
     * Position 0 builds the today page: a header plus five section rows. Any other position builds
     * the month page. The second value is that page's summary text.
     */
    fun getResult(position: Int): Pair<List<ResultData>, String> {
        if(position == 0) {
            val resultArray = arrayOf(
                ResultHeader(fromColor = R.drawable.ic_star_bg, toColor = R.drawable.ic_star_bg, desc = "오늘의 운세", date = "날짜: ${sajuToday.date}"),
                ResultHeaderContent(content = sajuToday.breif, desc = "오늘의 총평"),
                ResultHeaderContent(content = sajuToday.love, desc = "오늘의 애정운"),
                ResultHeaderContent(content = sajuToday.money, desc = "오늘의 금전운"),
                ResultHeaderContent(content = sajuToday.job, desc = "오늘의 직업/사업"),
                ResultHeaderContent(content = sajuToday.study, desc = "오늘의 학업운")
            )

            return Pair(resultArray.toList(), sajuToday.breif)
        }else {
            val resultArray = arrayOf(
                ResultHeader(fromColor = R.drawable.ic_star_bg, toColor = R.drawable.ic_star_bg, desc = "이달의 운세", date = null),
                ResultContent(desc = sajuMonth)
            )
            return Pair(resultArray.toList(), sajuMonth)
        }
    }
}
