/*
 * Defines the ActivityScope Dagger component for DiscountActivity. It has no screen-specific
 * module, so it uses only ApiModule and AppComponent's exposed bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.discounts.DiscountActivity

/** This is a component class for [DiscountActivity].  */
@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiModule::class]
)
interface DiscountComponent {

    fun inject(activity: DiscountActivity)
}
