// Stand-in for the app's servers: the logistics socket's requests, responses and events on the
// app's protobuf classes (pro.valvatra.amelia.*), with the company driver's shift, driver requests
// (refill, washing, rest, cancel), rest and washing kept in memory. An operator's decision comes
// through the control call (confirmed / rejected).
package stubs.server;

import com.google.gson.JsonObject;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Timestamp;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pro.valvatra.amelia.Pong;
import pro.valvatra.amelia.proto.EventProto;
import pro.valvatra.amelia.proto.MessageProto;
import pro.valvatra.amelia.proto.SessionProto.SessionType;
import pro.valvatra.amelia.proto.SubscriptionProto;
import pro.valvatra.amelia.proto.driver.DriverExpenseProto;
import pro.valvatra.amelia.proto.driver.DriverRequestProto;
import pro.valvatra.amelia.proto.driver.DriverRestProto;
import pro.valvatra.amelia.proto.driver.DriverStateProto;
import pro.valvatra.amelia.proto.driver.SessionProto;
import pro.valvatra.amelia.proto.driver.VehicleRefillProto;
import pro.valvatra.amelia.proto.driver.VehicleWashingProto;
import pro.valvatra.amelia.proto.driver.WorkingShiftProto;

import static stubs.server.Rest.o;

final class LogisticsCodec {
    private static final int PING = 1, PONG = 2, REQUEST = 3, RESPONSE = 4, EVENT = 5, SUBSCRIBE = 6, SUBSCRIBE_RESULT = 7;

    private static final class Request {
        final String id = UUID.randomUUID().toString();
        final SessionType type;
        final String sessionId;
        final ByteString payload;
        final long createdAt = Rest.now();
        String status = "waiting";

        Request(SessionType type, String sessionId, ByteString payload) {
            this.type = type;
            this.sessionId = sessionId;
            this.payload = payload;
        }
    }

    private Rest owner;
    private String shiftId = "";
    private long shiftStartedAt, startMileage, finishMileage, tripsMileage;
    private boolean finishing;
    private int tripsCount;
    private double tripsAmount;
    private final Map<String, SessionType> sessions = new LinkedHashMap<>();
    private final Map<String, Request> requests = new LinkedHashMap<>();
    private DriverRestProto.ActiveDriverRest rest;
    private VehicleWashingProto.ActiveVehicleWashing washing;

    /** A new stand-in run (a new Rest) starts from no shift. */
    private void own(Rest state) {
        if (owner == state) return;
        owner = state;
        shiftId = "";
        finishing = false;
        tripsCount = 0;
        tripsAmount = 0;
        tripsMileage = 0;
        sessions.clear();
        requests.clear();
        rest = null;
        washing = null;
    }

    JsonObject decode(byte[] frame) {
        JsonObject entry = o("frame_type", frame[0] & 0xFF);
        try {
            if (frame[0] == REQUEST) {
                MessageProto.RequestMessage m = MessageProto.RequestMessage.parseFrom(body(frame));
                entry.addProperty("id", m.getId());
                entry.addProperty("path", m.getPath());
                entry.addProperty("body", java.util.Base64.getEncoder().encodeToString(m.getBody().toByteArray()));
            } else if (frame[0] == SUBSCRIBE) {
                SubscriptionProto.Subscription s = SubscriptionProto.Subscription.parseFrom(body(frame));
                entry.addProperty("id", s.getId());
                entry.addProperty("name", s.getName());
            }
        } catch (InvalidProtocolBufferException e) {
            entry.addProperty("error", e.toString());
        }
        return entry;
    }

    List<byte[]> answer(Rest state, byte[] frame) {
        own(state);
        try {
            switch (frame[0]) {
                case PING:
                    return Collections.singletonList(frame(PONG, Pong.newBuilder()
                            .setPingId(pro.valvatra.amelia.Ping.parseFrom(body(frame)).getId()).build()));
                case SUBSCRIBE:
                    return Arrays.asList(frame(SUBSCRIBE_RESULT, SubscriptionProto.Subscription.parseFrom(body(frame))),
                            event(2, EventProto.DriverContextEvent.newBuilder().setCabId(state.cabId.toString()).build()),
                            event(14, state()));
                case REQUEST: {
                    MessageProto.RequestMessage m = MessageProto.RequestMessage.parseFrom(body(frame));
                    List<byte[]> out = new ArrayList<>();
                    out.add(null);
                    byte[] response = request(m.getId(), m.getPath(), m.getBody(), out);
                    out.set(0, response);
                    return out;
                }
                default:
                    return Collections.emptyList();
            }
        } catch (InvalidProtocolBufferException e) {
            return Collections.emptyList();
        }
    }

    /** Answers one request; events that follow it are added to out. */
    private byte[] request(String id, int path, ByteString body, List<byte[]> out) throws InvalidProtocolBufferException {
        switch (path) {
            case 3: {
                SessionProto.StartSession start = SessionProto.StartSession.parseFrom(body);
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, start.getType());
                return success(id, SessionProto.StartSessionResponse.newBuilder().setId(sessionId).build());
            }
            case 4:
                sessions.remove(SessionProto.DeleteSession.parseFrom(body).getId());
                return success(id, null);
            case 6:
            case 17:
                return success(id, null);
            case 7: {
                WorkingShiftProto.StartWorkingShiftRequest start = WorkingShiftProto.StartWorkingShiftRequest.parseFrom(body);
                if (start.getMileage() <= 0) return violation(id, "mileage");
                startMileage = finishMileage = start.getMileage();
                Request r = add(SessionType.START_WORKING_SHIFT, start.getSessionId(), body);
                return success(id, WorkingShiftProto.StartWorkingShiftResponse.newBuilder().setId(r.id).setRequestId(r.id).build());
            }
            case 8: {
                WorkingShiftProto.FinishWorkingShiftRequest finish = WorkingShiftProto.FinishWorkingShiftRequest.parseFrom(body);
                if (find(SessionType.FINISH_WORKING_SHIFT) != null) return failure(id, "driver_request_already_exists");
                if (finish.getMileage() < startMileage) return violation(id, "mileage");
                finishMileage = finish.getMileage();
                Request r = add(SessionType.FINISH_WORKING_SHIFT, finish.getSessionId(), body);
                return success(id, WorkingShiftProto.FinishWorkingShiftRequest.newBuilder().setId(r.id).build());
            }
            case 9: {
                DriverRequestProto.CreateDriverRequest create = DriverRequestProto.CreateDriverRequest.parseFrom(body);
                Request r = add(create.getRequestType(), create.getSessionId(), create.getPayload());
                return success(id, DriverRequestProto.CreateDriverRequestResponse.newBuilder().setId(r.id).build());
            }
            case 10: {
                VehicleRefillProto.StoreVehicleRefillRequest refill = VehicleRefillProto.StoreVehicleRefillRequest.parseFrom(body);
                if (refill.getMileage() < startMileage) return violation(id, "mileage");
                requests.remove(refill.getRequestId());
                return success(id, VehicleRefillProto.StoreVehicleRefillResponse.newBuilder().setId(UUID.randomUUID().toString()).build());
            }
            case 12:
                requests.remove(DriverRequestProto.CancelDriverRequest.parseFrom(body).getId());
                return success(id, null);
            case 13: {
                String requestId = VehicleWashingProto.StartVehicleWashingRequest.parseFrom(body).getRequestId();
                Request r = requests.remove(requestId);
                washing = VehicleWashingProto.ActiveVehicleWashing.newBuilder().setId(UUID.randomUUID().toString())
                        .setAddressName(r == null ? "" : addressName(r)).setStartedAt(ts(Rest.now())).build();
                out.add(event(29, washing));
                return success(id, VehicleWashingProto.StartVehicleWashingResponse.newBuilder().setId(washing.getId()).build());
            }
            case 14:
            case 15: {
                String washingId = path == 14 ? VehicleWashingProto.FinishVehicleWashingRequest.parseFrom(body).getId()
                        : VehicleWashingProto.CancelVehicleWashingRequest.parseFrom(body).getId();
                washing = null;
                out.add(event(path == 14 ? 30 : 31, pro.valvatra.amelia.proto.driver.EventProto.VehicleWashingEvent.newBuilder().setId(washingId).build()));
                return success(id, null);
            }
            case 16:
                return success(id, DriverExpenseProto.GetDriverExpenseTypesResponse.newBuilder()
                        .addTypes(DriverExpenseProto.DriverExpenseType.newBuilder().setId("parking").setDisplayName("Parking").setRequireItemPhoto(false))
                        .addTypes(DriverExpenseProto.DriverExpenseType.newBuilder().setId("rinse_aid").setDisplayName("Rinse aid").setRequireItemPhoto(true))
                        .build());
            case 18:
                return success(id, state());
            case 19:
                return success(id, DriverRestProto.GetDriverRestTypesResponse.newBuilder()
                        .addTypes(pro.valvatra.amelia.proto.DriverRestProto.DriverRestType.newBuilder()
                                .setId("lunch").setDisplayName("Lunch").setDuration(1800).setLimit(1).setRequireAddress(false))
                        .addTypes(pro.valvatra.amelia.proto.DriverRestProto.DriverRestType.newBuilder()
                                .setId("short").setDisplayName("Short break").setDuration(900).setLimit(3).setRequireAddress(false))
                        .build());
            case 20: {
                Request r = requests.remove(DriverRestProto.StartDriverRestRequest.parseFrom(body).getRequestId());
                DriverRestProto.CreateDriverRestPayload payload = r == null ? DriverRestProto.CreateDriverRestPayload.getDefaultInstance()
                        : DriverRestProto.CreateDriverRestPayload.parseFrom(r.payload);
                rest = DriverRestProto.ActiveDriverRest.newBuilder().setId(UUID.randomUUID().toString()).setTypeId(payload.getTypeId())
                        .setAddressName(payload.getAddressName()).setDuration(payload.getTypeId().equals("lunch") ? 1800 : 900)
                        .setStartedAt(ts(Rest.now())).build();
                out.add(event(27, rest));
                return success(id, DriverRestProto.StartDriverRestResponse.newBuilder().setId(rest.getId()).build());
            }
            case 21: {
                String restId = DriverRestProto.FinishDriverRestRequest.parseFrom(body).getId();
                rest = null;
                out.add(event(28, pro.valvatra.amelia.proto.driver.EventProto.DriverRestEvent.newBuilder().setId(restId).build()));
                return success(id, null);
            }
            case 22: {
                String cancelled = DriverRequestProto.CancelDriverRequest.parseFrom(body).getId();
                if (!requests.containsKey(cancelled)) return failure(id, "not_found");
                requests.get(cancelled).status = "waiting_cancel";
                Request r = add(SessionType.CANCEL_DRIVER_REQUEST, "",
                        DriverRequestProto.CancelDriverRequestPayload.newBuilder().setRequestId(cancelled).build().toByteString());
                return success(id, DriverRequestProto.CreateDriverRequestResponse.newBuilder().setId(r.id).build());
            }
            case 24: {
                WorkingShiftProto.SetFinishingWorkingShiftRequest pause = WorkingShiftProto.SetFinishingWorkingShiftRequest.parseFrom(body);
                if (shiftId.isEmpty()) return failure(id, "access_denied");
                finishing = true;
                return success(id, pause);
            }
            default:
                return failure(id, "not_found");
        }
    }

    byte[] event(Rest state, String event, JsonObject body) {
        own(state);
        switch (event) {
            case "confirmed":
            case "rejected":
            case "cancelled": {
                Request r = body.has("id") ? requests.get(body.get("id").getAsString()) : last();
                if (r == null) return null;
                return decide(r, event.equals("confirmed"));
            }
            case "shift_finished":
                return finishShift();
            case "rest_finished":
                if (rest == null) return null;
                String restId = rest.getId();
                rest = null;
                return event(28, pro.valvatra.amelia.proto.driver.EventProto.DriverRestEvent.newBuilder().setId(restId).build());
            case "washing_finished":
            case "washing_cancelled":
                if (washing == null) return null;
                String washingId = washing.getId();
                washing = null;
                return event(event.equals("washing_finished") ? 30 : 31,
                        pro.valvatra.amelia.proto.driver.EventProto.VehicleWashingEvent.newBuilder().setId(washingId).build());
            case "trip_counter":
                tripsCount += (int) Rest.num(body, "trips_count", 1);
                tripsAmount += Rest.num(body, "trips_amount", 100);
                tripsMileage += (long) Rest.num(body, "trips_mileage", 0);
                return event(25, pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEvent.newBuilder()
                        .setWshId(shiftId).setTripsCount(tripsCount).setTripsAmount(tripsAmount).build());
            case "state":
                return event(14, state());
            default:
                return null;
        }
    }

    /** The operator's answer to a driver request. */
    private byte[] decide(Request r, boolean confirmed) {
        requests.remove(r.id);
        if (r.type == SessionType.START_WORKING_SHIFT) {
            if (!confirmed) {
                return event(17, pro.valvatra.amelia.proto.driver.EventProto.DriverWorkingShiftEvent.newBuilder().setId(r.id).build());
            }
            shiftId = UUID.randomUUID().toString();
            shiftStartedAt = Rest.now();
            finishing = false;
            return event(10, pro.valvatra.amelia.proto.driver.EventProto.DriverWorkingShiftEvent.newBuilder().setId(shiftId).build());
        }
        if (r.type == SessionType.FINISH_WORKING_SHIFT && confirmed) return finishShift();
        if (r.type == SessionType.CANCEL_DRIVER_REQUEST) {
            try {
                String cancelled = DriverRequestProto.CancelDriverRequestPayload.parseFrom(r.payload).getRequestId();
                if (confirmed) requests.remove(cancelled);
                else if (requests.containsKey(cancelled)) requests.get(cancelled).status = "confirmed";
            } catch (InvalidProtocolBufferException ignored) {
            }
        } else if (confirmed) {
            r.status = "confirmed";
            requests.put(r.id, r);
        }
        return event(confirmed ? 15 : 16, EventProto.DriverRequestEvent.newBuilder().setId(r.id).build());
    }

    /** The summary's mileage: the odometer's finish reading less its start one, the trips' part from the trip counters. */
    private byte[] finishShift() {
        if (shiftId.isEmpty()) return null;
        long totalMileage = finishMileage - startMileage;
        byte[] statistic = event(11, WorkingShiftProto.DriverWorkingShiftStatistic.newBuilder().setId(shiftId)
                .setTripsCount(tripsCount).setTripsAmount(tripsAmount).setTotalDuration(Rest.now() - shiftStartedAt)
                .setTotalMileage(totalMileage).setTripsMileage(tripsMileage).setIdleMileage(Math.max(0, totalMileage - tripsMileage)).build());
        shiftId = "";
        finishing = false;
        tripsCount = 0;
        tripsAmount = 0;
        tripsMileage = 0;
        requests.clear();
        return statistic;
    }

    private pro.valvatra.amelia.proto.driver.EventProto.DriverStateEvent state() {
        DriverStateProto.ActiveScreen screen;
        if (find(SessionType.FINISH_WORKING_SHIFT) != null) screen = DriverStateProto.ActiveScreen.FINISH_WORKING_SHIFT_WAITING;
        else if (finishing) screen = DriverStateProto.ActiveScreen.FINISH_WORKING_SHIFT;
        else if (!shiftId.isEmpty()) screen = DriverStateProto.ActiveScreen.MAIN;
        else if (find(SessionType.START_WORKING_SHIFT) != null) screen = DriverStateProto.ActiveScreen.START_WORKING_SHIFT_WAITING;
        else screen = DriverStateProto.ActiveScreen.START_WORKING_SHIFT;
        pro.valvatra.amelia.proto.driver.EventProto.DriverStateEvent.Builder state =
                pro.valvatra.amelia.proto.driver.EventProto.DriverStateEvent.newBuilder()
                        .setState(DriverStateProto.DriverState.newBuilder().setActiveScreen(screen))
                        .setWorkingShift(WorkingShiftProto.DriverActiveWorkingShift.newBuilder().setId(shiftId)
                                .setStatus(shiftId.isEmpty() ? "" : "active").setTripsCount(tripsCount).setTripsAmount(tripsAmount)
                                .setStartMileage(startMileage).setStartedAt(ts(shiftStartedAt)).setIsFinishing(finishing));
        for (Request r : requests.values()) {
            state.addRequests(DriverRequestProto.ActiveDriverRequest.newBuilder().setId(r.id).setType(r.type).setStatus(r.status)
                    .setCreatedAt(ts(r.createdAt)).setAssignedAt(ts(r.createdAt)).setPayload(r.payload));
        }
        for (Map.Entry<String, SessionType> s : sessions.entrySet()) {
            state.addSessions(SessionProto.ActiveSession.newBuilder().setId(s.getKey()).setType(s.getValue()));
        }
        if (washing != null) state.setVehicleWashing(washing);
        if (rest != null) state.setDriverRest(rest);
        return state.build();
    }

    private Request add(SessionType type, String sessionId, ByteString payload) {
        Request r = new Request(type, sessionId, payload);
        requests.put(r.id, r);
        return r;
    }

    private Request find(SessionType type) {
        for (Request r : requests.values()) if (r.type == type) return r;
        return null;
    }

    private Request last() {
        Request last = null;
        for (Request r : requests.values()) if (!r.status.equals("confirmed")) last = r;
        return last;
    }

    private static String addressName(Request r) {
        try {
            return VehicleWashingProto.CreateVehicleWashingPayload.parseFrom(r.payload).getAddressName();
        } catch (InvalidProtocolBufferException e) {
            return "";
        }
    }

    private static byte[] success(String requestId, MessageLite body) {
        return frame(RESPONSE, MessageProto.ResponseMessage.newBuilder().setRequestId(requestId)
                .setStatus(MessageProto.ResponseStatus.SUCCESS)
                .setBody(body == null ? ByteString.EMPTY : body.toByteString()).build());
    }

    private static byte[] failure(String requestId, String code) {
        return frame(RESPONSE, MessageProto.ResponseMessage.newBuilder().setRequestId(requestId)
                .setStatus(MessageProto.ResponseStatus.FAILURE).setCode(code).build());
    }

    /** A "validation" failure naming the field (mileage, tin, withdrawal_card). */
    private static byte[] violation(String requestId, String field) {
        MessageProto.ViolationProperty violation = MessageProto.ViolationProperty.newBuilder()
                .setField(field).setMessage(field + " is not valid").build();
        return frame(RESPONSE, MessageProto.ResponseMessage.newBuilder().setRequestId(requestId)
                .setStatus(MessageProto.ResponseStatus.FAILURE).setCode("validation")
                .addProperties(MessageProto.MessageProperty.newBuilder().setName("validation_violation")
                        .setValue(Any.newBuilder().setValue(violation.toByteString())))
                .build());
    }

    private static byte[] event(int id, MessageLite payload) {
        return frame(EVENT, EventProto.EventMessage.newBuilder().setId(id).setPayload(payload.toByteString()).build());
    }

    private static byte[] frame(int type, MessageLite message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        byte[] bytes = message.toByteArray();
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    private static byte[] body(byte[] frame) {
        return Arrays.copyOfRange(frame, 1, frame.length);
    }

    private static Timestamp ts(long seconds) {
        return Timestamp.newBuilder().setSeconds(seconds).build();
    }
}
