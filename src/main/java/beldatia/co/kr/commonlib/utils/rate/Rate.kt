/*
 * Constants for rating: two string keys and the count 3.
 */
package beldatia.co.kr.commonlib.utils.rate

const val RATE_COUNT = "rate_count"
const val RATE_COUNT_NUM = 3

const val IS_RATE_CHECK = "is_rate_check"
