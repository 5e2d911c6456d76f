/*
 * Pairs a sending filter type with whether that filter is enabled.
 */
package valvatra.mirandakotlin.core

data class SendingFilter(val type: SendingFilterType, val isEnabled: Boolean)
