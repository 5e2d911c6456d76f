/*
 * Wraps a list of active sessions as one serializable event payload.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverReceiveActiveSessionsEventEntity(val list: List<ActiveSessionEntity>) :
    Serializable
