package valvatra.data.models

import valvatra.data.models.utax.SignUpPhotoResponse
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.core.SignUpPhotoType

internal object SignUpPhotoMapper : (SignUpPhotoResponse) -> SignUpPhoto {
    override fun invoke(p1: SignUpPhotoResponse): SignUpPhoto {
        // status and type must equal enum constant names once upper-cased, else valueOf throws
        // IllegalArgumentException. Missing stored and token ids become empty strings.
        return SignUpPhoto(
                id = p1.id,
                isRejected = p1.isRejected,
                status = SignUpPhotoStatus.valueOf(p1.status.toUpperCase()),
                storedId = p1.storedId.orEmpty(),
                tokenId = p1.tokenId.orEmpty(),
                type = SignUpPhotoType.valueOf(p1.type.toUpperCase()))
    }
}
