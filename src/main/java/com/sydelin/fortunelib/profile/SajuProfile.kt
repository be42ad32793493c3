/*
 * Holds one user's birth profile, serialized by a Moshi-generated adapter, and turns it into
 * display strings and a fortune query URL. Blank fields show placeholder text instead.
 */
package com.sydelin.fortunelib.profile

import com.sydelin.fortunelib.config.LunarType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SajuProfile(
    var username: String = "",
    var birthDate: String = "",
    var gender: String = "MALE",
    var solar: String = "SOLAR",
    var birthTime: Int = SajuTime.values().lastIndex
) {
    fun checkGeder(gender: String) = gender == this.gender
    fun changeGender(gender: String) {
        this.gender = gender
    }

    /**
     * Looks up SajuTime by ordinal. The default lastIndex (12) selects NONE, and any value outside
     * 0..12 throws.
     */
    val birthTIme get() = SajuTime.values().get(birthTime).timeName
    fun checkLunar(lunar: String) = lunar == solar
    val userName get() = username.run { if (isBlank()) "입력해주세요" else this }
    val birthInfo
        get() = if (birthDate.isEmpty()) "입력해주세요" else {
            // Needs at least eight characters: for example, 19900105 becomes 1990/01/05, and
            // shorter input makes slice throw.
            birthDate.slice(0..3) + "/" + birthDate.slice(4..5) + "/" + birthDate.slice(6..7)
        }

    fun loadFullURL(): String {
        // u1 sends the char code of the lowercased first letter of gender, so MALE gives 109. An
        // empty gender, or a solar value with no matching LunarType constant, throws.
        return "${System.getProperty("saju.server.url", "https://m.search.naver.com")}/p/csearch/content/apirender.nhn?q=%EC%83%9D%EB%85%84%EC%9B%94%EC%9D%BC+%EC%9A%B4%EC%84%B8&where=m&u2=$birthDate&u1=${gender.first().toLowerCase().toShort()}&u3=${LunarType.valueOf(solar).naverVal}&u4=$birthTime"
    }

}
