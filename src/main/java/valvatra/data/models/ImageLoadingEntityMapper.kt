/*
 * Reduces an image loading response to a PhotoLoadingEntity that keeps only the response id.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.PhotoLoadingEntity

internal object ImageLoadingEntityMapper : (ImageLoadingResponse) -> PhotoLoadingEntity {

    override fun invoke(model: ImageLoadingResponse): PhotoLoadingEntity {

        return PhotoLoadingEntity(
            model.id
        )
    }
}
