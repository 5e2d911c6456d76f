/*
 * Wraps a CompensationRequestEntity under the JSON "data" key, which may be null.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationRequestResponseEntity(

  @SerializedName("data")
  val data: CompensationRequestEntity?
)
