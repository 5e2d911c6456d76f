/*
 * Dagger component under the Splash scope that injects SplashFragment from SplashModule,
 * ApiDataModule and the bindings AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.SplashModule
import valvatra.mirandakotlin.di.scope.Splash
import valvatra.mirandakotlin.ui.login.splash.SplashFragment

@Splash
@Component(dependencies = [AppComponent::class], modules = [SplashModule::class, ApiDataModule::class])
interface SplashComponent {
    fun inject(splash: SplashFragment)
}
