/*
 * Declares the operations an apply screen presenter offers to its view layer: binding option and
 * address rows into recycler views, reacting to timers, location updates and button clicks, and
 * driving trip confirmation, cancellation and calls. Every method returns Unit except the two
 * count getters, so results reach the screen through view callbacks rather than return values.
 */
package valvatra.mirandakotlin.ui.apply

import android.location.Location

import com.google.gson.JsonObject

import java.text.ParseException

import valvatra.mirandakotlin.OptionRowView
import valvatra.mirandakotlin.RecyclerAddressesAdapter
import valvatra.mirandakotlin.core.entities.requests.TripEntity

interface ApplyPresenter {

    fun getOptionsCount(): Int
    fun bindOptionAtPos(rowView: OptionRowView, position: Int)
    fun getAddressesCount(): Int
    fun bindAddressAtPos(holder: RecyclerAddressesAdapter.AddressViewHolder, position: Int)
    fun freePlainTimerEnded()
    @Throws(ParseException::class)
    fun supplyTimerEnded()
    fun onLocationChanged(location: Location)
    fun setTimerValue(time: Long)
    fun onPlainBtnClick()
    fun setUpPreorder()
    fun checkIfTripExist()
    fun getTheme()
    fun setUpCashlessView()
    fun orderRejected(rejected: JsonObject)
    fun getPhonesDisp()
    fun setUpCancelBtn()
    fun onApplyBtnClick()
    fun onDestroy()
    fun setUpTripStage(trip: TripEntity)
    fun showCallDialog(autoCall: Boolean)
    fun confirmTrip()
    fun showCancelOrderDialog()
    fun onCancelBtnClick()
    fun bonusLimitExceeded()
    fun onOpenMapActivity()
    fun onOpenCancelDialog()
}
