/*
 * Dagger component injecting RatingViewPagerActivity from ApiDataModule and AppComponent alone,
 * with no screen-specific module, under the Rating scope.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.scope.Rating
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity

@Rating
@Component(dependencies = [AppComponent::class], modules = [ApiDataModule::class])
interface RatingViewPagerComponent {
    fun inject(activity: RatingViewPagerActivity)
}
