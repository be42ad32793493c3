/*
 * Signs each outgoing OkHttp request with AWS Signature Version 4, using credentials from a
 * Cognito caching provider. intercept first gives the URL a trailing slash on the request builder.
 * It then copies the query parameters, HTTP method and buffered body into an AWS DefaultRequest,
 * which AWS4Signer signs. The headers the signer adds are written back onto that same builder, so
 * the request that is sent carries the exact URL and body that were signed.
 */
package beldatia.co.kr.commonlib.utils.network

import com.amazonaws.DefaultRequest
import com.amazonaws.auth.AWS4Signer
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.http.HttpMethodName
import java.io.ByteArrayInputStream
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

internal class AwsInterceptor(
    private val credentialsProvider: CognitoCachingCredentialsProvider,
    private val serviceName: String,
    region: String
) : Interceptor {

    private val signer: AWS4Signer = AWS4Signer().apply {
        setServiceName(serviceName)
        setRegionName(region)
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().sign())

    private fun Request.sign(): Request {
        val builder = newBuilder()
        val awsRequest = DefaultRequest<Any>(serviceName).apply {
            // The endpoint is set first because it may rewrite the URL, and query parameters are
            // read from the rewritten URL so the signature matches what is sent; a method name
            // outside HttpMethodName makes valueOf throw.
            setQueryParams(setEndpoint(builder, url())); setHttpMethod(method()); setBody(
            body()
        )
        }
        signer.sign(awsRequest, credentialsProvider.credentials)
        return builder.applyAwsHeaders(awsRequest.headers).build()
    }

    private fun DefaultRequest<*>.setEndpoint(builder: Request.Builder, url: HttpUrl) =
        builder.ensureTrailingSlash(url).also {
            setEndpoint(it.uri())
        }

    private fun DefaultRequest<*>.setQueryParams(url: HttpUrl) =
        url.queryParameterNames().forEach { name ->
            addParameter(name, url.queryParameter(name))
        }

    private fun DefaultRequest<*>.setHttpMethod(method: String) =
        this.setHttpMethod(HttpMethodName.valueOf(method))

    private fun DefaultRequest<*>.setBody(body: RequestBody?) {
        if (body != null) {
            with(Buffer()) {
                body.writeTo(this)
                this@setBody.setContent(ByteArrayInputStream(this.readByteArray()))
                // Content-Length is added before signing, so it becomes one of the signed headers.
                addHeader("Content-Length", body.contentLength().toString())
                close()
            }
        }
    }

    private fun Request.Builder.applyAwsHeaders(headers: Map<String, String>) = apply {
        headers.forEach { header(it.key, it.value) }
    }

    // Appends an empty path segment so the URL ends with '/', and updates the builder's URL.
    private fun Request.Builder.ensureTrailingSlash(url: HttpUrl): HttpUrl {
        if (url.pathSegments()[url.pathSize() - 1].isNotEmpty()) {
            return url.newBuilder().addPathSegment("").build().also { this.url(it) }
        }
        return url
    }

    companion object {
        /**
         * 60 * 60 is 3600 seconds, one hour; code outside the class can read it, but only the
         * class can change it.
         */
        var DEFAULT_DURATION_SECONDS = 60 * 60
            private set
    }
}
