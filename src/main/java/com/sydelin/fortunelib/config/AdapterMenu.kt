package com.sydelin.fortunelib.config

/**
 * 별자리/띠 어댑터에 필요한 데이터
 */
interface AdapterMenu {
    /**
     * holderImg is a drawable resource id, passed to setImageResource when the item view is built.
     */
    val holderImg: Int
    val holderText: String
}
