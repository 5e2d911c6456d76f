/*
 * Reacts to a connection state passed in as a function argument: CONNECT notifies the presenter's
 * view, DISCONNECT asks the interactor to reconnect, and any other state does nothing.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.core.ConnectionState

internal class ConnectionStateListener(private val presenter: LogikomSocketPresenter) : Function1<ConnectionState, kotlin.Unit> {
    override fun invoke(state: ConnectionState) {
        when (state) {
            ConnectionState.CONNECT -> presenter.view.onConnect()
            ConnectionState.DISCONNECT -> presenter.interactor.reconnect()
            else -> {}
        }
    }

}
