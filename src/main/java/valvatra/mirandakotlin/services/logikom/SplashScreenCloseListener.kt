/*
 * Given an app events listener, this object tells it that the splash screen has closed; the object
 * holds no state.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

internal object SplashScreenCloseListener : Function1<AppEvents.Listener, kotlin.Unit> {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onScreenClose(Screens.SPLASH)
    }

}
