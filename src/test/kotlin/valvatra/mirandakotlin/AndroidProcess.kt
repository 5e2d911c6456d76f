/*
 * Makes a Robolectric test behave like a real app process in three ways. It creates the manifest's
 * content providers, runs and binds the services the app starts or its screens bind, and destroys
 * those services when the test ends. Its lists live in a Kotlin object, so they outlast a single
 * test. Each list is therefore tied to the Application it was filled under and cleared when
 * Robolectric hands out a new one. A caller runs installProviders first, then runServices after
 * steps that may start services, and stopServices in its teardown. The StartedServices shadow
 * calls runServices by itself.
 */
package valvatra.mirandakotlin

import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * What Android does when it starts the app's process and Robolectric does not: it creates the
 * content providers of the manifest (WorkManager's and Firebase's start-up among them).
 */
object AndroidProcess {

    /**
     * The app's services that Android would run now: those the app has started, and [bound] ones
     * that its screens bind. Robolectric runs neither by itself, so they are made here, once each.
     */
    fun runServices(vararg bound: Class<out Service>) {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric gives each test a new Application, so a different instance means the
        // recorded names belong to an earlier test and are forgotten.
        if (runningIn !== app) running.clear().also { runningIn = app }
        // nextStartedService takes each queued intent off the queue, so a later call sees only
        // newer starts; the sequence ends at the first null.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        // Intents for other packages are dropped; each bound class becomes an explicit intent,
        // which gives it a component.
        for (intent in started.filter { it.component?.packageName == app.packageName } + bound.map { Intent(app, it) }) {
            val component = intent.component!!
            // A class already made for this Application is skipped, so a repeated start or bind
            // never makes a second instance.
            if (!running.add(component.className)) continue
            @Suppress("UNCHECKED_CAST")
            val controller = buildService(Class.forName(component.className) as Class<Service>, intent).create()
            // Only started services get onStartCommand, with flags 0 and start id 1; bound-only
            // services are just created.
            if (intent in started) controller.startCommand(0, 1)
            val binding = Intent().setComponent(component)
            // Registers the binder from onBind for this component, so a later bindService to it
            // receives that binder.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(binding, component, controller.get().onBind(binding))
        }
    }

    /** Robolectric.buildService, remembering the service so that [stopServices] ends it with the test. */
    fun <T : Service> buildService(type: Class<T>, intent: Intent? = null): ServiceController<T> {
        val app = RuntimeEnvironment.getApplication()
        if (madeIn !== app) made.clear().also { madeIn = app }
        // Each controller is kept in made, which is cleared by the same Application check as
        // running.
        return Robolectric.buildService(type, intent).also { made += it }
    }

    /**
     * Destroys the services made for this test, as the end of the app's process would; left running,
     * their sockets reconnect to the next test's server and their threads write into its storage.
     */
    fun stopServices() {
        // A destroy that throws is ignored, so the remaining services are still destroyed.
        made.forEach { runCatching { it.destroy() } }
        made.clear()
    }

    /**
     * Android creates a service the app starts before it answers the app's bind to it, which may come
     * in the same call (a bind with flag 0 only reaches a created service); Robolectric answers a bind
     * it has no binder for with null. With this shadow (`@Config(shadows = ...)`) [runServices] makes
     * the started service and registers its binder before the app's next line runs.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    class StartedServices : ShadowContextImpl() {
        /**
         * super queues the intent first, so runServices finds it at once.
         */
        @Implementation
        override fun startService(service: Intent): ComponentName? = super.startService(service).also { runServices() }

        @Implementation
        override fun startForegroundService(service: Intent): ComponentName? = super.startForegroundService(service).also { runServices() }
    }

    /**
     * Controllers built through buildService, together with the Application they were built under.
     */
    private val made = mutableListOf<ServiceController<*>>()
    private var madeIn: Any? = null
    /**
     * Class names of the services runServices has made, for the Application held in runningIn.
     */
    private val running = mutableSetOf<String>()
    private var runningIn: Any? = null

    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        // Android names the app's main process after its package; WorkManager runs work only there.
        app.applicationInfo.processName = app.packageName
        // PackageInfo.providers is null when the manifest declares none, hence orEmpty.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            // A provider whose authority already resolves is left alone; the client acquired for
            // the check is closed at once.
            if (app.contentResolver.acquireContentProviderClient(info.authority)?.also { it.close() } != null) continue
            @Suppress("UNCHECKED_CAST")
            // A library's start-up may already have run in an earlier test: its state outlives the app.
            runCatching { Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info) }
        }
    }
}
