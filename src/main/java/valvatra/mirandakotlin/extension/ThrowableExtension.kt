/*
 * Two accessors that return a throwable's errorCode and errorMessage properties.
 */
package valvatra.mirandakotlin.extension

fun getErrorCode(throwable: Throwable): String = throwable.errorCode

fun Throwable.getErrorMessage(): String = errorMessage
