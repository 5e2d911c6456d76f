/*
 * Static holder whose registerAllExtensions leaves the given registry unchanged.
 */
package pro.valvatra.amelia;

import com.google.protobuf.ExtensionRegistryLite;

public final class PingPongProto {
    private PingPongProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
