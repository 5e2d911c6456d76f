/*
 * Stateless Throwable, built with no message, distinguished only by its class.
 */
package valvatra.data.exeption

class SessionAlreadyExists : Throwable()
