/*
 * Holds one sign's daily, weekly and monthly fortunes, as assembled by getSelected.
 */
package com.sydelin.fortunelib.zodiac

data class ZodiacSelected(
    val todays: ZodiacToday,
    val weeklys: ZodiacWeekly,
    val monthlys: ZodiacMonthly
)
