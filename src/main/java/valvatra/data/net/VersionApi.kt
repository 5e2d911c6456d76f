/*
 * Requests the app version data from the driver endpoint as a single response.
 */
package valvatra.data.net

import io.reactivex.Single
import valvatra.data.models.utax.AppVersionData
import retrofit2.http.GET

interface VersionApi {
    @GET("driver")
    fun getAppVersion(): Single<AppVersionData>
}
