/*
 * Status of a driver sign-up as read from JSON: an id and a status string.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * The rejection comment and rejection reason are nullable, so Gson leaves them null when the JSON
 * omits them.
 */
data class SignUpDriverStatusResponse (
    @SerializedName("id")
    val id: String,

    @SerializedName("rejection_comment")
    val rejectionComment: String?,

    @SerializedName("rejection_reason")
    val rejectionReason: RejectionReasonResponse?,

    @SerializedName("status")
    val status: String,
)
