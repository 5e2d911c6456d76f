// Stand-in for com.github.chuckerteam.chucker:library (no registry serves it): an OkHttp
// interceptor built by ChuckerInterceptor.Builder that passes every call through unchanged.
package com.chuckerteam.chucker.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerInterceptor private constructor(private val context: Context) : Interceptor {

    /**
     * This only proceeds, while the real Chucker interceptor also records each call.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder(private val context: Context) {
        fun build(): ChuckerInterceptor = ChuckerInterceptor(context)
    }
}
