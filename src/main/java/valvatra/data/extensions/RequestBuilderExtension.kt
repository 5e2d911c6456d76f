/*
 * Adds a Content-Type header inside an interceptor, except on GET requests.
 */
package valvatra.data.extensions

import okhttp3.Interceptor

fun okhttp3.Request.Builder.addContentTypeHeader(
    chain: Interceptor.Chain,
    type: String = "application/json"
): okhttp3.Request.Builder {
    // The method is read from the chain's incoming request, not from this builder.
    return if (chain.request().method != "GET") {
        addHeader("Content-Type", type)
    } else this
}
