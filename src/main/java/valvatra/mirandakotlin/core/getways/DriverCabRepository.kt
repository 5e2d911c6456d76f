/*
 * Keeps the driver cab state in one place. It can be read directly or followed as a stream that
 * replays the latest state.
 */
package valvatra.mirandakotlin.core.getways

import io.reactivex.subjects.BehaviorSubject

import valvatra.mirandakotlin.core.entities.DriverCabState

interface DriverCabRepository {

    /**
     * A BehaviorSubject hands each new subscriber the most recent state, so late subscribers start
     * from the current value instead of waiting for the next update.
     */
    var driverCabStateSubject: BehaviorSubject<DriverCabState>

    fun getDriverCabState(): DriverCabState

    fun updateDriverCabState(driverState: DriverCabState)

}
