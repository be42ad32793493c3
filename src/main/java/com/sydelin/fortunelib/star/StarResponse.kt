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
     * All three lists are read at the same position, so they must share one sign order and each
     * must reach it, else IndexOutOfBoundsException.
     */
    fun getSelected(position: Int) =
        StarSelected(
            todays = todays[position],
            weeklys = weeklys[position],
            monthlys = monthlys[position]
        )

    /**
     * starIndex picks from both StarConfig.values() and the three lists, so their orders must
     * match for the header and body to describe the same sign.
     */
    fun getResult(resultTime: ResultTime, starIndex: Int): List<ResultData> {

        val imgId = R.drawable.ic_star_bg
        val image = StarConfig.values()[starIndex].holderImg
        val text = StarConfig.values()[starIndex].holderText + " "
        val time =  StarConfig.values()[starIndex].daterange
        // the first constructor parameter keeps its default value
        val header = ResultHeader(bgImg = imgId, img = image, title = text, subTitle = time)

        return when(resultTime){
            ResultTime.DAY -> { listOf(header, ResultHeaderContent(title = todays[starIndex].calendar, content = todays[starIndex].desc)) }
            ResultTime.WEEK -> {
                 val header2 = ResultHeaderContent(title = weeklys[starIndex].calendar, content = weeklys[starIndex].content)
                val step3 = ResultContent(content = "추천날짜 - ${weeklys[starIndex].date}")
                val step4 = ResultContent(content = "색상 - ${weeklys[starIndex].color}")
                val step5 = ResultContent(content = "장소 - ${weeklys[starIndex].place}")
                val step6 = ResultContent(content = "물건 - ${weeklys[starIndex].stuff}")
                // This return leaves getResult directly; the DAY and MONTH branches instead yield
                // the when value.
                return listOf(header, header2, step3, step4, step5, step6)


            }
            ResultTime.MONTH -> { listOf(header, ResultHeaderContent(title = monthlys[starIndex].calendar, content = monthlys[starIndex].content)) }
        }
    }
}
