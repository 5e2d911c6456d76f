/*
 * Retrofit endpoints for server time and the socket OAuth token. When the caller omits bearer, the
 * default is built at each call as a Bearer header from the token read through a new
 * LocalStorageImpl, so it reflects the token stored at that moment; passing a value overrides it.
 */
package valvatra.data.internal

import io.reactivex.Flowable
import io.reactivex.Single
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.core.entities.ServerTime
import valvatra.mirandakotlin.core.entities.socket.RefreshToken
import valvatra.mirandakotlin.core.entities.socket.SocketToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface DriverApi {

    @GET("public/time")
    fun time(): Single<valvatra.mirandakotlin.core.entities.Response<ServerTime>>

    @GET("private/oauth")
    fun getSocketToken(@Header("Authorization") bearer: String? = "Bearer ${LocalStorageImpl().token}"): Flowable<SocketToken>

    @POST("private/oauth")
    fun updateSocketToken(@Body refreshToken: RefreshToken?, @Header("Authorization") bearer: String? = "Bearer ${LocalStorageImpl().token}"): Flowable<SocketToken>

}
