/*
 * Factory functions for the network stack. They build an OkHttpClient that signs requests for AWS
 * and reports 502 responses, a Moshi instance for Kotlin classes and RFC 3339 dates, a Retrofit
 * service builder that joins those two with RxJava 2, and a configured Firebase Remote Config.
 */
package beldatia.co.kr.commonlib.utils.network

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import beldatia.co.kr.commonlib.R

fun createOkHttpClient(context: Context, isJunit: Boolean = false): OkHttpClient {
    val credentialsProvider = CognitoCachingCredentialsProvider(context, context.getString(R.string.cognito), Regions.AP_NORTHEAST_2)
    val okHttpClientBuilder = OkHttpClient.Builder()
    // Interceptors run in the order added, so each request is signed before
    // ErrorResponseInterceptor and the network see it; the region name is ap-northeast-2, the same
    // region as the Cognito provider.
    okHttpClientBuilder.addInterceptor(AwsInterceptor(credentialsProvider, context.getString(R.string.excute_type), Region.getRegion(Regions.AP_NORTHEAST_2).name))
    okHttpClientBuilder.addInterceptor(ErrorResponseInterceptor())
    return okHttpClientBuilder.build()
}

fun createMoshi(): Moshi {
    // Moshi checks adapters in the order they are added, so the nullSafe Date adapter, which maps
    // JSON null to null, wins over the reflective Kotlin factory.
    return Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(KotlinJsonAdapterFactory())
        .build()
}

private inline fun <reified T> createWebService(okHttpClient: OkHttpClient, moshi: Moshi, baseUrl: String): T {
    // T must be a Retrofit service interface, and Retrofit.Builder rejects a baseUrl that does not
    // end in '/'.
    val retrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .build()
    return retrofit.create(T::class.java)
}

fun createRemoteConfig(): FirebaseRemoteConfig {
    val configSettings = FirebaseRemoteConfigSettings.Builder()
        .setDeveloperModeEnabled(false)
        .build()
    // getInstance returns a shared instance, so each call reconfigures the same object.
    val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)
    mFirebaseRemoteConfig.setConfigSettings(configSettings)
    return mFirebaseRemoteConfig
}
