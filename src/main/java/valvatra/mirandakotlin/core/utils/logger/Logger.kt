package valvatra.mirandakotlin.core.utils.logger

/**
 * Interface for store logs
 */
interface Logger {

    /**
     * Store data
     *
     * @param message  store message
     */
    fun log(message: String)

    /**
     * Store data
     *
     * @param tag      store tag
     * @param message  store message
     */
    fun log(tag: String, message: String)
}
