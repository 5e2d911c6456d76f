/*
 * Throwable carrying an HttpProposalExceptionEntity, which catchers read through its body
 * property.
 */
package valvatra.data.exeption

import valvatra.mirandakotlin.core.HttpProposalExceptionEntity

class HttpBodyProposalExeption(val body: HttpProposalExceptionEntity): Throwable()
