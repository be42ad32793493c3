/*
 * Switches to a language code by setting the JVM default Locale and building a Context whose
 * resources use it; setNewLocale discards that Context.
 */
package beldatia.co.kr.commonlib.setting.lang

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {

    fun setNewLocale(context: Context, language: String) {
        updateResources(context, language);
    }

    /**
     * The passed-in context's resources keep their old locale; only the returned Context uses the
     * new one.
     */
    fun updateResources(context: Context, language: String): Context {
        var context = context
        val locale = Locale(language);
        Locale.setDefault(locale);

        val res = context.getResources();
        val config = Configuration(res.configuration);

        config.setLocale(locale);
        context = context.createConfigurationContext(config);

        return context
    }

    fun setLocale(context: Context) {


    }
}
