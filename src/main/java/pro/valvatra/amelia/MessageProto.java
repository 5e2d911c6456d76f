/*
 * Static holder whose registerAllExtensions leaves the given registry unchanged.
 */
package pro.valvatra.amelia;

import com.google.protobuf.ExtensionRegistryLite;

public final class MessageProto {
    private MessageProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
