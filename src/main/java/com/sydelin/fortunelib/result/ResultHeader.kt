/*
 * Header row for a result list, tagged HEADER by default, with optional circle resources.
 */
package com.sydelin.fortunelib.result

data class ResultHeader(
    override val type: ResultType = ResultType.HEADER,
    val circleBackground: Int?,
    val circleContent: Int?,
    val resultTite: String,
    val resultSubtitle: String?
) : ResultData()
