/*
 * Result row with a heading and body text, tagged HEADER_CONTENT by default.
 */
package com.sydelin.fortunelib.result

data class ResultHeaderContent(
    override val type: ResultType = ResultType.HEADER_CONTENT,
    val resultHeader: String,
    val resultContent: String
) : ResultData()
