/*
 * Tests how the network facades turn Retrofit HTTP errors into the app's body exceptions, how an
 * error code and message are read from a response body, and that the rate-limit interceptor
 * answers requests itself during its cooldown. The APIs are dynamic proxies whose Rx calls all
 * fail with a given error, so the facade tests need no network. Only the rate-limit test runs a
 * real HTTP exchange, against a local HttpServer on a free port. That test resets the
 * interceptor's shared cooldown afterwards so the other tests are not affected.
 */
package valvatra.data

import com.sun.net.httpserver.HttpServer
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import valvatra.data.exeption.HttpBodyExeption
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.utils.SpamInterceptor
import valvatra.mirandakotlin.core.HttpBodyExceptionEntity
import valvatra.mirandakotlin.core.HttpProposalExceptionEntity
import valvatra.mirandakotlin.extension.errorCode
import valvatra.mirandakotlin.extension.toUtaxException

class HttpErrorBodyTest {

    /**
     * Each error is a 422 with a JSON or other body. The facades are judged only on what they read
     * from the body, not on the status code.
     */
    private fun httpError(json: String) = HttpException(Response.error<Any>(422, json.toResponseBody("application/json".toMediaType())))

    /** An API whose every call fails with [error], as Retrofit's Rx adapter reports it. */
    private inline fun <reified T> failing(error: Throwable): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                when (method.returnType) {
                    // Dispatches on the method's declared return type, so only Single and
                    // Completable methods fail; any other return type gets null.
                    Single::class.java -> Single.error<Any>(error)
                    Completable::class.java -> Completable.error(error)
                    else -> null
                }
            } as T

    @Test
    fun cardCallsTurnTheErrorBodyIntoHttpBodyExeptionAndPassOtherErrors() {
        // The expected code 402 and request id come from the body, and the missing message becomes
        // an empty string. Because the second API fails with a different error, the match also
        // shows that addCard used the first API.
        UtaxPaymentFacadeImpl(failing(httpError("""{"code":402,"request_id":"r-1"}""")), failing(IllegalStateException()))
                .addCard().test().assertError { it is HttpBodyExeption && it.body == HttpBodyExceptionEntity(402, "", "r-1") }
        val other = IllegalStateException()
        // An error that is not an HTTP error must pass through as the same instance, not be
        // wrapped.
        UtaxPaymentFacadeImpl(failing(other), failing(other)).deleteCard("card-1").test().assertError(other)
    }

    @Test
    fun driverCallsTurnTheErrorBodyIntoHttpBodyProposalExeption() {
        // Here the code is a string, and it maps with the message into the proposal entity rather
        // than the plain body entity.
        MirandaNetworkFacadeImpl(failing(httpError("""{"code":"out_of_zone","message":"Outside the zone"}""")),
                failing(IllegalStateException()), LocalStorageImpl())
                .enableWork(50.45, 30.52).test()
                .assertError { it is HttpBodyProposalExeption && it.body == HttpProposalExceptionEntity("out_of_zone", "Outside the zone") }
    }

    @Test
    fun utaxErrorCodeAndMessageComeFromTheBodyOrStayEmpty() {
        val error = httpError("""{"code":"card_expired","message":"The card has expired"}""").toUtaxException()
        assertEquals(listOf("card_expired", "The card has expired"), listOf(error.errorCode, error.errorMessage))
        // An empty message does not stop the code from being read.
        assertEquals("card_expired", httpError("""{"code":"card_expired","message":""}""").errorCode)
        // A body that is not JSON gives an empty code rather than an exception.
        assertEquals("", httpError("<html>Bad gateway</html>").errorCode)
    }

    @Test
    fun aRequestInTheRateLimitCooldownIsAnswered429WithoutReachingTheServer() {
        var served = 0
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            served++
            exchange.responseHeaders.add("X-RateLimit-Reset", (System.currentTimeMillis() / 1000 + 60).toString())
            // A length of -1 sends the status with no body. The reset header set just before puts
            // the cooldown 60 seconds ahead, in epoch seconds.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addSpamInterceptor().build()
            val call = { client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/").build()).execute() }
            // The first call reaches the server and starts the cooldown; the second is answered
            // 429 by the interceptor, which served confirms by staying at 1.
            assertEquals(200, call().use { it.code })
            assertEquals(429, call().use { it.code })
            assertEquals(1, served)
        } finally {
            server.stop(0)
            // The cooldown is shared by every client in this process: end it for the other tests.
            SpamInterceptor::class.java.getDeclaredField("nextRequestTime").apply { isAccessible = true }.setLong(null, 0L)
        }
    }
}
