/*
 * Serializable holder for a list of integer offer log entries.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class HistoryOffers(
    val logs: List<Int>
):Serializable
