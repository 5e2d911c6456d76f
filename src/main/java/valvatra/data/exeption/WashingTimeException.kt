/*
 * Stateless marker Throwable; only its type tells catchers what happened.
 */
package valvatra.data.exeption

class WashingTimeException : Throwable()
