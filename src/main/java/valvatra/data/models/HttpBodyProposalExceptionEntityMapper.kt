/*
 * Converts an HttpBodyError into an HttpProposalExceptionEntity by copying its code and message
 * unchanged and in that order.
 */
package valvatra.data.models

import valvatra.data.models.utax.HttpBodyError
import valvatra.mirandakotlin.core.HttpProposalExceptionEntity

internal object HttpBodyProposalExceptionEntityMapper : (HttpBodyError) -> HttpProposalExceptionEntity {

    override fun invoke(model: HttpBodyError): HttpProposalExceptionEntity {

        return HttpProposalExceptionEntity(
            model.code,
            model.message
        )
    }
}
