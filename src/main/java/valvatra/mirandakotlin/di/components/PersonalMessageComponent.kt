/*
 * Dagger component for PersonalMessageActivity whose companion object builds the graph and injects
 * in a single call.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.PersonalMessageModule
import valvatra.mirandakotlin.di.scope.Penalty
import valvatra.mirandakotlin.ui.messages.dialog.personal.PersonalMessageActivity

@Penalty
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiModule::class, PersonalMessageModule::class]
)
interface PersonalMessageComponent {
    fun inject(activity: PersonalMessageActivity)

    companion object {
        // Builds a fresh component on every call from MirandaApplication.graph, a
        // PersonalMessageModule holding the activity and a new ApiModule, then injects. Scoped
        // instances are therefore not shared between calls, and graph must already be set when
        // this runs.
        fun inject(activity: PersonalMessageActivity) {
            DaggerPersonalMessageComponent.builder()
                .appComponent(MirandaApplication.graph)
                .personalMessageModule(PersonalMessageModule(activity))
                .apiModule(ApiModule())
                .build()
                .inject(activity)
        }
    }
}
