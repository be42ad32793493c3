/*
 * Immutable zodiac reading split into topic strings such as love, money and travel.
 */
package com.sydelin.fortunelib.zodiac

data class ZodiacWeekly(
    val calendar: String,
    val love: String,
    val money: String,
    val name: String,
    val location: String,
    val travel: String,
    val content: String,
    val color: String,
    val food: String
)
