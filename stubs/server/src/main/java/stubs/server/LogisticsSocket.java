// Stand-in for the app's servers: the logistics (company vehicle) socket. Each binary frame is one
// type byte (1 PING, 2 PONG, 3 REQUEST, 4 RESPONSE, 5 EVENT, 6 SUBSCRIBE, 7 SUBSCRIBE_RESULT) and a
// protobuf message; responses carry the request's id. The protobuf side is LogisticsCodec.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

import static stubs.server.Rest.o;

final class LogisticsSocket {
    /** The logistics protocol on the app's protobuf classes, with the shift's state. */
    interface Codec {
        /** A client frame as JSON, for the log. */
        JsonObject decode(byte[] frame);

        /** The frames (type byte included) that answer one client frame. */
        List<byte[]> answer(Rest rest, byte[] frame);

        /** The event frame a control call asks for, or null when there is nothing to send. */
        byte[] event(Rest rest, String event, JsonObject body);
    }

    private static Codec codec;

    final WebSocket ws;

    LogisticsSocket(WebSocket ws) {
        this.ws = ws;
    }

    static synchronized Codec codec() {
        if (codec == null) {
            try {
                codec = (Codec) Class.forName("stubs.server.LogisticsCodec").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return codec;
    }

    void run() {
        StandInServer.LOGISTICS.add(this);
        try {
            for (WebSocket.Message m; (m = ws.read()) != null; ) {
                Codec c = codec();
                if (m.opcode != WebSocket.BINARY || m.data.length == 0) continue;
                StandInServer.log("logistics", c == null ? o("binary", Base64.getEncoder().encodeToString(m.data)) : c.decode(m.data));
                if (c == null) continue;
                List<byte[]> answers;
                synchronized (StandInServer.rest) {
                    answers = c.answer(StandInServer.rest, m.data);
                }
                for (byte[] frame : answers) ws.sendBinary(frame);
            }
        } catch (RuntimeException e) {
            ws.close();
        } finally {
            StandInServer.LOGISTICS.remove(this);
        }
    }

    /**
     * Control-call events: confirmed / rejected (a driver request, by id or the last one),
     * shift_started, shift_cancelled, shift_finished, rest_started, rest_finished, washing_started,
     * washing_finished, washing_cancelled, trip_counter, state.
     */
    static int push(String event, JsonObject body) {
        Codec c = codec();
        if (c == null) return 0;
        byte[] frame;
        synchronized (StandInServer.rest) {
            frame = c.event(StandInServer.rest, event, body);
        }
        if (frame == null) return 0;
        int sent = 0;
        for (LogisticsSocket socket : StandInServer.LOGISTICS) {
            socket.ws.sendBinary(frame);
            sent++;
        }
        return sent;
    }
}
