/*
 * Fieldless Throwable with no message; its class is its only signal.
 */
package valvatra.data.exeption

class TinValidation : Throwable()
