/*
 * Runs SocketFacadeImpl against StandInServer under Robolectric and reads the server's log of what
 * arrived. Before each test the facade connects with a stored token, and the setup waits up to ten
 * seconds for its first logistics frame. After each test the socket is closed before the server
 * stops. The tests cover frame types and paths, the matching of replies to requests, the failure
 * and error streams, and what happens to pending requests on disconnect.
 */
package valvatra.data

import com.orhanobut.hawk.Hawk
import io.reactivex.subjects.SingleSubject
import java.io.IOException
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import valvatra.data.exeption.OdometerValidation
import valvatra.data.exeption.UnknownMessageResponseException
import valvatra.data.models.ResponseEntity
import valvatra.mirandakotlin.core.DriverStateEventEntity
import valvatra.mirandakotlin.core.RequestIdType

@RunWith(RobolectricTestRunner::class)
class SocketFacadeImplTest {

    private lateinit var socket: SocketFacadeImpl

    /**
     * Only frames sent on the logistics channel carry frame_type; other log entries, such as the
     * open event, are filtered out.
     */
    private fun frames() = StandInServer.log().filter { it["channel"].asString == "logistics" && it.has("frame_type") }

    @Before
    fun connect() {
        StandInServer.start()
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        socket = SocketFacadeImpl(LocalStorageImpl().apply { token = "driver-token" })
        val until = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to ten seconds, so the tests start with the connection up.
        while (frames().isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    @After
    fun close() {
        socket.disconnect()
        StandInServer.stop()
    }

    @Test
    fun framesCarryTheirTypeByteAndEachResponseReachesItsRequest() {
        val accepted = socket.startWork("session-1", 120)
        val rejected = socket.startWork("session-1", 0)

        // The rejected request is awaited first, yet each Single still gets its own reply, so
        // replies go to their request and not by arrival order.
        rejected.test().awaitDone(5, SECONDS).assertError(OdometerValidation::class.java)
        accepted.test().awaitDone(5, SECONDS).assertValue { it.id.isNotEmpty() }
        assertEquals("Bearer driver-token", StandInServer.log().first { it["event"]?.asString == "open" }["authorization"].asString)
        // One type-6 frame with no path comes first, then both start-work requests as type 3 on
        // path 7.
        assertEquals(listOf(6 to 0, 3 to 7, 3 to 7), frames().map { it["frame_type"].asInt to (it["path"]?.asInt ?: 0) })
        socket.getEvent().filter { it.body is DriverStateEventEntity }.test().awaitCount(1).assertValueCount(1)
    }

    @Test
    fun anUnknownFailureCodeReachesTheCallerAndTheErrorStream() {
        socket.cancelConfirmedRequest("no-such-request", RequestIdType.CANCEL_CONFIRMED).test().awaitDone(5, SECONDS)
                .assertError { it is UnknownMessageResponseException && it.response.code == "not_found" }
        // Subscribed only after the call and checked without waiting, the error stream must
        // already hold that error.
        socket.getError().test().assertValue { it is UnknownMessageResponseException && it.response.code == "not_found" }
    }

    @Test
    fun aRequestStillUnansweredWhenTheSocketClosesFails() {
        val unanswered = SingleSubject.create<Any>()
        // Pending requests wait in map under their id; disconnect must fail each of them with an
        // IOException.
        socket.map["unanswered"] = ResponseEntity("unanswered", unanswered)
        socket.disconnect()
        unanswered.test().awaitDone(5, SECONDS).assertError(IOException::class.java)
    }
}
