/*
 * Holds six required String properties describing one error.
 */
package valvatra.mirandakotlin.core

data class ErrorSignUp(
    val defaultMessage: String,
    val objectName: String,
    val field: String,
    val rejectedValue: String,
    val bindingFailure: String,
    val code: String
)
