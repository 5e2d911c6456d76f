// Stand-in for com.google.firebase:firebase-analytics (no registry serves it): logEvent writes
// the event and its parameters to the Android log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name ${params?.keySet()?.associateWith { params.get(it) } ?: emptyMap<String, Any?>()}")
    }

    object Param {
        const val METHOD = "method"
    }

    object Event {
        const val SIGN_UP = "sign_up"
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        /**
         * The context goes unused here, whereas Firebase's getInstance uses it to set up
         * analytics.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
