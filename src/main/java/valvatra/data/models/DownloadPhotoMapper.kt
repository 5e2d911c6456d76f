/*
 * Builds a PhotoDownloadEntity from a photo download response, carrying over only the response's
 * id.
 */
package valvatra.data.models

import valvatra.data.models.utax.PhotoDownloadResponse
import valvatra.mirandakotlin.core.PhotoDownloadEntity

internal object DownloadPhotoMapper : (PhotoDownloadResponse) -> PhotoDownloadEntity {

    override fun invoke(response: PhotoDownloadResponse) = with(response) {
        PhotoDownloadEntity(
            id = id
        )
    }

}
