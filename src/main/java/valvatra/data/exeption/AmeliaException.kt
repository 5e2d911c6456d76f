/*
 * Exception record holding request context: title, class name, method, request body, cabId and
 * error message. The api field defaults to -1 and manufacturer to an empty string.
 */
package valvatra.data.exeption

data class AmeliaException(
    override var title: String,
    override var api: Int = -1,
    override val className: String,
    override var manufacturer: String = "",
    val method: String,
    override val requestBody: String,
    val cabId: String,
    override val messageError: String,
) : UtaxException()
