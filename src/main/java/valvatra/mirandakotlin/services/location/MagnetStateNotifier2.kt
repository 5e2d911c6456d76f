package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

/**
 * Same call as MagnetStateNotifier, but a distinct object, so the two never compare equal.
 */
internal object MagnetStateNotifier2 : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.updateMagnetState()
}
