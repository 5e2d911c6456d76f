/*
 * Extension registration is a no-op here, because the registry passed in is left unchanged.
 */
package pro.valvatra.miranda.kotlin;

import com.google.protobuf.ExtensionRegistryLite;

public final class GeoServiceProto {
    private GeoServiceProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
