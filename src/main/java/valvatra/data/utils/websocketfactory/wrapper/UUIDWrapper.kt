/*
 * Holds the two 64-bit halves of a protobuf UUID and prints them as the standard hyphenated
 * 36-character string via java.util.UUID.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.types.Uuid
import java.util.UUID

class UUIDWrapper(
    source: Uuid.UUID,
) {
    @SerializedName("most_sig_bits")
    val mostSigBits = source.mostSigBits

    @SerializedName("least_sig_bits")
    val leastSigBits = source.leastSigBits

    override fun toString(): String = UUID(mostSigBits, leastSigBits).toString()
}
