/*
 * Throttles OkHttp calls using the X-RateLimit-Reset header. After a response carries that header,
 * requests made before the reset time get a synthetic 429 response locally instead of reaching the
 * network. The state is one timestamp in a singleton, so the cooldown covers every client that
 * uses this interceptor.
 */
package valvatra.data.utils

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object SpamInterceptor : Interceptor {
    /**
     * The deadline is in epoch milliseconds, and 0 means no cooldown is in effect.
     */
    @Volatile private var nextRequestTime = 0L

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val now = System.currentTimeMillis()
        if (now >= nextRequestTime) {
            // Do the request.
            val response = chain.proceed(request)
            // Check whether we got a reset time from the X-RateLimit-Reset header.
            val resetTimeout = response.header("X-RateLimit-Reset")?.toLongOrNull()
            if (resetTimeout != null) {
                // The header is read as epoch seconds, so a value of 2 becomes 2000 ms.
                nextRequestTime = resetTimeout * 1000
            }
            return response
        } else {
            // We are in the cooldown period.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(429)
                .message("SpamInterceptor: request is not available")
                .body("".toResponseBody(null))
                .build()
        }
    }

}
