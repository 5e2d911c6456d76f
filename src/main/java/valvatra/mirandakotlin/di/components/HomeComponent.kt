/*
 * Dagger component that injects HomeActivity from HomeModule and ApiModule layered over
 * AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.HomeModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.home.HomeActivity

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [HomeModule::class, ApiModule::class]
)
interface HomeComponent {
    /**
     * The parameter name does not matter to Dagger; only the HomeActivity type selects this
     * injector.
     */
    fun inject(homeBack: HomeActivity)
}
