/*
 * Holds an HttpBodyUtaxExceptionEntity; its message and code are read once, at construction.
 */
package valvatra.data.exeption

import valvatra.mirandakotlin.core.HttpBodyUtaxExceptionEntity

class HttpUtaxBodyExeption(val body: HttpBodyUtaxExceptionEntity) : Throwable() {
    val errorMessage = body.message
    val errorCode = body.code
}
