package valvatra.data.extensions

import android.content.Context
import android.os.Build
import com.chuckerteam.chucker.api.ChuckerInterceptor
import java.util.concurrent.TimeUnit
import valvatra.data.utils.NetworkUtil
import valvatra.data.utils.SpamInterceptor
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addChuckerInterceptor(context: Context): OkHttpClient.Builder {
    // ChuckerInterceptor is added only on Lollipop and above; older devices get the builder back
    // unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        return this.addInterceptor(ChuckerInterceptor.Builder(context).build())
    }
    return this
}

fun OkHttpClient.Builder.addSpamInterceptor(): OkHttpClient.Builder {
    // Added as an application interceptor: during the cooldown it answers without calling
    // proceed, while a network interceptor has to call it exactly once.
    return this.addInterceptor(SpamInterceptor)
}

/**
 * One value from NetworkUtil is used for the write, connect and read timeouts, all in seconds.
 */
fun OkHttpClient.Builder.setTimeout(context: Context): OkHttpClient.Builder {
    val timeout = NetworkUtil.getTimeoutSeconds(context)
    return this.writeTimeout(timeout, TimeUnit.SECONDS)
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
}
