package valvatra.data

import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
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

        Hawk.init(RuntimeEnvironment.getApplication()).build()
        val stored = LocalStorageImpl()
        assertEquals(listOf("driver-token", true, expenses, heat, false),
                listOf(stored.token, stored.isCompanyVehicle, stored.expenseList, stored.isHotMapLoad!!.value, stored.isHotMapLoad!!.expired))
    }
}
