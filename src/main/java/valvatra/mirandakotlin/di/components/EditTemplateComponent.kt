/*
 * Dagger component that fills EditTemplateFragment's injected members from ApiModule,
 * EditTemplateModule and SearchModule, plus whatever AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.EditTemplateModule
import valvatra.mirandakotlin.di.modules.SearchModule
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment

/**
 * FragmentScope-scoped bindings in the three modules are created once per built component
 * instance.
 */
@FragmentScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiModule::class, EditTemplateModule::class, SearchModule::class]
)
interface EditTemplateComponent {
    fun inject(fragment: EditTemplateFragment)
}
