/*
 * Lists the twelve birth periods plus NONE. SajuProfile stores a constant's ordinal, so reordering
 * changes stored profiles.
 */
package com.sydelin.fortunelib.profile

enum class SajuTime(val timeName: String) {
    JA("자(子) 23:30~01:29"),
    CHUCK("축(丑) 01:30~03:29"),
    IN("인(寅) 03:30~05:29"),
    MYO("묘(卯) 05:30~07:29"),
    JIN("진(辰) 07:30~09:29"),
    SA("사(巳) 09:30~11:29"),
    O("오(午) 11:30~13:29"),
    MI("미(未) 13:30~15:29"),
    SAN("신(申) 15:30~17:29"),
    YOU("유(酉) 17:30~19:29"),
    SUL("술(戌) 19:30~21:29"),
    HAE("해(亥) 21:30~23:29"),
    NONE("모름")
}
