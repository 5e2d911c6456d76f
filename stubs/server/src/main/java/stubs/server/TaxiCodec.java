// Stand-in for the app's servers: the taxi socket's binary packets, built with the app's own
// protobuf classes (pro.valvatra.miranda.*) from the stand-in's state.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Timestamp;

import java.util.Locale;
import java.util.UUID;

import pro.valvatra.miranda.driver.DriverOuterClass;
import pro.valvatra.miranda.types.Geo;
import pro.valvatra.miranda.types.Uuid;
import pro.valvatra.miranda.websocket.Websocket;

import static stubs.server.Rest.o;

final class TaxiCodec {

    JsonObject decode(byte[] bytes) {
        try {
            Websocket.ClientPacket packet = Websocket.ClientPacket.parseFrom(bytes);
            JsonObject entry = o("type", packet.getType().name());
            if (packet.getType() == Websocket.ClientPacket.ClientPacketType.DRIVER_PUT_LOCATION) {
                DriverOuterClass.WebSocket.PutLocationRequest location =
                        DriverOuterClass.WebSocket.PutLocationRequest.parseFrom(packet.getData());
                entry.addProperty("lat", location.getCoords().getLat());
                entry.addProperty("lng", location.getCoords().getLng());
                entry.addProperty("accuracy", location.getAccuracy());
                entry.addProperty("bearing", location.getBearing());
            } else if (packet.getType() == Websocket.ClientPacket.ClientPacketType.SUBSCRIPTION_SET) {
                Websocket.ClientPacket.SubscriptionSet set = Websocket.ClientPacket.SubscriptionSet.parseFrom(packet.getData());
                com.google.gson.JsonArray subscriptions = new com.google.gson.JsonArray();
                for (Websocket.ClientPacket.SubscriptionSet.Subscription s : set.getSubscriptionsList()) {
                    subscriptions.add(o("id", s.getId(), "type", s.getType().name()));
                }
                entry.add("subscriptions", subscriptions);
            }
            return entry;
        } catch (InvalidProtocolBufferException e) {
            return o("error", e.toString());
        }
    }

    private static byte[] packet(String type, MessageLite data) {
        return Websocket.ServerPacket.newBuilder()
                .setType(Websocket.ServerPacket.ServerPacketType.valueOf(type))
                .setDataId(UUID.randomUUID().toString())
                .setData(data.toByteString())
                .build().toByteArray();
    }

    byte[] account(Rest rest, boolean full) {
        DriverOuterClass.Account.Cab.Builder cab = DriverOuterClass.Account.Cab.newBuilder()
                .setId(uuid(rest.cabId))
                .setIsOnline(rest.online)
                .setIsAutomationEnabled(true)
                .setIsAutomationPaused(rest.automationPaused)
                .setIsHiddenModeEnabled(rest.hiddenMode)
                .setIsSendingEnabled(rest.sendingEnabled)
                .setIsSendingActive(rest.sendingActive)
                .setIsSendingQueueEnabled(true)
                .setIsSendingQueueConfirmed(true)
                .setIsSendingQueueMuted(rest.queueMuted)
                .setIsEtherActive(rest.online)
                .setIsParkingEnabled(rest.parkingEnabled)
                .setSendingRadius(rest.sendingRadius)
                .setSendingLocation(geo(rest.lat, rest.lng));
        if (rest.destLat != null) cab.setSendingDestLocation(geo(rest.destLat, rest.destLng)).setSendingDestRadius(1000);
        cab.setSendingKringSize(DriverOuterClass.Account.Cab.KringSize.valueOf(upper(rest.kringSize)));
        cab.setAutomatSimpleMode(DriverOuterClass.Account.Cab.AutomatSimpleMode.valueOf(upper(rest.simpleMode)));
        DriverOuterClass.Account.DriverAccount money = DriverOuterClass.Account.DriverAccount.newBuilder()
                .setBalance((float) rest.balance).setDebtLimit(0f).build();
        if (!full) {
            return packet("DRIVER_EVENT_ACCOUNT_UPDATED", DriverOuterClass.AccountUpdated.newBuilder()
                    .setCab(cab).setDriverAccount(money).build());
        }
        DriverOuterClass.Account.Builder account = DriverOuterClass.Account.newBuilder()
                .setServiceId(Integer.parseInt(rest.serviceId()))
                .setCallsign(rest.driver.callsign)
                .setIsBlocked(rest.blocked)
                .setCab(cab)
                .setDriverAccount(money)
                .setVehicle(DriverOuterClass.Account.Vehicle.newBuilder()
                        .setNumber(rest.car.number).setBrand(rest.car.brand).setModel(rest.car.model))
                .setCity(DriverOuterClass.Account.City.newBuilder().setId(1).setParentId(0).setKey("city"))
                .setDriver(DriverOuterClass.Driver.newBuilder().setId(uuid(rest.driver.id))
                        .setFirstName(rest.driver.firstName).setLastName(rest.driver.lastName).setMiddleName(""));
        return packet("DRIVER_EVENT_ACCOUNT_RECEIVED", account.build());
    }

    private DriverOuterClass.Trip tripMessage(Rest rest, Rest.Ride ride) {
        DriverOuterClass.Trip.Builder trip = DriverOuterClass.Trip.newBuilder()
                .setId(uuid(ride.id))
                .setRequestId(uuid(ride.requestId))
                .setCabId(uuid(rest.cabId))
                .setIsCurrent(!ride.status.equals("completed") && !ride.status.equals("canceled"))
                .setIsQueued(ride.queued)
                .setCabLocation(geo(rest.lat, rest.lng))
                .setAssignedAt(ts(ride.createdAt))
                .setPassenger(DriverOuterClass.Trip.Passenger.newBuilder()
                        .setId(uuid(ride.requestId)).setName(ride.passenger).setPhoneNumber("0000000003"))
                .setVisibility(DriverOuterClass.Trip.Visibility.FULL)
                .setSource(ride.automat ? DriverOuterClass.Trip.Source.AUTOMAT : DriverOuterClass.Trip.Source.ETHER)
                .setStatus(DriverOuterClass.Trip.Status.valueOf(upper(ride.status)));
        if (ride.arrivingAt > 0) trip.setArrivingAt(ts(ride.arrivingAt));
        if (ride.arrivedAt > 0) trip.setArrivedAt(ts(ride.arrivedAt));
        for (String[] change : ride.statusChanges) {
            if (change[0].equals("processing")) continue;
            trip.addStatusChanges(DriverOuterClass.Trip.StatusChange.newBuilder()
                    .setStatus(DriverOuterClass.Trip.Status.valueOf(upper(change[0]))).setTimestamp(ts(Long.parseLong(change[1]))));
        }
        return trip.build();
    }

    byte[] trip(Rest rest, Rest.Ride ride) {
        return packet("DRIVER_EVENT_TRIP_RECEIVED", tripMessage(rest, ride));
    }

    byte[] tripList(Rest rest) {
        DriverOuterClass.TripList.Builder list = DriverOuterClass.TripList.newBuilder();
        for (Rest.Ride ride : rest.rides.values()) {
            if (Rest.isTrip(ride) && !ride.status.equals("completed") && !ride.status.equals("canceled")) {
                list.addTrips(tripMessage(rest, ride));
            }
        }
        return packet("DRIVER_EVENT_TRIP_LIST_RECEIVED", list.build());
    }

    private DriverOuterClass.Request.Wrapper request(Rest rest, Rest.Ride ride) {
        DriverOuterClass.Request.FullRequest.Builder request = DriverOuterClass.Request.FullRequest.newBuilder()
                .setId(uuid(ride.requestId))
                .setHasDestination(true)
                .setIsIncity(true)
                .setPhoneNumber("0000000003")
                .setAssignedAt(ts(ride.createdAt))
                .setCreatedAt(ts(ride.createdAt))
                .setUpdatedAt(ts(Rest.now()))
                .setFare(DriverOuterClass.Request.FullRequest.Fare.newBuilder()
                        .setAmount((float) ride.cost).setValue((float) ride.cost).setMultiplier(1f)
                        .setDistance(ride.distance()).setDuration(ride.distance() / 8))
                .setProduct(DriverOuterClass.Request.Product.newBuilder()
                        .setId(uuid(UUID.nameUUIDFromBytes(ride.product.getBytes())))
                        .setType(DriverOuterClass.Request.Product.Type.valueOf(upper(ride.product)))
                        .setName(ride.product).setLocName(ride.product).setFreeDownTime(180))
                .setRoute(DriverOuterClass.Request.Route.newBuilder()
                        .addWaypoints(waypoint("start", ride.fromLat, ride.fromLng, 0, ride.fromName))
                        .addWaypoints(waypoint("end", ride.toLat, ride.toLng, 1, ride.toName)))
                .setPassenger(DriverOuterClass.Request.Passenger.newBuilder()
                        .setId(uuid(ride.requestId)).setName(ride.passenger))
                .setStatus(DriverOuterClass.Request.Status.PROCESSING)
                .setPaymentType(DriverOuterClass.Request.PaymentType.valueOf(upper(ride.paymentType)))
                .setOrigin(DriverOuterClass.Request.RequestOrigin.valueOf(upper(ride.origin)));
        return DriverOuterClass.Request.Wrapper.newBuilder().setFullRequest(request).build();
    }

    private static DriverOuterClass.Request.Waypoint waypoint(String type, double lat, double lng, int order, String name) {
        return DriverOuterClass.Request.Waypoint.newBuilder().setType(DriverOuterClass.Request.Waypoint.Type.valueOf(upper(type)))
                .setCoords(geo(lat, lng)).setOrder(order).setName(name).build();
    }

    byte[] offer(Rest rest, Rest.Ride ride, boolean automat) {
        if (automat && !"1".equals(rest.settings.get("automat_sending_offer_choice_enabled"))) {
            return packet("DRIVER_EVENT_AUTOMAT_TRIP_OFFER_RECEIVED",
                    DriverOuterClass.TripOffer.AutomatTripOffer.newBuilder().setId(uuid(ride.id)).build());
        }
        DriverOuterClass.TripOffer.Builder offer = DriverOuterClass.TripOffer.newBuilder()
                .setId(uuid(ride.id))
                .setCabId(uuid(rest.cabId))
                .setIsQueued(ride.queued)
                .setIsSending(rest.sendingActive)
                .setIsAutomated(automat)
                .setDuration(30)
                .setCreatedAt(ts(ride.createdAt))
                .setExpiresAt(ts(ride.createdAt + 30))
                .setCabLocation(geo(rest.lat, rest.lng))
                .setRequest(request(rest, ride))
                .setStatus(DriverOuterClass.TripOffer.Status.valueOf(upper(ride.status)));
        return packet(automat ? "DRIVER_EVENT_AUTOMAT_TRIP_OFFER_RECEIVED" : "DRIVER_EVENT_TRIP_OFFER_RECEIVED", offer.build());
    }

    byte[] requestBulk(Rest rest) {
        DriverOuterClass.RequestBulk.Builder bulk = DriverOuterClass.RequestBulk.newBuilder();
        for (Rest.Ride ride : rest.rides.values()) if (ride.status.equals("processing")) bulk.addRequests(request(rest, ride));
        return packet("DRIVER_EVENT_REQUEST_BULK_RECEIVED", bulk.build());
    }

    byte[] request(Rest rest, Rest.Ride ride, String action) {
        if (action.equals("delete")) {
            return packet("DRIVER_EVENT_REQUEST_DELETED", DriverOuterClass.RequestDeleted.newBuilder().setId(uuid(ride.requestId)).build());
        }
        return packet(action.equals("create") ? "DRIVER_EVENT_REQUEST_CREATED" : "DRIVER_EVENT_REQUEST_UPDATED", request(rest, ride));
    }

    byte[] queueList(Rest rest) {
        DriverOuterClass.SendingQueuedRequestList.Builder list = DriverOuterClass.SendingQueuedRequestList.newBuilder();
        for (Rest.Ride ride : rest.rides.values()) {
            if (ride.queued && ride.status.equals("processing")) {
                list.addQueuedRequests(DriverOuterClass.SendingQueuedRequest.newBuilder()
                        .setId(uuid(UUID.nameUUIDFromBytes(ride.id.toString().getBytes()))).setRequestId(uuid(ride.requestId)));
            }
        }
        return packet("DRIVER_EVENT_REQUEST_QUEUE_LIST_RECEIVED", list.build());
    }

    byte[] bulkLocked(String message) {
        return packet("DRIVER_EVENT_REQUEST_BULK_LOCKED", DriverOuterClass.RequestBulkBlocked.newBuilder().setMessage(message).build());
    }

    byte[] personalMessage(String id, String text) {
        return packet("DRIVER_EVENT_PERSONAL_MESSAGE_RECEIVED", DriverOuterClass.PersonalMessage.newBuilder()
                .setId(uuid(UUID.fromString(id))).setMessage(text).build());
    }

    static Uuid.UUID uuid(UUID id) {
        return Uuid.UUID.newBuilder().setMostSigBits(id.getMostSignificantBits()).setLeastSigBits(id.getLeastSignificantBits()).build();
    }

    static Geo.GeoCoordinates geo(double lat, double lng) {
        return Geo.GeoCoordinates.newBuilder().setLat((float) lat).setLng((float) lng).build();
    }

    static Timestamp ts(long seconds) {
        return Timestamp.newBuilder().setSeconds(seconds).build();
    }

    static String upper(String name) {
        return name.toUpperCase(Locale.ROOT);
    }
}
