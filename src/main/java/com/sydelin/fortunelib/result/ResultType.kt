/*
 * Three result row kinds, each mapped to a numeric type code.
 */
package com.sydelin.fortunelib.result

enum class ResultType(val type: Int) {
    HEADER(1),
    CONTENT(2),
    HEADER_CONTENT(3)
}
