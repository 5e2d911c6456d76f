/*
 * Builds the start-shift request bytes and parses them back with the protobuf classes. It checks
 * that the outer RequestMessage carries the request id and path 7, and that its body parses as a
 * StartWorkingShiftRequest with the session id and mileage.
 */
package valvatra.data.models

import org.junit.Assert.assertEquals
import org.junit.Test
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.WorkingShiftProto
import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.RequestIdType
import valvatra.mirandakotlin.core.StartWorkingShiftRequestEntity

class StartWorkingShiftRequestTest {

    @Test
    fun startShiftGoesOutOnPathSevenWithSessionAndMileage() {
        val bytes = startWorkingShiftRequest(MessageRequest("req-7", RequestIdType.WORKING_SHIFT_START,
                StartWorkingShiftRequestEntity(sessionId = "session-1", mileage = 120345L)))

        val request = MessageProto.RequestMessage.parseFrom(bytes)
        val shift = WorkingShiftProto.StartWorkingShiftRequest.parseFrom(request.body)
        // listOf<Any> lets the String, Int and Long values be compared in one assertion; 120345L
        // must stay a Long to equal shift.mileage.
        assertEquals(listOf<Any>("req-7", 7, "session-1", 120345L), listOf(request.id, request.path, shift.sessionId, shift.mileage))
    }
}
