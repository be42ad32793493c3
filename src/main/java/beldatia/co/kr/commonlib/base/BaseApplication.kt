/*
 * Base Application that applies the language saved under default_lang in default shared
 * preferences to the base context, falling back to the device language, and obtains the
 * Crashlytics instance on creation.
 */
package beldatia.co.kr.commonlib.base

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import com.crashlytics.android.Crashlytics
import beldatia.co.kr.commonlib.setting.lang.LocaleManager
import java.util.Locale

abstract class BaseApplication : Application() {
    companion object {
        const val APP_START_COUNT = "APP_START_COUNT"
        const val CLOSE_ADS = "CLOSE_ADS"
        const val DEFAULT_LANG = "default_lang"
    }

    override fun onCreate() {
        super.onCreate()
        Crashlytics.getInstance()
    }

    override fun attachBaseContext(base: Context?) {
        base?.let { context ->
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val default = Locale.getDefault().language
            // With nothing stored under default_lang and a device language of "ko",
            // updateResources receives "ko".
            super.attachBaseContext(LocaleManager.updateResources(context, pref.getString(DEFAULT_LANG, default)))
        } ?: super.attachBaseContext(base)
    }

}
