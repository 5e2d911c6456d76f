/*
 * Holds a rest type id and address name as one immutable value.
 */
package valvatra.mirandakotlin.core

data class CreateDriverRestPayloadEntity(
    val typeId: String,
    val addressName: String
)
