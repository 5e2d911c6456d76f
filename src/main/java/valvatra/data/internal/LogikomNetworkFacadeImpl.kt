/*
 * Uploads a photo for a session through LogikomApi and maps the reply into a PhotoLoadingEntity.
 * The private extensions turn the plain strings into text/plain parts and the file into an
 * image/jpeg form-data part before the call.
 */
package valvatra.data.internal

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject
import valvatra.data.models.imageLoadingEntity
import valvatra.mirandakotlin.core.PhotoLoadingEntity
import valvatra.mirandakotlin.core.getways.NetworkFacade
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class LogikomNetworkFacadeImpl @Inject constructor(
        private val api: LogikomApi
) : NetworkFacade {
    /**
     * PublishSubject sends only values emitted after a subscription, so a late subscriber misses
     * any earlier progress.
     */
    val progressSubject = PublishSubject.create<Int>()

    override fun loadPhoto(sessionId: String, type: String, profileImage: File): Single<PhotoLoadingEntity> {
        return api.loadPhoto(sessionId.getRequestBody(), type.getRequestBody(), profileImage.getMultipartBodyPart()).map { imageLoadingEntity(it) }
    }

    /**
     * Each read wraps the subject in an identity map, so callers get a plain Observable rather
     * than the Subject.
     */
    override val progress: Observable<Int> get() {
        return progressSubject.map { it }
    }

    private fun String.getRequestBody(): RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), this)
    private fun File.getRequestImageBody(): RequestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), this)
    /**
     * The part is sent under the form name "file", with the local file name as the filename. It is
     * labelled image/jpeg for every file.
     */
    private fun File.getMultipartBodyPart(): MultipartBody.Part = MultipartBody.Part.createFormData("file", name, getRequestImageBody())
}
