/*
 * Turns an incoming EventProto.EventMessage into a MessageEvent by switching on its numeric id and
 * decoding the payload bytes for that id. Ten ids hand the raw payload to a helper mapper, and
 * eight first parse it with a generated protobuf parseFrom and then map the parsed message. Each
 * listed branch wraps its model in MessageEvent. An id with no branch returns MessageEvent(String)
 * instead of failing. The object keeps no state, so calls can come in any order.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageEvent

import pro.valvatra.amelia.proto.EventProto
import pro.valvatra.amelia.proto.driver.DriverPauseProto
import pro.valvatra.amelia.proto.driver.DriverRestProto
import pro.valvatra.amelia.proto.driver.VehicleWashingProto
import pro.valvatra.amelia.proto.driver.EventProto as DriverProto

/**
 * Because it is a Kotlin object that implements the function type, this single instance can be
 * passed wherever a mapper from EventMessage to MessageEvent is expected, and it is called as
 * MessageEventMapper(message).
 */
internal object MessageEventMapper: (EventProto.EventMessage) -> MessageEvent {

    override fun invoke(builder: EventProto.EventMessage): MessageEvent {
        // Picks the payload mapper by the numeric event id
        val entity = when (builder.id) {

            // Ids 3, 13, 10, 11, 17, 15, 16, 14, 2 and 25 pass the undecoded payload straight to
            // their helper. Branch order has no effect, because each id appears only once.
            3 -> {
                val model = driverReceiveActiveSessionsEvent(builder.payload)
                MessageEvent(model)
            }

            13 -> {
                val model = driverActiveWorkingShift(builder.payload)
                MessageEvent(model)
            }

            10 -> {
                val model = driverReceiveWorkingShiftEventEntity(builder.payload)
                MessageEvent(model)
            }

            11 -> {
                val model = driverWorkingShiftStatistic(builder.payload)
                MessageEvent(model)
            }

            17 -> {
                val model = driverWorkingShiftEventCanceled(builder.payload)
                MessageEvent(model)
            }

            15 -> {
                val model = driverRequestEventConfirmed(builder.payload)
                MessageEvent(model)
            }

            16 -> {
                val model = driverRequestEventCanceled(builder.payload)
                MessageEvent(model)
            }

            14 -> {
                val model = driverStateEventEntity(builder.payload)
                MessageEvent(model)
            }

            2 -> {
                val model = driverContextEvent(builder.payload)
                MessageEvent(model)
            }

            27 -> {
                // Protobuf parseFrom throws InvalidProtocolBufferException when the bytes do not
                // form this message. Nothing here catches it, so a malformed payload for ids 27 to
                // 31 or 36 to 38 escapes from invoke.
                val item = DriverRestProto.ActiveDriverRest.parseFrom(builder.payload);
                val model = activeDriverRestEntity(item)
                MessageEvent(model)
            }

            28 -> {
                val item =  DriverProto.DriverRestEvent.parseFrom(builder.payload);
                val model = driverRestEventEntity(item)
                MessageEvent(model)
            }

            29 -> {
                val item = VehicleWashingProto.ActiveVehicleWashing.parseFrom(builder.payload);
                val model = activeVehicleWashingEntity(item)
                MessageEvent(model)
            }

            30 -> {
                val item =  DriverProto.VehicleWashingEvent.parseFrom(builder.payload);
                val model = vehicleWashingEventEntity(item)
                MessageEvent(model)
            }

            // Id 31 parses the same VehicleWashingEvent message as id 30 and differs only in the
            // helper that builds the model.
            31 -> {
                val item =  DriverProto.VehicleWashingEvent.parseFrom(builder.payload);
                val model = vehicleWashingEventCanceledEntity(item)
                MessageEvent(model)
            }

            25 -> {
                val model = workingShiftTripCounterEvent(builder.payload)
                MessageEvent(model)
            }

            36 -> {
                val pause =  DriverPauseProto.ActiveDriverPause.parseFrom(builder.payload);
                val model = driverPauseEvent(pause)
                MessageEvent(model)
            }

            37 -> {
                val pause = DriverProto.DriverPauseEvent.parseFrom(builder.payload);
                val model = driverPauseFinished(pause)
                MessageEvent(model)
            }
            // Ids 37 and 38 both parse DriverPauseEvent and differ only in the mapping helper.
            38 -> {
                val pause = DriverProto.DriverPauseEvent.parseFrom(builder.payload);
                val model = driverPauseCanceled(pause)
                MessageEvent(model)
            }

            else -> MessageEvent(String)
        }

        return entity

    }

}
