/*
 * Builds outgoing websocket frames as protobuf ClientPacket bytes and turns incoming ServerPacket
 * bytes into one JSON string for the rest of the app. On the client side, the connection packet
 * subscribes to four driver channels and the location packet carries one position fix. Each
 * message is first serialized to bytes and then placed inside the outer packet's data field, which
 * is tagged by its packet type. On the server side, parseServerPacket decodes the envelope and
 * picks the payload message from the packet type. It then serializes that payload through a
 * wrapper with jsonConverter and nests it under "data" next to a "header" object. No state is kept
 * between calls. The shared preference is read only for automat offers, so the same bytes can give
 * different JSON depending on that setting.
 */
package valvatra.data.utils.websocketfactory

import com.google.gson.Gson
import com.google.gson.JsonObject
import valvatra.data.utils.websocketfactory.wrapper.AccountUpdatedWrapper
import valvatra.data.utils.websocketfactory.wrapper.AccountWrapper
import valvatra.data.utils.websocketfactory.wrapper.AutomatTripOfferWrapper
import valvatra.data.utils.websocketfactory.wrapper.CabTargetWrapper
import valvatra.data.utils.websocketfactory.wrapper.DriverRatingStateWrapper
import valvatra.data.utils.websocketfactory.wrapper.DriverSkillStateWrapper
import valvatra.data.utils.websocketfactory.wrapper.DriverSkillStatisticWrapper
import valvatra.data.utils.websocketfactory.wrapper.PersonalMessageWrapper
import valvatra.data.utils.websocketfactory.wrapper.RequestBulkBlockedWrapper
import valvatra.data.utils.websocketfactory.wrapper.RequestBulkWrapper
import valvatra.data.utils.websocketfactory.wrapper.RequestDeletedWrapper
import valvatra.data.utils.websocketfactory.wrapper.SendingQueuedRequestListWrapper
import valvatra.data.utils.websocketfactory.wrapper.TripListWrapper
import valvatra.data.utils.websocketfactory.wrapper.TripOfferWrapper
import valvatra.data.utils.websocketfactory.wrapper.TripWrapper
import valvatra.data.utils.websocketfactory.wrapper.WrapperWrapper
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.utils.jsonconverter.JsonConverter
import pro.valvatra.miranda.driver.DriverOuterClass
import pro.valvatra.miranda.types.Geo
import pro.valvatra.miranda.websocket.Websocket

/**
 * Serves as both the client-side and the server-side packet factory, and holds only its two
 * injected collaborators.
 */
class WebsocketPacketFactory(
    private val jsonConverter: JsonConverter,
    private val sharedPrefManager: SharedPrefManager,
) : ClientPacketFactory, ServerPacketFactory {
    /**
     * Returns a single SUBSCRIPTION_SET packet whose data is the serialized SubscriptionSet, not
     * the set itself. A receiver must decode data again according to the packet type.
     */
    override fun createConnectionPacket(uuid: String): ByteArray {
        // The argument bytes are built once and shared by all four subscriptions, so every channel
        // asks for the same mode.
        val data = DriverOuterClass.WebSocket.RequestSubscriptionArguments.newBuilder()
            .setOnlyUpdates(false)
            .build().toByteString()

        return Websocket.ClientPacket.newBuilder()
            .setType(Websocket.ClientPacket.ClientPacketType.SUBSCRIPTION_SET)
            .setData(
                Websocket.ClientPacket.SubscriptionSet.newBuilder()
                    .addAllSubscriptions(
                        listOf(
                            Websocket.ClientPacket.SubscriptionSet.Subscription.newBuilder()
                                .setType(Websocket.ClientPacket.SubscriptionSet.SubscriptionType.DRIVER_REQUEST),
                            Websocket.ClientPacket.SubscriptionSet.Subscription.newBuilder()
                                .setType(Websocket.ClientPacket.SubscriptionSet.SubscriptionType.DRIVER_SYSTEM),
                            Websocket.ClientPacket.SubscriptionSet.Subscription.newBuilder()
                                .setType(Websocket.ClientPacket.SubscriptionSet.SubscriptionType.DRIVER_NOTIFICATION),
                            Websocket.ClientPacket.SubscriptionSet.Subscription.newBuilder()
                                .setType(Websocket.ClientPacket.SubscriptionSet.SubscriptionType.DRIVER_PERSONAL_MESSAGE)
                        ).map {
                            // Every subscription gets the same uuid as its id. The map finishes
                            // each builder with build(), because addAllSubscriptions takes built
                            // Subscription messages, not builders.
                            it.setId(uuid)
                                .setArguments(data).build()
                        }
                    ).build().toByteString()
            ).build().toByteArray()
    }

    /**
     * The float coordinates go straight into GeoCoordinates lat/lng, and accuracy and bearing are
     * passed on unchanged. No range checks are made here.
     */
    override fun createLocationPacket(
        latitude: Float,
        longitude: Float,
        accuracy: Int,
        bearing: Int
    ): ByteArray {
        // The location request is serialized to a ByteString first, so it can travel as the opaque
        // data field of the outer ClientPacket.
        val data = DriverOuterClass.WebSocket.PutLocationRequest.newBuilder()
            .setCoords(Geo.GeoCoordinates.newBuilder().setLat(latitude).setLng(longitude).build())
            .setAccuracy(accuracy)
            .setBearing(bearing).build().toByteString()

        // DRIVER_PUT_LOCATION is what tells the receiver how to decode the nested data bytes.
        return Websocket.ClientPacket.newBuilder()
            .setType(Websocket.ClientPacket.ClientPacketType.DRIVER_PUT_LOCATION)
            .setData(data).build().toByteArray()
    }


    /**
     * Returns null for null input and for any packet type not listed in the when. The parseFrom
     * calls are not wrapped, so malformed bytes raise a protobuf parse exception to the caller
     * instead of returning null.
     */
    override fun parseServerPacket(bytes: ByteArray?): String? {
        if (bytes == null) return null
        val structure = Websocket.ServerPacket.parseFrom(bytes)
        val data = structure.data

        // These short category labels are set by each matched branch and copied into the header.
        // Consumers can route on them without knowing the protobuf enum names.
        var type: String? = null
        var action: String? = null

        val modifiedData = JsonObject()
        // Each branch decodes the same data bytes as the message that matches structure.type,
        // wraps it and serializes it to a JSON string. An unlisted type leaves the function early
        // with null, so no header is built.
        val json = when (structure.type) {
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_ACCOUNT_RECEIVED -> {
                type = "acc"
                action = "rcv"
                jsonConverter.toJson(AccountWrapper(DriverOuterClass.Account.parseFrom(data)))
            }
            // Both account events use type "acc" and action "rcv". Only packet_type in the header
            // tells an update apart from a full account.
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_ACCOUNT_UPDATED -> {
                type = "acc"
                action = "rcv"
                jsonConverter.toJson(
                    AccountUpdatedWrapper(
                        DriverOuterClass.AccountUpdated.parseFrom(
                            data
                        )
                    )
                )
            }

            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_TRIP_RECEIVED -> {
                type = "trip"
                action = "rcv"
                jsonConverter.toJson(TripWrapper(DriverOuterClass.Trip.parseFrom(data)))
            }
            // A deleted trip is decoded as a full Trip message, the same as a received one. Only
            // the action label differs.
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_TRIP_DELETED -> {
                type = "trip"
                action = "delete"
                jsonConverter.toJson(TripWrapper(DriverOuterClass.Trip.parseFrom(data)))
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_TRIP_LIST_RECEIVED -> {
                type = "triplist"
                action = "rcv"
                jsonConverter.toJson(TripListWrapper(DriverOuterClass.TripList.parseFrom(data)))
            }
            // The queued request list gets its own type label, "req_queue_list", separate from the
            // single-request "req" events below.
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_REQUEST_QUEUE_LIST_RECEIVED -> {
                type = "req_queue_list"
                action = "rcv"
                jsonConverter.toJson(
                    SendingQueuedRequestListWrapper(
                        DriverOuterClass.SendingQueuedRequestList.parseFrom(
                            data
                        )
                    )
                )
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_REQUEST_BULK_RECEIVED -> {
                type = "bulk"
                action = "rcv"
                jsonConverter.toJson(RequestBulkWrapper(DriverOuterClass.RequestBulk.parseFrom(data)))
            }
            // A locked bulk keeps type "bulk" but uses the RequestBulkBlocked message and action
            // "lock".
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_REQUEST_BULK_LOCKED -> {
                type = "bulk"
                action = "lock"
                jsonConverter.toJson(
                    RequestBulkBlockedWrapper(
                        DriverOuterClass.RequestBulkBlocked.parseFrom(
                            data
                        )
                    )
                )
            }
            // Created and updated requests both decode the same Request.Wrapper message, and
            // differ only in action.
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_REQUEST_CREATED -> {
                type = "req"
                action = "create"
                jsonConverter.toJson(WrapperWrapper(DriverOuterClass.Request.Wrapper.parseFrom(data)))
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_REQUEST_UPDATED -> {
                type = "req"
                action = "update"
                jsonConverter.toJson(WrapperWrapper(DriverOuterClass.Request.Wrapper.parseFrom(data)))
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_REQUEST_DELETED -> {
                type = "req"
                action = "delete"
                jsonConverter.toJson(
                    RequestDeletedWrapper(
                        DriverOuterClass.RequestDeleted.parseFrom(
                            data
                        )
                    )
                )
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_TRIP_OFFER_RECEIVED -> {
                type = "offer"
                action = "rcv"
                jsonConverter.toJson(TripOfferWrapper(DriverOuterClass.TripOffer.parseFrom(data)))
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_AUTOMAT_TRIP_OFFER_RECEIVED -> {
                type = "automat_offer"
                action = "rcv"
                // The preference chooses how the payload is decoded. When it is true, the bytes
                // are read as a full TripOffer; otherwise they are read as
                // TripOffer.AutomatTripOffer. The header type stays "automat_offer" either way, so
                // the shape of "data" depends on this setting.
                if (sharedPrefManager.getBoolean("automat_sending_offer_choice_enabled")) {
                    jsonConverter.toJson(
                        TripOfferWrapper(
                            DriverOuterClass.TripOffer.parseFrom(
                                data
                            )
                        )
                    )
                } else {
                    jsonConverter.toJson(
                        AutomatTripOfferWrapper(
                            DriverOuterClass.TripOffer.AutomatTripOffer.parseFrom(
                                data
                            )
                        )
                    )
                }
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_PERSONAL_MESSAGE_RECEIVED -> {
                type = "pmd"
                action = "rcv"
                jsonConverter.toJson(PersonalMessageWrapper(DriverOuterClass.PersonalMessage.parseFrom(data)))
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_SKILL_UPDATED -> {
                type = "driver_skill"
                action = "update"
                jsonConverter.toJson(
                    DriverSkillStateWrapper(
                        DriverOuterClass.DriverSkill.DriverSkillState.parseFrom(
                            data
                        )
                    )
                )
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_CAB_TARGET_CREATED -> {
                type = "cab_target"
                action = "create"
                jsonConverter.toJson(CabTargetWrapper(DriverOuterClass.Account.CabTarget.parseFrom(data)))
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_CAB_TARGET_UPDATED -> {
                type = "cab_target"
                action = "update"
                jsonConverter.toJson(CabTargetWrapper(DriverOuterClass.Account.CabTarget.parseFrom(data)))
            }
            // A deleted cab target still decodes the whole CabTarget message, so the consumer gets
            // the target's data along with the delete action.
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_CAB_TARGET_DELETED -> {
                type = "cab_target"
                action = "delete"
                jsonConverter.toJson(CabTargetWrapper(DriverOuterClass.Account.CabTarget.parseFrom(data)))
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_SKILL_STATISTIC_UPDATED -> {
                type = "driver_skill_stats"
                action = "update"
                jsonConverter.toJson(
                    DriverSkillStatisticWrapper(
                        DriverOuterClass.DriverSkill.DriverSkillStatistic.parseFrom(data)
                    )
                )
            }
            Websocket.ServerPacket.ServerPacketType.DRIVER_EVENT_RATING_UPDATED -> {
                type = "driver_rating"
                action = "update"
                jsonConverter.toJson(
                    DriverRatingStateWrapper(
                        DriverOuterClass.DriverRatingState.parseFrom(data)
                    )
                )
            }

            else -> return null
        }

        // The header mixes envelope fields with the labels from the branch. For example, a
        // DRIVER_EVENT_TRIP_DELETED packet gives packet_type "DRIVER_EVENT_TRIP_DELETED", type
        // "trip", action "delete", plus the packet's status name and dataId.
        val header = JsonObject()
        header.addProperty("status", structure.status.name)
        header.addProperty("data_id", structure.dataId)
        header.addProperty("packet_type", structure.type.name)
        header.addProperty("type", type)
        header.addProperty("action", action)

        modifiedData.add("header", header)
        // The wrapper JSON string is parsed back into a JsonObject, so it nests as a real object
        // rather than an escaped string. This step needs jsonConverter to have produced a JSON
        // object; other JSON makes the conversion fail.
        modifiedData.add("data", Gson().fromJson(json, JsonObject::class.java))

        // The result has the form {"header":{...},"data":{...}} and is serialized once more
        // through jsonConverter.
        return jsonConverter.toJson(modifiedData)
    }
}
