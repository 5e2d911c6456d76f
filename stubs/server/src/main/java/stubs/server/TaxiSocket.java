// Stand-in for the app's servers: the driver's taxi socket. The app sends binary Websocket
// ClientPackets (subscription set, locations); the stand-in answers the subscription with the
// account, trips, requests and queue, and sends events either as binary ServerPackets (built by
// TaxiCodec on the app's protobuf classes) or as text JSON in the app's
// {"header":{...},"data":{...}} shape for the events that only exist as JSON.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static stubs.server.Rest.o;
import static stubs.server.Rest.str;

final class TaxiSocket {
    private static final TaxiCodec CODEC = new TaxiCodec();

    final WebSocket ws;

    TaxiSocket(WebSocket ws) {
        this.ws = ws;
    }

    void run() {
        StandInServer.TAXI.add(this);
        try {
            for (WebSocket.Message m; (m = ws.read()) != null; ) {
                JsonObject entry;
                if (m.opcode == WebSocket.TEXT) {
                    entry = o("text", m.text());
                } else {
                    entry = CODEC.decode(m.data);
                }
                StandInServer.log("taxi", entry.deepCopy());
                String type = str(entry, "type", "");
                if (type.equals("SUBSCRIPTION_SET")) {
                    subscribed();
                } else if (type.equals("DRIVER_PUT_LOCATION") && entry.has("lat")) {
                    synchronized (StandInServer.rest) {
                        StandInServer.rest.lat = entry.get("lat").getAsDouble();
                        StandInServer.rest.lng = entry.get("lng").getAsDouble();
                    }
                }
            }
        } catch (RuntimeException e) {
            ws.close();
        } finally {
            StandInServer.TAXI.remove(this);
        }
    }

    /** After the subscription set: the account, trips, ether requests and the queue, as the subscriptions ask. */
    private void subscribed() {
        Rest rest = StandInServer.rest;
        synchronized (rest) {
            Object[] session = rest.session(ws.bearer());
            if (session != null) {
                rest.driver = (Rest.Driver) session[0];
                rest.car = (Rest.Car) session[1];
            }
            ws.sendBinary(CODEC.account(rest, true));
            ws.sendBinary(CODEC.tripList(rest));
            ws.sendBinary(CODEC.requestBulk(rest));
            ws.sendBinary(CODEC.queueList(rest));
        }
    }

    private static int sendBinary(byte[] packet) {
        int sent = 0;
        for (TaxiSocket socket : StandInServer.TAXI) {
            socket.ws.sendBinary(packet);
            sent++;
        }
        return sent;
    }

    /** A text frame the app's dispatcher reads like a decoded binary packet. */
    static int sendText(String type, String action, String dataId, JsonObject data) {
        return sendText(type, action, dataId, "OK", data);
    }

    static int sendText(String type, String action, String dataId, String status, JsonElement data) {
        JsonObject frame = o("header", o("status", status, "data_id", dataId, "packet_type", "", "type", type, "action", action),
                "data", data);
        int sent = 0;
        for (TaxiSocket socket : StandInServer.TAXI) {
            socket.ws.sendText(frame.toString());
            sent++;
        }
        return sent;
    }

    static int sendTrip(Rest.Ride ride) {
        return sendBinary(CODEC.trip(StandInServer.rest, ride));
    }

    static int sendOffer(Rest.Ride ride) {
        return sendBinary(CODEC.offer(StandInServer.rest, ride, false));
    }

    static int sendAccountUpdated() {
        return sendBinary(CODEC.account(StandInServer.rest, false));
    }

    /**
     * Control-call events. offer / automat_offer / request: a new order near the driver (body may name
     * from, to, cost, payment_type, product, passenger, origin app/telephony); trip: a trip's new status (id, status; else
     * the last trip or order; completed bills it); receipt: the receipt of trip_id (or of the last finished trip), with its new
     * payment_status; notification: action, title,
     * message; personal_message: text; balance: amount added (type, default add/sub; a penalty
     * or a trip's tip names the last order); lock: is_blocked; bulk_lock: message;
     * settings: {key: value, ...}; account: the account as it stands; past_trip: a trip ended before
     * (status); text: any JSON event by
     * type, action, data_id, status and data.
     */
    static int push(String event, JsonObject body) {
        Rest rest = StandInServer.rest;
        synchronized (rest) {
            switch (event) {
                case "offer": {
                    Rest.Ride ride = rest.newRide(body);
                    return sendBinary(CODEC.offer(rest, ride, false));
                }
                case "automat_offer": {
                    Rest.Ride ride = rest.newRide(body);
                    ride.automat = true;
                    return sendBinary(CODEC.offer(rest, ride, true));
                }
                case "request": {
                    Rest.Ride ride = rest.newRide(body);
                    return sendBinary(CODEC.request(rest, ride, "create"));
                }
                case "trip": {
                    Rest.Ride ride = rest.rides.get(str(body, "id", ""));
                    if (ride == null) {
                        for (Rest.Ride each : rest.rides.values()) if (Rest.isTrip(each)) ride = each;
                    }
                    if (ride == null) ride = rest.lastRide();
                    if (ride == null) return 0;
                    ride.setStatus(str(body, "status", ride.status));
                    if (ride.status.equals("completed")) {
                        rest.complete(ride);
                        return StandInServer.TAXI.size();
                    }
                    return sendTrip(ride);
                }
                case "receipt": {
                    String tripId = str(body, "trip_id", null);
                    if (tripId == null) for (String id : rest.receipts.keySet()) tripId = id;
                    JsonObject bill = tripId == null ? null : rest.receipts.get(tripId);
                    // the card payment's outcome (payment_status) as the payment side reports it
                    if (bill != null && body.has("payment_status")) bill.add("payment_status", body.get("payment_status"));
                    // the card could not take it all: the passenger owes the rest as a post-payment
                    if (bill != null && str(body, "payment_status", "").equals("post_payment") && bill.get("post_payment").isJsonNull()) {
                        bill.add("post_payment", o("id", UUID.randomUUID().toString(), "type", "default", "status", "pending",
                                "amount", Rest.num(body, "amount", 20), "request", null));
                    }
                    return bill == null ? 0 : sendText("receipt", str(body, "action", "rcv"), "", bill);
                }
                case "notification": {
                    String id = UUID.randomUUID().toString();
                    JsonObject inner = o("action", str(body, "action", "info"), "title", str(body, "title", ""),
                            "message", str(body, "message", ""));
                    rest.messages.add(o("id", id, "message", str(body, "message", ""), "readed_at", null));
                    return sendText("notification", "rcv", "", o("id", id, "data", inner));
                }
                case "personal_message": {
                    String id = UUID.randomUUID().toString();
                    rest.messages.add(o("id", id, "message", str(body, "text", ""), "readed_at", null));
                    return sendBinary(CODEC.personalMessage(id, str(body, "text", "")));
                }
                case "balance": {
                    double amount = Rest.num(body, "amount", 0);
                    rest.balance += amount;
                    String type = str(body, "type", amount < 0 ? "sub" : "add");
                    rest.transaction(amount, type, type.startsWith("penalty") || type.equals("trip_tip") ? rest.lastRide() : null);
                    return sendAccountUpdated();
                }
                case "lock":
                    rest.blocked = !body.has("is_blocked") || body.get("is_blocked").getAsBoolean();
                    return sendText("acc", "lock", "", o("is_blocked", rest.blocked));
                case "bulk_lock":
                    return sendBinary(CODEC.bulkLocked(str(body, "message", "")));
                case "settings": {
                    if (body.has("settings")) {
                        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("settings").entrySet()) {
                            rest.settings.set(e.getKey(), e.getValue().getAsString());
                        }
                    }
                    return sendText("sys", "set", "settings", o("settings", rest.settings.items()));
                }
                case "account":
                    return sendBinary(CODEC.account(rest, true));
                case "past_trip": {
                    // A trip that has already ended (status completed or canceled), as the
                    // compensation and archive lists show them; nothing is sent to the app.
                    rest.newRide(body).setStatus(str(body, "status", "completed"));
                    return 0;
                }
                case "text":
                    return sendText(str(body, "type", ""), str(body, "action", ""), str(body, "data_id", ""),
                            str(body, "status", "OK"), body.has("data") ? body.get("data") : new JsonObject());
                default:
                    return 0;
            }
        }
    }
}
