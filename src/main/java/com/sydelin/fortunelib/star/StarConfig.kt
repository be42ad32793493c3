/*
 * Lists the twelve star signs, each with a display name, a date range and a drawable. It
 * implements AdapterMenu, so the grid shows holderText and holderImg.
 */
package com.sydelin.fortunelib.star

import com.sydelin.fortunelib.R
import com.sydelin.fortunelib.config.AdapterMenu

/**
 * Declared in the fortune server's order, so an ordinal indexes StarResponse's lists.
 */
enum class StarConfig(
    override val holderText: String,
    val daterange: String,
    override val holderImg: Int
) : AdapterMenu {
    /**
     * AQUARIUS comes first, so ordinal 0 is the first entry of each StarResponse list. Grid index
     * 9 is SCORPIO and grid index 11 is CAPRICORN.
     */
    AQUARIUS("물병자리", "01.20 ~ 02.18", R.drawable.star1),
    PISCES("물고기자리", "02.19 ~ 03.20", R.drawable.star2),
    ARIES("양자리", "03.21 ~ 04.19", R.drawable.star3),
    TAURUS("황소자리", "04.20 ~ 05.20", R.drawable.star4),
    GEMINI("쌍둥이자리", "05.21 ~ 06.21", R.drawable.star5),
    CANCER("게자리", "06.22 ~ 07.22", R.drawable.star6),
    LEO("사자자리", "07.23 ~ 08.22", R.drawable.star7),
    VIRGO("처녀자리", "08.23 ~ 09.23", R.drawable.star8),
    LIBRA("천칭자리", "09.24 ~ 10.22", R.drawable.star9),
    SCORPIO("전갈자리", "10.23 ~ 11.22", R.drawable.star10),
    SAGITTARIUS("사수자리", "11.23 ~ 12.24", R.drawable.star11),
    /**
     * CAPRICORN's range crosses the year end, so its start date is later in the calendar than its
     * end date.
     */
    CAPRICORN("염소자리", "12.25 ~ 01.19", R.drawable.star12)
}
