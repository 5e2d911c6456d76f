/*
 * A stateless function object that calls onSkillLoad on the listener passed in.
 */
package valvatra.mirandakotlin.ui.main

import valvatra.mirandakotlin.ui.AppEvents

internal object SkillLoadNotifier : ((AppEvents.Listener) -> Unit) {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onSkillLoad()
    }
}
