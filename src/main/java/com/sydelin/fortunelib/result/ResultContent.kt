/*
 * Plain text row drawn with the content layout by ResultAdapter.
 */
package com.sydelin.fortunelib.result

data class ResultContent(
    override val type: ResultType = ResultType.CONTENT,
    val resultContent: String
) : ResultData()
