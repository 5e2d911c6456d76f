/*
 * Packs error details into a data class, so equals, copy and toString use every constructor field;
 * api defaults to -1 and manufacturer to empty.
 */
package valvatra.data.exeption

data class GeofenceException(
    override var title: String,
    override var api: Int = -1,
    override val className: String,
    override var manufacturer: String = "",
    val method: String,
    override val requestBody: String,
    val stackTrace: String,
    val url: String,
    val cabId: String,
    override val messageError: String,
    val status: Int
) : UtaxException()
