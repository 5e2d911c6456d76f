/*
 * Converts a SignUpPhotoResponse into a SignUpPhoto, mapping the status and type strings to enum
 * constants and defaulting missing ids to empty strings.
 */
package valvatra.data.models

import valvatra.data.models.utax.SignUpPhotoResponse
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.core.SignUpPhotoType

internal object SignUpPhotoMapper : (SignUpPhotoResponse) -> SignUpPhoto {
    override fun invoke(response: SignUpPhotoResponse): SignUpPhoto {
        // Status and type are upper-cased and looked up with valueOf, so "abc" is looked up as
        // ABC. A string with no matching constant throws IllegalArgumentException.
        return SignUpPhoto(
                id = response.id,
                isRejected = response.isRejected,
                status = SignUpPhotoStatus.valueOf(response.status.toUpperCase()),
                storedId = response.storedId.orEmpty(),
                tokenId = response.tokenId.orEmpty(),
                type = SignUpPhotoType.valueOf(response.type.toUpperCase()))
    }
}
