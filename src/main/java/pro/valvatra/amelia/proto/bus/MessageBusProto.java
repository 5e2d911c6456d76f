/*
 * Static-only holder for the bus package's extension registration; its private constructor blocks
 * instances.
 */
package pro.valvatra.amelia.proto.bus;

import com.google.protobuf.ExtensionRegistryLite;

public final class MessageBusProto {
    private MessageBusProto() {}

    /**
     * Empty body, so the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
