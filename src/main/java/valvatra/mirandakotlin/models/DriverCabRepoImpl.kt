/*
 * Keeps the latest driver cab state in a BehaviorSubject: updates push new values, readers take
 * the current one, and subscribers receive each new state.
 */
package valvatra.mirandakotlin.models

import android.util.Log

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.getways.DriverCabRepository

class DriverCabRepoImpl @Inject constructor() : DriverCabRepository {

    init {
        Log.d("DriverCabRepo", "init")
    }

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so late observers still
     * get the current state.
     */
    override var driverCabStateSubject: BehaviorSubject<DriverCabState> = BehaviorSubject.create()
    
    // Falls back to an all-default state until a value has been published
    override fun getDriverCabState() = driverCabStateSubject.value 
        ?: DriverCabState(
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            null,
            false,
            false,
            null,
            null
        )
    
    override fun updateDriverCabState(driverState: DriverCabState) {
        // onNext stores the value that getDriverCabState returns and emits it to current
        // subscribers.
        driverCabStateSubject.onNext(driverState)
    }

}
