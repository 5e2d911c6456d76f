/*
 * Static holder whose one method registers no extensions into the given registry.
 */
package pro.valvatra.amelia.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class CommonProto {
    private CommonProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
