/*
 * String keys; FORTUNE_TYPE, FORTUNE_TIME and FORTUNE_IDX label MainMenuAdapter's navigation
 * Bundle.
 */
package com.sydelin.fortunelib.config

const val FORTUNE_TYPE = "FORTUNE_TYPE"
const val FORTUNE_TIME = "FORTUNE_TIME"
const val FORTUNE_IDX = "FORTUNE_IDX"
const val PROFILE_DATA = "PROFILE_DATA"
