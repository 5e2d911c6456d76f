/*
 * Data class with one id and no Gson names or Serializable.
 */
package valvatra.mirandakotlin.core.entities.compensation

data class CompensationRequestModel(

    val id: String

)
