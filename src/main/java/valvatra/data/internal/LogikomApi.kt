/*
 * Retrofit interface for photo upload. It posts a multipart form with a session id, an image type
 * and one file part to the images path, and parses the reply as ImageLoadingResponse.
 */
package valvatra.data.internal

import io.reactivex.Single
import valvatra.data.models.ImageLoadingResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface LogikomApi {
    @Multipart
    @POST("images")
    fun loadPhoto(
        @Part("session_id") sessionId: RequestBody,
        @Part("image_type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): Single<ImageLoadingResponse>

}
