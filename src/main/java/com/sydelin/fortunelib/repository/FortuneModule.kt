/*
 * Registers the fortune services in Koin. Retrofit builds FortuneApi, and FortuneRepository and
 * the view models receive their dependencies by injection.
 */
package com.sydelin.fortunelib.repository

import com.sydelin.fortunelib.profile.ProfileViewModel
import com.sydelin.fortunelib.result.FortuneSelectViewModel
import com.sydelin.fortunelib.result.ResultSajuViewModel
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The reified T lets one helper create any Retrofit interface. The RxJava2 adapter permits
 * Observable return types.
 */
private inline fun <reified T> createWebService(okHttpClient: OkHttpClient, moshi: Moshi, baseUrl: String): T {

    val retrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .build()

    return retrofit.create(T::class.java)
}

const val FORTUNE_MODULE = "FORTUNE_MODULE"
val fortuneModule = module {
    // Resolves an OkHttpClient qualified AWS and a Moshi from the graph. A system property can
    // override the base URL, which Retrofit requires to end in a slash.
    single { createWebService<FortuneApi>(get(named("AWS")), get(), System.getProperty("fortune.server.url", "https://tarot.sydelin.com/")!!) }
    single { FortuneRepository(get(), get()) }
    // Injection must pass three parameters, or indexing parameterList fails.
    factory { parameterList -> FortuneSelectViewModel(get(), parameterList[0], parameterList[1], parameterList[2]) }
    factory { ProfileViewModel(get()) }
    factory { ResultSajuViewModel(get()) }
}
