/*
 * One sign-up photo; rejectionComment and storedId default to empty strings when omitted.
 */
package valvatra.mirandakotlin.core

data class SignUpPhoto(
    val id: String,
    val isRejected: Boolean,
    val rejectionComment: String = "",
    val status: SignUpPhotoStatus,
    val storedId: String = "",
    val tokenId: String,
    val type: SignUpPhotoType
)
