package valvatra.mirandakotlin.core.utils.jsonconverter

/**
 * Interface for json converter
 */
interface JsonConverter {

    /**
     * Any data to json
     */
    fun toJson(any: Any): String

    /**
     * Json to any data
     */
    fun <T> fromJson(json: String, cls: Class<T>): T
}
