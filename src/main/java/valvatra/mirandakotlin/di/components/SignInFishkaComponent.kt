/*
 * Dagger component under FragmentScope that injects SignInFishkaFragment from SignInFishkaModule
 * and ApiDataModule, with AppComponent supplying the remaining dependencies through its exposed
 * provision methods.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.SignInFishkaModule
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.discounts.signinfishka.SignInFishkaFragment

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [SignInFishkaModule::class, ApiDataModule::class])
interface SignInFishkaComponent {
    fun inject(fragment: SignInFishkaFragment)
}
