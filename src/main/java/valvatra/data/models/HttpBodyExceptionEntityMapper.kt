/*
 * Builds an exception entity from an HTTP body, carrying over its code and request id around a
 * fixed second argument.
 */
package valvatra.data.models

import valvatra.data.models.utax.HttpBody
import valvatra.mirandakotlin.core.HttpBodyExceptionEntity

internal object HttpBodyExceptionEntityMapper : (HttpBody) -> HttpBodyExceptionEntity {

    override fun invoke(model: HttpBody): HttpBodyExceptionEntity {

        return HttpBodyExceptionEntity(
            model.code,
            "",
            model.requestId
        )
    }
}
