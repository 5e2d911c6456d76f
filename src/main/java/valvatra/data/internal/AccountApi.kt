/*
 * Retrofit endpoint that deletes the driver account and returns no body.
 */
package valvatra.data.internal

import io.reactivex.Completable
import retrofit2.http.DELETE

interface AccountApi {

    @DELETE("driver/account")
    fun deleteAccount(): Completable
}
