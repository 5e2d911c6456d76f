/*
 * Exposes a driver account's balance and debt limit, both Float, under Gson JSON names, read from
 * the protobuf message at construction.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class DriverAccountWrapper(source: DriverOuterClass.Account.DriverAccount) {
    @SerializedName("balance") val balance: Float = source.balance
    @SerializedName("debt_limit") val debtLimit: Float = source.debtLimit
}
