/*
 * Helpers for the fortune screen: one parses two Jsoup documents into a SajuNavWrapper, one builds
 * the request URL from profile fields, and one builds a date-stamped key.
 */
package com.sydelin.fortunelib.result

import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date

import org.jsoup.nodes.Document

object SajuUtils {

    /**
     * Reads list items 1 to 5 of today's page by CSS selector. Because text() returns an empty
     * string when nothing matches, missing markup gives blank fields rather than an error. The
     * month text joins every p.text element.
     */
    fun stringToSaju(todayDoc: Document, monthDoc: Document): SajuNavWrapper {
        val date = todayDoc.select("li:nth-child(1) .hidden_box .date").text()
        val summary = todayDoc.select("li:nth-child(1) .hidden_box .summary").text()
        val breif = todayDoc.select("li:nth-child(1) .hidden_box .text").text()

        val love = todayDoc.select("li:nth-child(2) .hidden_box").text()
        val money = todayDoc.select("li:nth-child(3) .hidden_box").text()
        val job = todayDoc.select("li:nth-child(4) .hidden_box").text()
        val study = todayDoc.select("li:nth-child(5) .hidden_box").text()

        val sajuToday = SajuToday(date, summary, breif, love, money, job, study)
        val sajuMonth = monthDoc.select("p.text").text()

        return SajuNavWrapper(sajuToday, sajuMonth)
    }

    /**
     * The four values are inserted as given, so they must already be URL-safe.
     */
    fun getSajuUrl(birth: String, gender: String, solar: String, time: String): String {
        return "https://m.search.naver.com/p/csearch/content/apirender.nhn?q=%EC%83%9D%EB%85%84%EC%9B%94%EC%9D%BC+%EC%9A%B4%EC%84%B8&where=m&u2=$birth&u1=$gender&u3=$solar&u4=$time"
    }

    /**
     * SimpleDateFormat uses the device's default time zone, so the key has the form
     * saju_nav_yyyy-MM-dd and changes at local midnight.
     */
    fun getTodayDate(): String {
        val now = System.currentTimeMillis()
        val date = Date(now)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val getTime = sdf.format(date)
        Log.i("111", getTime)
        return "saju_nav_$getTime"
    }

}
