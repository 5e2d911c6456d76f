/*
 * Sealed base for GeofenceException and SignUpException, which supply six shared properties; api
 * and manufacturer stay mutable.
 */
package valvatra.data.exeption

sealed class UtaxException : Exception() {
    abstract val title: String
    abstract var api: Int
    abstract val className: String
    abstract var manufacturer: String
    abstract val requestBody: String
    abstract val messageError: String
}
