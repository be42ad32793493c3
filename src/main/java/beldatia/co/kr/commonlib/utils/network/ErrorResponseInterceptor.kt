/*
 * Passes each response through unchanged, and when its status code is 502 it also logs a non-fatal
 * exception with the response message to Crashlytics.
 */
package beldatia.co.kr.commonlib.utils.network

import com.crashlytics.android.Crashlytics
import okhttp3.Interceptor
import okhttp3.Response

internal class ErrorResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val errorCodes = arrayOf(502)
        if (errorCodes.contains(response.code())) Crashlytics.logException(Exception(response.message()))
        return response
    }
}
