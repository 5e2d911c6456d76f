package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

/**
 * A stateless object that calls onServiceIdLoad on whatever listener it is given.
 */
internal object ServiceIdLoadNotifier : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.onServiceIdLoad()
}
