/*
 * Uploads a photo file for a session and returns a single result. Upload progress is published
 * separately on the progress stream.
 */
package valvatra.mirandakotlin.core.getways

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import valvatra.mirandakotlin.core.PhotoLoadingEntity

interface NetworkFacade {
    /**
     * Integer progress values arrive on this stream, apart from the Single returned by loadPhoto.
     */
    val progress: Observable<Int>
    fun loadPhoto(sessionId: String, type: String, profileImage: File): Single<PhotoLoadingEntity>
}
