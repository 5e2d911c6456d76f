/*
 * Wraps a single Double count in a value-compared data class.
 */
package valvatra.mirandakotlin.core.getways.progress

data class DoubleValue(val count: Double)
