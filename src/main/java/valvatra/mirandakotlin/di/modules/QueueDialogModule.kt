/*
 * Exposes the queue view given to the constructor and builds QueueDialgPresenter from it,
 * MirandaApi and the trip requests repository. With no scope annotation, each request yields a new
 * presenter.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.apply.QueueDialgPresenter
import valvatra.mirandakotlin.ui.apply.QueueView

@Module
class QueueDialogModule(val view: QueueView) {

    @Provides
    fun queueView(): QueueView = view

    @Provides
    fun queueProvider(view: QueueView,
                      api: MirandaApi,
                      repositoryImpl: TripRequestsRepositoryImpl): QueueDialgPresenter =
            QueueDialgPresenter(view, api, repositoryImpl)

}
