/*
 * Loads the saved profile, fetches a remote JSON payload off the calling thread, parses two HTML
 * fragments from its "flick" array into a SajuNavWrapper and publishes it through LiveData.
 * Callers call loadTodaySaju and observe sajuNavWrapper(); failures post a message to
 * viewModelError and set viewModelLoader to false.
 */
package com.sydelin.fortunelib.result

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sydelin.fortunelib.base.BaseViewModel
import com.sydelin.fortunelib.profile.SajuProfile
import com.sydelin.fortunelib.repository.FortuneRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject
import org.jsoup.Jsoup

class ResultSajuViewModel(val repository: FortuneRepository) : BaseViewModel() {

    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private val sajuNavWrapper = MutableLiveData<SajuNavWrapper>()
    fun sajuNavWrapper(): LiveData<SajuNavWrapper> = sajuNavWrapper


    @SuppressLint("CheckResult")
    fun loadTodaySaju() {
        val jsonResult = repository.sharedPreferences.getString("PROFILE_DATA", "")
        // This runs on the caller's thread, outside the Rx error handler, so a missing or
        // unparsable profile throws here, and the !! throws if Moshi returns null.
        val profileData = moshi.adapter(SajuProfile::class.java).fromJson(jsonResult)!!

        // fromCallable delays the blocking execute() until subscription, and subscribeOn moves it
        // and the callbacks to a new thread, which is why postValue is used.
        Observable.fromCallable {
            val url = profileData.loadFullURL()
           OkHttpClient()
                .newCall(Request.Builder().url(url).build())
                .execute()
        }
            .subscribeOn(Schedulers.newThread())
            .subscribe({response ->
                val json = response.body()?.string()
                // Failures in this success callback, such as a null body or a missing "flick" key,
                // are passed to the error callback below.
                val jsonObj = JSONObject(json)

                // "flick" holds the today page at index 0 and the month page at index 2
                val todayHtml = Jsoup
                    .parse(jsonObj.getJSONArray("flick").get(0).toString())

                val monthHtml = Jsoup
                    .parse(jsonObj.getJSONArray("flick").get(2).toString())

                val sajuWrapper = SajuUtils.stringToSaju(todayHtml, monthHtml)
                sajuNavWrapper.postValue(sajuWrapper)
            }, {e ->
                viewModelError.postValue("에러가 발생했습니다" + e.message)
                viewModelLoader.postValue(false)
            })
    }
}
