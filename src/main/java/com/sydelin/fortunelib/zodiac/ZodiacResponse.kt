/*
 * Bundles the daily, weekly and monthly fortune lists for all signs and turns one sign's entries
 * into rows for a result screen. getResult combines the static sign data from ZodiacConfig with
 * the text for the period chosen by ResultTime. getSelected gathers one position's three period
 * entries into a ZodiacSelected. Both methods use a single position to index every list, so the
 * lists must follow ZodiacConfig order.
 */
package com.sydelin.fortunelib.zodiac

import com.sydelin.fortunelib.R
import com.sydelin.fortunelib.result.ResultContent
import com.sydelin.fortunelib.result.ResultData
import com.sydelin.fortunelib.result.ResultHeader
import com.sydelin.fortunelib.result.ResultHeaderContent
import com.sydelin.fortunelib.result.ResultTime

data class ZodiacResponse(
    val todays: List<ZodiacToday>,
    val weeklys: List<ZodiacWeekly>,
    val monthlys: List<ZodiacMonthly>,
) {
    /**
     * Throws IndexOutOfBoundsException if any of the three lists has fewer than position + 1
     * entries.
     */
    fun getSelected(position: Int) = ZodiacSelected(
        todays[position],
        weeklys[position],
        monthlys[position],
    )

    /**
     * Returns the rows together with the chosen period's main fortune text as the second value.
     * zodiacIndex selects both the ZodiacConfig entry and the entry in each fortune list.
     */
    fun getResult(
        timeType: ResultTime,
        zodiacIndex: Int,
    ): Pair<List<ResultData>, String> {

        // For example, zodiacIndex 2 resolves to TIGER, which gives the title "호랑이띠 " with a
        // trailing space added below and TIGER's compatibility line as the subtitle.
        val header = ResultHeader(
            circleContent = ZodiacConfig.values()[zodiacIndex].holderImg,
            circleBackground = R.drawable.ic_zodiac_bg,
            resultTite = ZodiacConfig.values()[zodiacIndex].holderText + " ",
            resultSubtitle = ZodiacConfig.values()[zodiacIndex].relation
        )

        val age = ResultContent(
            resultContent = ZodiacConfig.values()[zodiacIndex].desc
        )

        // Row counts differ by period. MONTH always gives 3 rows and WEEK always gives 9. DAY
        // gives 3 plus one per birth-year entry, so two year entries give 5.
        return when (timeType) {
            ResultTime.DAY -> {

                val dataList = arrayListOf<ResultData>()
                dataList.addAll(
                    listOf(
                        header,
                        age,
                        ResultHeaderContent(
                            resultHeader = todays[zodiacIndex].calendar + " 총론",
                            resultContent = todays[zodiacIndex].content
                        )
                    )
                )

                // Each birth-year entry becomes its own row, headed by the year with the 년생
                // suffix, and is appended after the overview in list order.
                todays[zodiacIndex].tarotZodiacYear.forEach {
                    dataList.add(ResultHeaderContent(
                        resultHeader = "${it.year}년생",
                        resultContent = it.content
                    ))
                }

                return Pair(
                    dataList,
                    todays[zodiacIndex].content
                )
            }

            ResultTime.WEEK -> {
                // After the period block come six single-line rows in a fixed order, each with a
                // prefixed label: love, money, direction, travel, colour and food.
                return Pair(
                    listOf(
                        header,
                        age,
                        ResultHeaderContent(
                            resultHeader = weeklys[zodiacIndex].calendar,
                            resultContent = weeklys[zodiacIndex].content
                        ),
                        ResultContent(resultContent = "연애 - " + weeklys[zodiacIndex].love),
                        ResultContent(resultContent = "금전 - " + weeklys[zodiacIndex].money),
                        ResultContent(resultContent = "방향 - " + weeklys[zodiacIndex].location),
                        ResultContent(resultContent = "여행 - " + weeklys[zodiacIndex].travel),
                        ResultContent(resultContent = "색상 - " + weeklys[zodiacIndex].color),
                        ResultContent(resultContent = "음식 - " + weeklys[zodiacIndex].food)
                    ),
                    weeklys[zodiacIndex].content
                )
            }

            ResultTime.MONTH -> {
                return Pair(
                    listOf(
                        header,
                        age,
                        ResultHeaderContent(
                            resultHeader = monthlys[zodiacIndex].calendar,
                            resultContent = monthlys[zodiacIndex].content
                        )
                    ),
                    monthlys[zodiacIndex].content
                )
            }
        }
    }
}
