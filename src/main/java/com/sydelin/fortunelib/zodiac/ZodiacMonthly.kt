/*
 * Holds one sign's monthly fortune: its period label, sign name and fortune text.
 */
package com.sydelin.fortunelib.zodiac

data class ZodiacMonthly(
    val calendar: String,
    val name: String,
    val content: String,
)
