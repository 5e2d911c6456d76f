/*
 * Dagger component under ActivityScope that injects TripActivity from ApiModule and the provisions
 * its AppComponent dependency exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.trip.TripActivity

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ApiModule::class])
interface TripActivityComponent {
    fun inject(activity: TripActivity)
}
