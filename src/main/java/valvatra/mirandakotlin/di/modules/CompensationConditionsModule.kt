/*
 * Builds CompensationConditionsPresenter from the shared-preferences manager and the translate
 * manager, both found elsewhere in the graph.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.di.scope.Compensation
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.compensation.fragment.conditions.CompensationConditionsPresenter

@Module
class CompensationConditionsModule {
    @Provides
    @Compensation
    fun provideCompensationConditionsPresenter(
        sharedPrefManager: SharedPrefManagerImpl,
        translateManager: TranslateManagerImpl
    ): CompensationConditionsPresenter {
        return CompensationConditionsPresenter(
            sharedPrefManager,
            translateManager
        )
    }
}
