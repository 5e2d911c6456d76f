/*
 * Builds the sign-up result from the token response by copying its access token alone.
 */
package valvatra.data.models

import valvatra.data.models.utax.TokenResponse
import valvatra.mirandakotlin.core.TokenSignUp

internal object TokenSignUpMapper : (TokenResponse) -> TokenSignUp {
    override fun invoke(message: TokenResponse): TokenSignUp {
        return TokenSignUp(
            accessToken = message.accessToken
        )
    }
}
