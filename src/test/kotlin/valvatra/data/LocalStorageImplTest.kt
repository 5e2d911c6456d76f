/*
 * Checks LocalStorageImpl against Hawk under Robolectric. Values written through one instance's
 * properties must be read back by a fresh instance. A cached heat map must report itself expired
 * once its stored write time is more than a minute old. Each test initialises Hawk before it makes
 * an instance.
 */
package valvatra.data

import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage

@RunWith(RobolectricTestRunner::class)
class LocalStorageImplTest {

    @Test
    fun whatIsSetIsReadBackByANewInstance() {
        val expenses = listOf(DriverExpenseTypeEntity("parking", "Parking", false))
        val heat = listOf(HeatMap(3.0, "#FF0000", 0.5, listOf(listOf(50.45, 30.52))))
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        LocalStorageImpl().apply {
            token = "driver-token"
            isCompanyVehicle = true
            expenseList = expenses
            isHotMapLoad = LocalStorage.ExpirableValue(heat)
        }

        // Hawk is initialised again before the second instance, so the values come back from what
        // Hawk stored, not from the first object.
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        val stored = LocalStorageImpl()
        // Just stored, the heat map is not yet expired.
        assertEquals(listOf("driver-token", true, expenses, heat, false),
                listOf(stored.token, stored.isCompanyVehicle, stored.expenseList, stored.isHotMapLoad!!.value, stored.isHotMapLoad!!.expired))
    }

    @Test
    fun aHeatMapExpiresAMinuteAfterItWasStored() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        val storage = LocalStorageImpl()
        storage.isHotMapLoad = LocalStorage.ExpirableValue(listOf(HeatMap(3.0, "#FF0000", 0.5, listOf(listOf(50.45, 30.52)))))
        // The map as stored 61 s ago: its write time, kept beside it, lies a minute and a second back.
        Hawk.put("isHotMapLoad.timeStamp", System.currentTimeMillis() - 61_000)
        val cached = storage.isHotMapLoad!!
        // Sixty-one seconds is past the one-minute limit, so expired must be true.
        assertTrue(cached.expired && cached.timeStamp >= 61_000)
    }
}
