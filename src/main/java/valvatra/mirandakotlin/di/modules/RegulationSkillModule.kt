/*
 * Binds the regulation skill view passed to the constructor and builds RegulationSkillPresenter
 * from it, the network facade and local storage.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.ui.rating.skill.RegulationSkillPresenter

@Module
class RegulationSkillModule(val view: RegulationSkillPresenter.RegulationSkillView) {

    @Provides
    fun provideRegulationRatingView(): RegulationSkillPresenter.RegulationSkillView = view

    /**
     * This provider has no scope annotation, so Dagger creates a new presenter for every injection
     * request.
     */
    @Provides
    fun providePresenter(
        ratingView: RegulationSkillPresenter.RegulationSkillView,
        facade: MirandaNetworkFacadeImpl,
        localStorage: LocalStorageImpl
    ): RegulationSkillPresenter =
        RegulationSkillPresenter(ratingView, facade, localStorage)
}
