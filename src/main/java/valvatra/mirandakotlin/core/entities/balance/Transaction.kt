package valvatra.mirandakotlin.core.entities.balance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One entry of TransactionData.transactions. Every property has a default, so Kotlin emits a
 * no-arg constructor, and Gson leaves any missing type or operation as "" and any missing amount
 * or balance as 0.0.
 */
data class Transaction(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("operation")
    var operation: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("balance")
    var balance: Double = 0.0
) : Serializable
