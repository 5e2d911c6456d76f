/*
 * Throwable carrying an HttpBodyExceptionEntity, which catchers read through body.
 */
package valvatra.data.exeption

import valvatra.mirandakotlin.core.HttpBodyExceptionEntity

class HttpBodyExeption(val body: HttpBodyExceptionEntity) : Throwable()
