/*
 * Koin module that declares shared singletons: an HTTP client under the "AWS" qualifier, Moshi,
 * Firebase services, default shared preferences, remote config and the app start count. Each
 * definition is built on its first lookup, and the same object is returned afterwards.
 */
package beldatia.co.kr.commonlib.base

import android.preference.PreferenceManager
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import beldatia.co.kr.commonlib.utils.network.createMoshi
import beldatia.co.kr.commonlib.utils.network.createOkHttpClient
import beldatia.co.kr.commonlib.utils.network.createRemoteConfig

val utilModule = module {
    single(named("AWS")) { createOkHttpClient(androidApplication()) }
    single { createMoshi() }
    // All injectors share this one Trace named start_app.
    single { FirebasePerformance.getInstance().newTrace("start_app") }
    single { Crashlytics.getInstance() }
    single {FirebaseInstanceId.getInstance()}
    single { FirebaseAnalytics.getInstance(androidApplication()) }
    single { FirebaseMessaging.getInstance() }
    single { PreferenceManager.getDefaultSharedPreferences(androidApplication()) }
    single { createRemoteConfig() }
    // Returns the previous start count and stores it incremented by one
    single(named(BaseApplication.APP_START_COUNT)) {
        PreferenceManager.getDefaultSharedPreferences(androidApplication()).run {
            // Because this is a single, the read and the increment run once per Koin start; a
            // stored 3 is injected as 3, and 4 is saved.
            getInt(BaseApplication.APP_START_COUNT, 0).also {
                edit().putInt(BaseApplication.APP_START_COUNT, it + 1).apply()
            }
        }
    }
}
