/*
 * Injects CustomGoogleMapFragment with no modules, so every binding it receives must come from
 * AppComponent's provision methods.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.di.scope.CustomMap
import valvatra.mirandakotlin.ui.map.CustomGoogleMapFragment

@CustomMap
@Component(
    dependencies = [AppComponent::class]
)
interface CustomGoogleMapComponent {
    fun inject(fragment: CustomGoogleMapFragment)
}
