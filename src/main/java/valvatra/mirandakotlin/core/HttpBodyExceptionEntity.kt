/*
 * Carries a numeric code, a message and a request id for an HTTP body error.
 */
package valvatra.mirandakotlin.core

data class HttpBodyExceptionEntity(val code:Int, val message:String, val requestId:String)
