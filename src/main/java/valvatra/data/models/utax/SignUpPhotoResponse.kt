/*
 * One sign-up photo as read from JSON: its id, type, status, rejection flag and rejection comment,
 * plus a token id and a stored id.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Of the seven fields, only storedId is declared nullable, so the rejection comment is typed as
 * non-null even when a photo is not rejected.
 */
data class SignUpPhotoResponse(
        @SerializedName("id")
        val id: String,

        @SerializedName("is_rejected")
        val isRejected: Boolean,

        @SerializedName("rejection_comment")
        val rejectionComment: String,

        @SerializedName("status")
        val status: String,

        @SerializedName("stored_id")
        val storedId: String?,

        @SerializedName("token_id")
        val tokenId: String,

        @SerializedName("type")
        val type: String
)
