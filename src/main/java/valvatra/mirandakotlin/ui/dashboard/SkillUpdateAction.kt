/*
 * Listener action that ignores the listener it is given and calls onSkillUpdate on the fragment it
 * holds.
 */
package valvatra.mirandakotlin.ui.dashboard

import valvatra.mirandakotlin.ui.AppEvents

internal class SkillUpdateAction(private val fragment: HotMapFragment)
    : (AppEvents.Listener) -> Unit {

    override fun invoke(listener: AppEvents.Listener) = fragment.onSkillUpdate()

}
