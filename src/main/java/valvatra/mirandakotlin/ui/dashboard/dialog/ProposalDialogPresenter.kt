/*
 * Dagger constructs this presenter for the proposal dialog with its view, local storage, shared
 * preferences and facade. It declares no members of its own beyond these constructor properties.
 */
package valvatra.mirandakotlin.ui.dashboard.dialog

import android.content.SharedPreferences
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.ui.bases.BasePresenter

class ProposalDialogPresenter @Inject
constructor(
        val view: ProposalDialogView,
        val localStorage: LocalStorageImpl,
        val sharedPreferences: SharedPreferences,
        val facade: MirandaFacade
) : BasePresenter()
