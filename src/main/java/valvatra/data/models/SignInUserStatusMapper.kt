/*
 * Maps a driver sign-up status response into a SignInUserStatusEntity. The id and rejection
 * comment are copied, the rejection reason object is flattened into its two display names, and the
 * status string is translated into a RegistrationStatus.
 */
package valvatra.data.models

import valvatra.data.models.utax.SignUpDriverStatusResponse
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.core.SignInUserStatusEntity

internal object SignInUserStatusMapper : Function1<SignUpDriverStatusResponse, SignInUserStatusEntity> {

    override fun invoke(signUpDriverStatusResponse: SignUpDriverStatusResponse): SignInUserStatusEntity {

        val id = signUpDriverStatusResponse.id
        val rejectionComment = signUpDriverStatusResponse.rejectionComment
        // Without a rejection reason, both names are null.
        val rejectionReason = signUpDriverStatusResponse.rejectionReason?.displayName
        val locRejectionReason = signUpDriverStatusResponse.rejectionReason?.locDisplayName
        // Matching is case-sensitive, and any unmatched value becomes PROCESSING.
        val status = when (signUpDriverStatusResponse.status) {
            "rejected" -> RegistrationStatus.REJECTED
            "created" -> RegistrationStatus.CREATED
            "canceled" -> RegistrationStatus.CANCELED
            else -> RegistrationStatus.PROCESSING
        }

        // Arguments are positional, so their order must match the SignInUserStatusEntity
        // constructor.
        return SignInUserStatusEntity(
            id,
            rejectionComment,
            rejectionReason,
            locRejectionReason,
            status
        )
    }

}
