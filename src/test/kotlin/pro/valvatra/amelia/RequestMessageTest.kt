package pro.valvatra.amelia

import com.google.protobuf.Any
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestMessageTest {

    @Test
    fun startShiftRequestSurvivesEncodingInsideItsEnvelope() {
        val shift = WorkingShift.newBuilder().setId("shift-1").setStartMileage(120345L).build()
        val request = RequestMessage.newBuilder()
            .setId("req-7")
            .setPath("working_shift/start")
            .setBody(Any.newBuilder().setTypeUrl("type.googleapis.com/WorkingShift").setValue(shift.toByteString()))
            .build()

        val decoded = RequestMessage.parseFrom(request.toByteArray())
        val decodedShift = WorkingShift.parseFrom(decoded.body.value)

        assertEquals("req-7", decoded.id)
        assertEquals("working_shift/start", decoded.path)
        assertEquals("shift-1", decodedShift.id)
        assertEquals(120345L, decodedShift.startMileage)
    }
}
