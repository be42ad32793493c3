/*
 * Checks that SajuProfile shows placeholder texts until filled and puts its birth data into the
 * URL query, and that SajuUtils.stringToSaju reads today's fortune boxes and the month text from
 * parsed HTML.
 */
package com.sydelin.fortunelib

import com.sydelin.fortunelib.profile.SajuProfile
import com.sydelin.fortunelib.result.SajuUtils

import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SajuRulesTest {

    @Test
    fun profileShowsPlaceholdersUntilFilledAndSendsItsBirthData() {
        val empty = SajuProfile()
        assertEquals("입력해주세요", empty.birthInfo)
        assertEquals("입력해주세요", empty.userName)
        assertEquals("모름", empty.birthTIme)

        // Expected here: FEMALE with LEAP is encoded as u1=102 and u3=lunarLeap, and time index 2
        // is shown as 인(寅) 03:30~05:29.
        val profile = SajuProfile(username = "홍길동", birthDate = "19900105", gender = "FEMALE", solar = "LEAP", birthTime = 2)
        assertEquals("1990/01/05", profile.birthInfo)
        assertEquals("인(寅) 03:30~05:29", profile.birthTIme)
        assertTrue(profile.checkGeder("FEMALE") && profile.checkLunar("LEAP"))
        val url = profile.loadFullURL()
        assertTrue(url, url.endsWith("&u2=19900105&u1=102&u3=lunarLeap&u4=2"))
    }

    @Test
    fun sajuPageIsReadIntoTodayAndMonth() {
        val box = { inner: String -> "<li><div class=\"hidden_box\">$inner</div></li>" }
        // The first box holds the date, summary and brief text; the next four are read in order as
        // love, money, job and study.
        val today = Jsoup.parse("<ul>" + box("<span class=\"date\">2019.05.01</span><strong class=\"summary\">요약</strong><p class=\"text\">총평</p>") +
            box("애정") + box("금전") + box("직업") + box("학업") + "</ul>")
        // Only the first p.text of the month page should count, so the classless second <p> must
        // be skipped.
        val wrapper = SajuUtils.stringToSaju(today, Jsoup.parse("<p class=\"text\">이달</p><p>무시</p>"))

        assertEquals(listOf("2019.05.01", "요약", "총평", "애정", "금전", "직업", "학업"), wrapper.sajuToday.run { listOf(date, summary, breif, love, money, job, study) })
        assertEquals("이달", wrapper.sajuMonth)
        assertEquals("총평", wrapper.getResult(0).second)
        assertEquals("이달", wrapper.getResult(1).second)
    }
}
