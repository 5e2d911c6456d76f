/*
 * Builds CompensationRequestsPresenter from MirandaApi and a time converter, under the same
 * @Compensation annotation as the conditions module.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.Compensation
import valvatra.mirandakotlin.ui.compensation.fragment.requests.CompensationRequestsPresenter
import valvatra.mirandakotlin.utils.TimeConverter

@Module
class CompensationRequestsModule {
    /**
     * Requests the nested TimeConverter.UTCToLocal type, so a binding for exactly that type must
     * exist in the graph.
     */
    @Provides
    @Compensation
    fun provideCompensationRequestsPresenter(
            mirandaApi: MirandaApi,
            timeConverter: TimeConverter.UTCToLocal
    ): CompensationRequestsPresenter {
        return CompensationRequestsPresenter(mirandaApi, timeConverter)
    }
}
