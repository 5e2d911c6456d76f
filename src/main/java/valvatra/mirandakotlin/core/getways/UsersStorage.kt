/*
 * Loads stored drivers as a single list.
 */
package valvatra.mirandakotlin.core.getways

import io.reactivex.Single

import valvatra.mirandakotlin.core.DriverEntity

interface UsersStorage {

    fun getUsers(): Single<List<DriverEntity>>

}
