/*
 * Three result periods, each holding a Korean display label.
 */
package com.sydelin.fortunelib.result

enum class ResultTime(val holder: String) {
    DAY("일간"),
    WEEK("주간"),
    MONTH("월간")
}
