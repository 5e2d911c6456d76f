/*
 * Tells Dagger to supply TripRequestsRepositoryImpl wherever TripRequestsRepository is requested.
 * @Binds here adds no scope of its own.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Binds
import dagger.Module
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl

@Module
interface AppBindModule {

    @Binds
    fun providesTripRequestsRepository(tripRequestsRepositoryImpl: TripRequestsRepositoryImpl): TripRequestsRepository
}
