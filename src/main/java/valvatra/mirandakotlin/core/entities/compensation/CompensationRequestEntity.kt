/*
 * Gson copies only the "id" key here, leaving it null when absent.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationRequestEntity(

  @SerializedName("id")
  val id: String?
)
