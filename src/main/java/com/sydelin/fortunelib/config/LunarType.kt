package com.sydelin.fortunelib.config

/**
 * 운세 상세설명시 사용하기 위한 데이터
 */
enum class LunarType(val naverVal: String) {
    /**
     * naverVal is the string sent for each calendar type; for example, LEAP sends "lunarLeap".
     */
    SOLAR("solar"),   //  'solar'        : 양력
    LUNAR("lunarGeneral"),   //  'lunarGeneral' : 음력평달,
    LEAP("lunarLeap")     //  'lunarLeap' : 음력윤달
}
