/*
 * Dagger component that injects ProposalDialogActivity from ProposalDialogModule, ApiDataModule
 * and AppComponent; an AppComponent instance must be handed to the builder before build().
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.ProposalDialogModule
import valvatra.mirandakotlin.di.scope.Proposal
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogActivity

@Proposal
@Component(dependencies = [AppComponent::class], modules = [ProposalDialogModule::class, ApiDataModule::class])
interface ProposalDialogComponent {
    fun inject(activity: ProposalDialogActivity)
}
