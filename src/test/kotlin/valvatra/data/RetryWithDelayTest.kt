/*
 * Counts how many times a failing source is subscribed under RetryWithDelay. The deferred block
 * increments a counter on each subscription, so the count is the number of tries. It also checks
 * that RxUtil.repeatSingleIfIOException gives up at once on an error that is not an IOException.
 */
package valvatra.data

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import valvatra.data.utils.RxUtil

class RetryWithDelayTest {

    /**
     * Response.error with a bare status code accepts only codes of 400 and up, so a raw okhttp
     * response is built, which allows 304.
     */
    private fun httpError(code: Int) = HttpException(Response.error<Any>("".toResponseBody(), okhttp3.Response.Builder()
            .code(code).message("").protocol(Protocol.HTTP_1_1).request(Request.Builder().url("https://api.service.example/").build()).build()))

    private fun subscriptionsUntilError(error: Throwable): Int {
        var subscriptions = 0
        Observable.defer { subscriptions++; Observable.error<Int>(error) }
                .retryWhen(RetryWithDelay(3, 10))
                .test().awaitDone(5, SECONDS).assertError(error)
        return subscriptions
    }

    @Test
    fun triesTheSourceMaxRetriesTimesButNeverRetriesA304() {
        // With 3, the source runs three times in all, the first try and two retries, and then the
        // error comes out.
        assertEquals(3, subscriptionsUntilError(IllegalStateException()))
        assertEquals(3, subscriptionsUntilError(httpError(500)))
        // A 304 ends it after the first try.
        assertEquals(1, subscriptionsUntilError(httpError(304)))
    }

    @Test
    fun anErrorThatIsNoIOExceptionEndsTheIORetries() {
        val error = IllegalStateException()
        Single.error<Int>(error).compose(RxUtil.repeatSingleIfIOException(10)).test().awaitDone(5, SECONDS).assertError(error)
    }
}
