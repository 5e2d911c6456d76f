/*
 * Serializable payment request identified by id, with a status defaulting to PROCESSING.
 */
package valvatra.mirandakotlin.core.entities.bill

import java.io.Serializable

import valvatra.mirandakotlin.core.entities.PostPaymentStatus

data class PaymentRequestEntity(

  val id: String,
  val status: PostPaymentStatus = PostPaymentStatus.PROCESSING

): Serializable
