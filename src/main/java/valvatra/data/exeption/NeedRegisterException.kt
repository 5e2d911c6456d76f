/*
 * Marker RuntimeException with no fields, built without a message or cause.
 */
package valvatra.data.exeption

class NeedRegisterException : RuntimeException()
