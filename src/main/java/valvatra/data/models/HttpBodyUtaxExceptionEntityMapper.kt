/*
 * Converts an HttpErrorBody into an HttpBodyUtaxExceptionEntity, copying code then message
 * positionally with no change or validation.
 */
package valvatra.data.models

import valvatra.data.models.utax.HttpErrorBody
import valvatra.mirandakotlin.core.HttpBodyUtaxExceptionEntity

internal object HttpBodyUtaxExceptionEntityMapper : (HttpErrorBody) -> HttpBodyUtaxExceptionEntity {

    override fun invoke(model: HttpErrorBody): HttpBodyUtaxExceptionEntity {

        return HttpBodyUtaxExceptionEntity(
            model.code,
            model.message
        )
    }
}
