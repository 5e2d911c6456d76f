/*
 * Wraps a nullable value as an Observable that emits it once, or completes empty for null.
 */
package valvatra.data.extensions

import io.reactivex.Observable

fun <T> T?.toObservable(): Observable<T> {
    return this?.let {
        Observable.just(this)
    } ?: Observable.empty()
}
