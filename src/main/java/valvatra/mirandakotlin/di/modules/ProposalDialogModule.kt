/*
 * Provides, under @Proposal, the proposal dialog view passed in at construction and a presenter
 * built from that view, local storage, shared preferences and the Miranda network facade.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.Proposal
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogPresenter
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogView

@Module
class ProposalDialogModule(val view: ProposalDialogView) {

    @Provides
    @Proposal
    fun provideView() = view

    @Provides
    @Proposal
    fun providePresenter(view: ProposalDialogView,
                         localStorageImpl: LocalStorageImpl,
                         sharedPreferences: SharedPreferences,
                         facade: MirandaNetworkFacadeImpl): ProposalDialogPresenter =
            ProposalDialogPresenter(view, localStorageImpl, sharedPreferences, facade)
}
