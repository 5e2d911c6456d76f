/*
 * Wires the personal dashboard screen under @Apply. A SocketInteractor built here from the Logikom
 * network facade, the socket facade and local storage is passed into PersonalPresenter, together
 * with app events, local storage and the view supplied to the constructor.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalView

@Module
class PersonalModule(val view: PersonalView) {

    /**
     * No return type is declared, so Kotlin infers PersonalView from the property, and that
     * inferred type is the binding key the presenter provider below depends on.
     */
    @Provides
    @Apply
    fun view() = this.view

    @Provides
    @Apply
    fun personalProvider(view: PersonalView,
                         carInteractor: SocketInteractor,
                         appEvents: AppEvents,
                         localStorage: LocalStorageImpl): PersonalPresenter =
            PersonalPresenter(
                    view,
                    carInteractor,
                    appEvents,
                    localStorage)

    @Provides
    @Apply
    fun socketInteractor(networkFacade: LogikomNetworkFacadeImpl,
                      facadeImpl: SocketFacadeImpl,
                      localStorage: LocalStorageImpl): SocketInteractor =
            SocketInteractor(networkFacade, facadeImpl, localStorage)
}
