/*
 * Adapts JsonConverter to Gson, sending both directions through one Gson instance that callers may
 * supply or leave as a default Gson().
 */
package valvatra.mirandakotlin.core.utils.jsonconverter

import com.google.gson.Gson

/**
 * Convert json by `Gson`
 */
class GsonConverter @JvmOverloads constructor(private val gson: Gson = Gson()) :
    JsonConverter {

    override fun toJson(any: Any): String {
        return gson.toJson(any)
    }

    override fun <T> fromJson(json: String, cls: Class<T>): T {
        return gson.fromJson(json, cls)
    }
}
