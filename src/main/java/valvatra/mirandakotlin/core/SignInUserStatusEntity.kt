/*
 * Carries a signing-in user's id, registration status, and nullable names and rejection comment.
 */
package valvatra.mirandakotlin.core

data class SignInUserStatusEntity(
    val id: String,
    val rejectionComment: String?,
    val displayName: String?,
    val locDisplayName: String?,
    val status: RegistrationStatus
)
