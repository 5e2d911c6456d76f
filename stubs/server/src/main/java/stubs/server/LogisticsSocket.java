// Stand-in for the app's servers: the logistics (company vehicle) socket. Each binary frame is one
// type byte (1 PING, 2 PONG, 3 REQUEST, 4 RESPONSE, 5 EVENT, 6 SUBSCRIBE, 7 SUBSCRIBE_RESULT) and a
// protobuf message; responses carry the request's id. The protobuf side is LogisticsCodec.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

final class LogisticsSocket {
    private static final LogisticsCodec CODEC = new LogisticsCodec();

    final WebSocket ws;

    LogisticsSocket(WebSocket ws) {
        this.ws = ws;
    }

    void run() {
        StandInServer.LOGISTICS.add(this);
        try {
            for (WebSocket.Message m; (m = ws.read()) != null; ) {
                // Text frames and empty frames are dropped here, with no reply and no close.
                if (m.opcode != WebSocket.BINARY || m.data.length == 0) continue;
                StandInServer.log("logistics", CODEC.decode(m.data));
                List<byte[]> answers;
                synchronized (StandInServer.rest) {
                    answers = CODEC.answer(StandInServer.rest, m.data);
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
     * Control-call events: confirmed / rejected (or cancelled): the operator's answer to a driver
     * request (by id, else the last one waiting): a start-shift request confirmed starts the shift,
     * a finish-shift request confirmed finishes it; shift_finished, rest_finished, washing_finished,
     * washing_cancelled, trip_counter (trips_count, trips_amount, trips_mileage added), state.
     */
    static int push(String event, JsonObject body) {
        byte[] frame;
        synchronized (StandInServer.rest) {
            frame = CODEC.event(StandInServer.rest, event, body);
        }
        // An event the codec returns null for is sent to no socket, and push returns 0.
        if (frame == null) return 0;
        int sent = 0;
        for (LogisticsSocket socket : StandInServer.LOGISTICS) {
            socket.ws.sendBinary(frame);
            sent++;
        }
        return sent;
    }
}
