/*
 * Serializable posted payment record with id, type, status, amount and an optional linked payment
 * request.
 */
package valvatra.mirandakotlin.core.entities.bill

import java.io.Serializable

import valvatra.mirandakotlin.core.entities.PostPaymentStatus
import valvatra.mirandakotlin.core.entities.PostPaymentType

data class PostPaymentEntity(

  val id: String = "",
  val type: PostPaymentType = PostPaymentType.DEFAULT,
  val status: PostPaymentStatus = PostPaymentStatus.PROCESSING,
  val amount: Double = 0.toDouble(),
  val request: PaymentRequestEntity? = null

): Serializable
