/*
 * Same shape: a non-null code and message, compared by value.
 */
package valvatra.mirandakotlin.core

data class HttpProposalExceptionEntity(val code: String, val message: String)
