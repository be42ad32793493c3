/*
 * Wraps the parsed daily, weekly and monthly fortune lists and turns one sign's entries into
 * display rows. Both StarConfig.values() and each list are indexed by the same position, so list
 * order must follow StarConfig's order.
 */
package com.sydelin.fortunelib.star

import com.sydelin.fortunelib.R
import com.sydelin.fortunelib.result.ResultContent
import com.sydelin.fortunelib.result.ResultData
import com.sydelin.fortunelib.result.ResultHeader
import com.sydelin.fortunelib.result.ResultHeaderContent
import com.sydelin.fortunelib.result.ResultTime

data class StarResponse(
    val todays: List<StarToday>,
    val weeklys: List<StarWeekly>,
    val monthlys: List<StarMonthly>
){

    /**
     * Picks the same index from all three lists, so it throws IndexOutOfBoundsException if any
     * list is shorter than position + 1.
     */
    fun getSelected(position: Int) =
        StarSelected(
            todays = todays[position],
            weeklys = weeklys[position],
            monthlys = monthlys[position]
        )

    /**
     * Every result starts with the header built from StarConfig. DAY and MONTH add one
     * header-content row, giving two rows, while WEEK adds five, giving six.
     */
    fun getResult(resultTime: ResultTime, starIndex: Int): List<ResultData> {

        val imgId = R.drawable.ic_star_bg
        val image = StarConfig.values()[starIndex].holderImg
        val text = StarConfig.values()[starIndex].holderText + " "
        val time =  StarConfig.values()[starIndex].daterange
        // the first constructor parameter keeps its default value
        val header = ResultHeader(circleBackground = imgId, circleContent = image, resultTite = text, resultSubtitle = time)

        return when(resultTime){
            ResultTime.DAY -> { listOf(header, ResultHeaderContent(resultHeader = todays[starIndex].calendar, resultContent = todays[starIndex].desc)) }
            ResultTime.WEEK -> {
                 val header2 = ResultHeaderContent(resultHeader = weeklys[starIndex].calendar, resultContent = weeklys[starIndex].content)
                // Each weekly field becomes its own content row behind a fixed label, e.g. a color
                // of "red" gives "색상 - red".
                val step3 = ResultContent(resultContent = "추천날짜 - ${weeklys[starIndex].date}")
                val step4 = ResultContent(resultContent = "색상 - ${weeklys[starIndex].color}")
                val step5 = ResultContent(resultContent = "장소 - ${weeklys[starIndex].place}")
                val step6 = ResultContent(resultContent = "물건 - ${weeklys[starIndex].stuff}")
                // This return leaves getResult directly instead of yielding the when value, with
                // the same list as the result.
                return listOf(header, header2, step3, step4, step5, step6)


            }
            ResultTime.MONTH -> { listOf(header, ResultHeaderContent(resultHeader = monthlys[starIndex].calendar, resultContent = monthlys[starIndex].content)) }
        }
    }
}
