/*
 * Base for every result row; type picks its layout in ResultAdapter.
 */
package com.sydelin.fortunelib.result

abstract class ResultData {
    abstract val type: ResultType
}
