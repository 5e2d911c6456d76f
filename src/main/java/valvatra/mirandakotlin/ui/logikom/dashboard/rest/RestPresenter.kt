/*
 * Presenter for the rest screen, built by Dagger with the RestView, socket interactor, local
 * storage and app events; its own body declares no members beyond those constructor properties.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import javax.inject.Inject

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

class RestPresenter @Inject constructor(
    val view: RestView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {
}
