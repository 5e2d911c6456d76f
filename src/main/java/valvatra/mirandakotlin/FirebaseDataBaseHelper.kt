/*
 * Holds a Firebase Realtime Database reference to the bill node, the call sign from local storage,
 * a millisecond timestamp format and a publicly settable payment type. All of these are created
 * once, when the object is first accessed.
 */
package valvatra.mirandakotlin

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.database.FirebaseDatabase
import java.text.SimpleDateFormat
import java.util.Locale
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.core.entities.bill.BillEntity

object FirebaseDataBaseHelper {

    private val database = FirebaseDatabase.getInstance()
    private val billRef = database.getReference("bill")
    /**
     * A missing call sign is stored as an empty string.
     */
    private val callSign = LocalStorageImpl().callSign ?: ""
    private val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.ENGLISH)
    private var lastTripId = ""
    var paymentType = ""

    /**
     * Both callbacks only write to the BillEventLog tag.
     */
    private fun onBillEventFailure(it: Exception) {
        Log.d("BillEventLog", it.toString())
    }

    private fun onBillEventComplete(task: Task<Void>) {
        Log.d("BillEventLog", "complented")
    }

    // Bill event reporting is currently a no-op.
    fun billEvent(tripId: String?, event:String, billEntity: BillEntity? = null) {
    }
}
