/*
 * Sets up process-wide services when the app process starts, then tracks whether the app is in the
 * foreground. onCreate first loads the map library settings and runs a one-time file cleanup. It
 * then fills the companion's static references, builds the Dagger graph and injects localStorage,
 * and starts crash reporting and Hawk. Finally it stamps request headers into localStorage. After
 * that, ProcessLifecycleOwner callbacks flip localStorage.isForeground on start and stop.
 */
package valvatra.mirandakotlin

import android.content.Context
import android.provider.Settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk

import io.sentry.android.core.SentryAndroid

import java.io.File
import java.util.UUID

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.di.components.AppComponent
import valvatra.mirandakotlin.di.components.DaggerAppComponent
import valvatra.mirandakotlin.di.modules.AppModule

import org.osmdroid.config.Configuration

class MirandaApplication : MultiDexApplication(), LifecycleObserver {

    /**
     * All three statics are lateinit and set in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {

        @JvmStatic
        lateinit var graph: AppComponent
        lateinit var instance: MirandaApplication
        lateinit var analytics: FirebaseAnalytics
    }

    @Inject
    lateinit var localStorage: LocalStorageImpl

    override fun onCreate() {
        super.onCreate()
        AppLifecycleManager.init(this)
        Configuration.getInstance().load(this, getSharedPreferences(packageName, Context.MODE_PRIVATE))
        // One-time removal of the cached zoom tables file
        val googlePrefs = getSharedPreferences("google_bug_20200423", Context.MODE_PRIVATE)
        // The flag lives in its own preferences file, so the delete runs once per install and
        // again after app data is cleared. delete() simply returns false when the file is absent.
        if (!googlePrefs.contains("fixed")) {
            File(this.filesDir, "ZoomTables.data").delete()
            googlePrefs.edit().putBoolean("fixed", true).apply()
        }
        instance = this


        analytics = FirebaseAnalytics.getInstance(this)
        Configuration.getInstance().isMapViewHardwareAccelerated = true
        graph = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        graph.inject(this)

        SentryAndroid.init(this) { options ->
            options.dsn = "https://SENTRY_PUBLIC_KEY@sentry.example/5"
            options.environment = "prod-release"
        }
        Hawk.init(this).build()
        // Registered only after graph.inject, because the lifecycle callbacks write to
        // localStorage, which is lateinit.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        localStorage.apply {
            // copy keeps the other header fields. uuid is regenerated on every process start,
            // while installSource and androidId both receive the device's ANDROID_ID.
            headers = headers.copy(uuid = UUID.randomUUID().toString(), installSource = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID), androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        localStorage.isForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        localStorage.isForeground = false
    }
}
