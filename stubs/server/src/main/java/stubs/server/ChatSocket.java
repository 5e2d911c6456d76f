// Stand-in for the app's servers: the chat ("octobus") socket. Both ways a message is a binary
// frame holding gzip(UTF-8 JSON). The driver's own messages come back as chat updates; passenger
// messages and passenger locations are pushed through the control call.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import static stubs.server.Rest.o;
import static stubs.server.Rest.str;

final class ChatSocket {
    private static final List<JsonObject> UPDATES = new ArrayList<>();
    private static final long DRIVER_USER_ID = 7001, PASSENGER_USER_ID = 7002;
    final WebSocket ws;

    ChatSocket(WebSocket ws) {
        this.ws = ws;
    }

    void run() {
        StandInServer.CHAT.add(this);
        try {
            send(o("type", "connect", "payload", o("version", "1",
                    "user", o("user_id", DRIVER_USER_ID, "user_type", "driver", "name", StandInServer.rest.driver.firstName))));
            for (WebSocket.Message m; (m = ws.read()) != null; ) {
                if (m.opcode != WebSocket.BINARY) continue;
                JsonObject envelope = JsonParser.parseString(gunzip(m.data)).getAsJsonObject();
                StandInServer.log("chat", envelope.deepCopy());
                onMessage(envelope);
            }
        } catch (RuntimeException | IOException e) {
            ws.close();
        } finally {
            StandInServer.CHAT.remove(this);
        }
    }

    private void onMessage(JsonObject envelope) {
        String type = str(envelope, "message_type", "");
        JsonObject payload = envelope.has("payload") ? envelope.getAsJsonObject("payload") : new JsonObject();
        switch (type) {
            case "get_updates":
                synchronized (UPDATES) {
                    JsonArray all = new JsonArray();
                    for (JsonObject update : UPDATES) all.add(update);
                    send(o("type", "updates", "payload", all));
                }
                break;
            case "text_message":
            case "image_message":
            case "location_message": {
                String text = str(payload, "text", str(payload, "image_url", null));
                String location = payload.has("lat") ? payload.get("lat").getAsString() + "," + payload.get("lon").getAsString() : null;
                broadcast(update(DRIVER_USER_ID, "driver", type.replace("_message", ""), text, location,
                        payload.has("chat_id") ? payload.get("chat_id").getAsLong() : 0, null));
                break;
            }
            case "read_confirm":
                synchronized (UPDATES) {
                    for (JsonObject update : UPDATES) {
                        JsonObject message = update.getAsJsonObject("message");
                        if (message.get("id").getAsLong() == payload.get("message_id").getAsLong()) {
                            message.addProperty("read_at", Rest.now());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Control-call events: "message" (a passenger's text) and "location" (a passenger's position), by request_uuid. */
    static int push(String event, JsonObject body) {
        String requestUuid = str(body, "request_uuid", "");
        long chatId = Math.abs((long) requestUuid.hashCode()) + 1;
        JsonObject update;
        if (event.equals("location")) {
            update = update(PASSENGER_USER_ID, "passenger", "location", null,
                    Rest.num(body, "lat", StandInServer.rest.lat) + "," + Rest.num(body, "lon", StandInServer.rest.lng), chatId, requestUuid);
        } else {
            update = update(PASSENGER_USER_ID, "passenger", "text", str(body, "text", ""), null, chatId, requestUuid);
        }
        return broadcast(update);
    }

    private static JsonObject update(long userId, String userType, String messageType, String text, String location, long chatId,
                                     String requestUuid) {
        synchronized (UPDATES) {
            if (requestUuid == null) {
                for (JsonObject each : UPDATES) {
                    JsonObject chat = each.getAsJsonObject("chat");
                    if (chat.get("id").getAsLong() == chatId) requestUuid = str(chat, "request_uuid", null);
                }
            }
            long id = UPDATES.size() + 1;
            JsonObject update = o("id", id,
                    "user", o("user_id", userId, "user_type", userType, "name", userType.equals("driver") ? StandInServer.rest.driver.firstName : "Passenger"),
                    "message_type", messageType,
                    "message", o("id", id, "created_at", Rest.now(), "request_status", "active", "is_hidden", false, "chat_action", null,
                            "text", text, "read_at", null, "payload", null, "related_message_id", null, "is_pinned", false, "location", location),
                    "chat", o("id", chatId, "request_uuid", requestUuid, "is_sealed", false));
            UPDATES.add(update);
            return update;
        }
    }

    private static int broadcast(JsonObject update) {
        int sent = 0;
        for (ChatSocket socket : StandInServer.CHAT) {
            socket.send(o("type", "updates", "payload", Rest.a(update)));
            sent++;
        }
        return sent;
    }

    private void send(JsonObject message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(message.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ws.sendBinary(bytes.toByteArray());
    }

    private static String gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
