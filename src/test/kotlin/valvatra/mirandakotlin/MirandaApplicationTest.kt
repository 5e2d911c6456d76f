/*
 * Checks that starting the Robolectric application sets MirandaApplication.instance and fills the
 * injected local storage's device headers. The Android id and install source both hold the host's
 * device id, and the uuid is non-empty and read back by a fresh LocalStorageImpl.
 */
package valvatra.mirandakotlin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import valvatra.data.LocalStorageImpl

@RunWith(RobolectricTestRunner::class)
class MirandaApplicationTest {

    @Test
    fun theStartBuildsTheGraphAndStoresTheDeviceHeaders() {
        // Robolectric creates the manifest's application class, so the cast holds.
        val app = RuntimeEnvironment.getApplication() as MirandaApplication

        assertSame(app, MirandaApplication.instance)
        assertEquals("robolectric-device", app.localStorage.headers.androidId)
        assertEquals("robolectric-device", app.localStorage.headers.installSource)
        // A new instance reads the same Hawk-backed headers the injected one was given.
        assertEquals(app.localStorage.headers.uuid, LocalStorageImpl().headers.uuid)
        assertNotEquals("", app.localStorage.headers.uuid)
    }
}
