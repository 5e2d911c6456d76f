/*
 * Serializable request with id and status; a plain class, so equality is identity.
 */
package valvatra.mirandakotlin.core.entities.bill

import java.io.Serializable

import valvatra.mirandakotlin.core.entities.PostPaymentStatus

class PostPaymentRequestEntity(

  val id: String = "",
  val status: PostPaymentStatus = PostPaymentStatus.PROCESSING

): Serializable
