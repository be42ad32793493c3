/*
 * Declares Retrofit endpoints that return RxJava Observables. The leading slash resolves each path
 * from the host root.
 */
package com.sydelin.fortunelib.repository

import com.sydelin.fortunelib.star.StarResponse
import com.sydelin.fortunelib.zodiac.ZodiacResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface FortuneApi {

    @GET("/v1/zodiac")
    fun loadZodiac(): Observable<ZodiacResponse>


    @GET("/v1/star")
    fun loadStars(): Observable<StarResponse>
}
