/*
 * Retrofit interface for the game-record server: one call returns a page of records, the other the
 * moves of one record, each as an RxJava Observable.
 */
package com.sydelin.base.base

import com.sydelin.base.repo.GiboPositoin
import com.sydelin.base.repo.GiboWrapper

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    // A null query lists every record
    @GET("gibo")
    fun loadGameList(@Query("start") start: Int, @Query("size") size: Int, @Query("query") query: String?): Observable<GiboWrapper>

    @GET("gibo/{gameId}")
    fun loadGameContents(@Path("gameId") gameId: Int): Observable<List<GiboPositoin>>
}
