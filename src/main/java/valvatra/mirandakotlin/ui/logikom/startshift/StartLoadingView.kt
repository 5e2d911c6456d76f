/*
 * Callbacks for the start-loading screen: the stored call sign and incoming messages.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import valvatra.mirandakotlin.services.logikom.MessageInfo

interface StartLoadingView {

    fun onCallSign(callSign: String)

    fun onMessage(message: MessageInfo)
}
