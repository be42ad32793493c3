/*
 * Sends OkHttp log lines to Logger under okHttpTag: a message that parses as a JSON object is
 * printed with json, and anything else, JSON arrays included, with i.
 */
package beldatia.co.kr.commonlib.utils.network

import com.orhanobut.logger.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject

internal class RmoteDataModuleLogger(private val okHttpClientBuilder: OkHttpClient.Builder, private val okHttpTag: String) :
    HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        try {
            JSONObject(message)
            Logger.t(okHttpTag).json(message)
        } catch (e: JSONException) {
            Logger.t(okHttpTag).i(message)
        }
    }
}
