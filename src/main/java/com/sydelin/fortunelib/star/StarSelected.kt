/*
 * Holds one sign's daily, weekly and monthly entries, as getSelected builds them.
 */
package com.sydelin.fortunelib.star

data class StarSelected(
    val todays: StarToday,
    val weeklys: StarWeekly,
    val monthlys: StarMonthly
    )
