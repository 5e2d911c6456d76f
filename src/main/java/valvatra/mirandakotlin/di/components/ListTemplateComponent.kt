/*
 * Dagger component injecting ListTemplateFragment from ListTemplateModule, ApiDataModule and
 * AppComponent, with FragmentScope-scoped instances shared within one component.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.ListTemplateModule
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.home.listtemplate.ListTemplateFragment

@FragmentScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ListTemplateModule::class, ApiDataModule::class]
)
interface ListTemplateComponent {
    /**
     * Injected fields stay unset until this runs.
     */
    fun inject(fragment: ListTemplateFragment)
}
