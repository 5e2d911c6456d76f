/*
 * Maps a withdrawal balance JSON object through Gson, with nested limit options and optional
 * trusted-account progress.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

/**
 * Each field reads the key in its annotation; only trusted may be null.
 */
data class WithdrawalBalance(

        @SerializedName("is_trusted_account")
        val isTrustedAccount: Boolean,

        @SerializedName("is_withdrawal_granted")
        val isWithdrawalGranted: Boolean,

        @SerializedName("options")
        val options: WithdrawalOptions,

        @SerializedName("available_amount")
        val availableAmount: Float,

        @SerializedName("balance")
        val balance: Float,

        @SerializedName("trusted")
        val trusted: WithdrawalTrusted?

)
