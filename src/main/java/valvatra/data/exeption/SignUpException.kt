/*
 * Non-data UtaxException subclass; overriding message makes Throwable's message return the passed
 * string, while messageError is held separately.
 */
package valvatra.data.exeption

class SignUpException(
    override val title: String,
    override var api: Int = -1,
    override val className: String,
    override var manufacturer: String = "",
    override val requestBody: String,
    val type: String,
    val stackTrace: String,
    val url: String,
    val code: String,
    override val messageError: String,
    override val message: String
) : UtaxException()
