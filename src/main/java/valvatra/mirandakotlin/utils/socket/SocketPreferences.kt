/*
 * Stores the socket token and its refresh token, gets or renews them through DriverApi, and sends
 * each new token to listeners. createToken fetches a token when none is stored or the user token
 * has changed since the last fetch. updateToken trades the refresh token for new tokens and falls
 * back to createToken when the response carries an error. Both write the stored fields and push
 * the token into a replaying subject that subscribeToken delivers on the main thread.
 */
package valvatra.mirandakotlin.utils.socket

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.DriverApi
import valvatra.mirandakotlin.core.entities.socket.RefreshToken
import valvatra.mirandakotlin.core.entities.socket.SocketToken
import valvatra.data.LocalStorageImpl.StorageProperty

object SocketPreferences {

    /**
     * BehaviorSubject replays its latest value, so a late subscriber gets the current token at
     * once.
     */
    private val tokenSubject: Subject<String> = BehaviorSubject.create()
    private var socketToken: String by StorageProperty("")
    private var refreshSocketToken: String by StorageProperty("")
    /**
     * User token that the current socket token was fetched for; a mismatch makes createToken fetch
     * again.
     */
    private var lastUserToken: String by StorageProperty("")

    init {
        // emit the saved token so subscribers receive it right away
        tokenSubject.onNext(socketToken)
    }

    /**
     * When the cached token is reused, the returned composite is empty and onSuccess runs
     * synchronously.
     */
    fun createToken(api: DriverApi,
                    onSuccess: (() -> Unit)? = null,
                    onError: ((Throwable) -> Unit)? = null): Disposable =
            CompositeDisposable().apply {
                val userToken = LocalStorageImpl().token ?: ""
                // For example, if a token is stored but the user token changed from login A to
                // login B, a new token is fetched; otherwise the stored one is kept.
                if (socketToken.isEmpty() || lastUserToken != userToken) {
                    add(api.getSocketToken()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ newTokens: SocketToken ->
                                lastUserToken = userToken
                                // Null response fields are stored as empty strings, so the next
                                // createToken call fetches again.
                                val newToken = newTokens.token ?: ""
                                socketToken = newToken
                                refreshSocketToken = newTokens.refreshToken ?: ""
                                tokenSubject.onNext(newToken)
                                onSuccess?.invoke()
                            }, {
                                // A failed request leaves the stored tokens unchanged.
                                onError?.invoke(it)
                            })
                    )
                } else {
                    onSuccess?.invoke()
                }
            }

    fun updateToken(api: DriverApi,
                    onSuccess: (() -> Unit)? = null,
                    onError: ((Throwable) -> Unit)? = null): Disposable =
            CompositeDisposable().apply {
                val refreshToken = refreshSocketToken
                if (refreshToken.isNotEmpty()) {
                    add(api.updateSocketToken(RefreshToken(refreshToken))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // An error field inside a successful response marks a rejected
                                // refresh; transport failures go to onError below instead.
                                if (it.error != null) {
                                    // refresh rejected: drop the stored tokens and request new ones
                                    socketToken = ""
                                    refreshSocketToken = ""
                                    // socketToken was just cleared, so this always requests new
                                    // tokens and reports through the same callbacks.
                                    createToken(api, onSuccess, onError)
                                } else {
                                    val newToken = it.token ?: ""
                                    socketToken = newToken
                                    refreshSocketToken = it.refreshToken ?: ""
                                    tokenSubject.onNext(newToken)
                                    onSuccess?.invoke()
                                }
                            }, {
                                onError?.invoke(it)
                            })
                    )
                } else {
                    // No request is made here, and the returned composite holds nothing.
                    onError?.invoke(IllegalStateException("refresh token is empty"))
                }
            }

    /**
     * The callback fires immediately with the latest token, which starts as the stored one.
     */
    fun subscribeToken(onTokenUpdated: (String) -> Unit): Disposable = tokenSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onTokenUpdated(it)
            })

}
