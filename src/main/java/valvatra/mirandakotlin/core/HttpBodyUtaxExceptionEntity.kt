/*
 * Pair of non-null strings, code and message; a plain data class, not Serializable.
 */
package valvatra.mirandakotlin.core

data class HttpBodyUtaxExceptionEntity(val code: String, val message: String)
