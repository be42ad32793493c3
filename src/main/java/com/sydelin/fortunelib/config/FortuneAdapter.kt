package com.sydelin.fortunelib.config

/**
 * 운세 타입
 */
enum class FortuneAdapter(val holder:String) {
    /**
     * The name, not holder, is sent in the bundle, so renaming a constant changes the key value.
     */
    STAR("별자리운세"),     // 별자리 운세
    ZODIAC("띠별운세")      // 띠 운세
}
