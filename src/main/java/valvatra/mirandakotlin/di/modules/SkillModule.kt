/*
 * Wires the skill rating screen. The constructor's view, local storage and a RatingInteractor
 * built here are combined into SkillPresenter, and all three bindings carry @Rating.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor
import valvatra.mirandakotlin.di.scope.Rating
import valvatra.mirandakotlin.ui.rating.skill.SkillPresenter
import valvatra.mirandakotlin.ui.rating.skill.SkillView

@Module
class SkillModule(val view: SkillView) {

    @Provides
    @Rating
    fun provideSkillView(): SkillView = view

    @Provides
    @Rating
    fun providePresenter(
            view: SkillView,
            localStorage: LocalStorageImpl,
            ratingInteractor: RatingInteractor
    ): SkillPresenter =
            SkillPresenter(view, localStorage, ratingInteractor)

    /**
     * Dagger binds by return type, so this method satisfies the presenter's RatingInteractor
     * parameter from the network facade and local storage.
     */
    @Rating
    @Provides
    fun intercator(facade: MirandaNetworkFacadeImpl, localStorage: LocalStorageImpl): RatingInteractor =
            RatingInteractor(facade, localStorage)
}
