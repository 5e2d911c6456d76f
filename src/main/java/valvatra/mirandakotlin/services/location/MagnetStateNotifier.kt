package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

/**
 * Usable wherever a (AppEvents.Listener) -> Unit is expected; holds no state.
 */
internal object MagnetStateNotifier : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.updateMagnetState()
}
