/*
 * Holds no state; the private constructor blocks instances, and registerAllExtensions leaves the
 * registry unchanged.
 */
package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.ExtensionRegistryLite;

public final class DriverProto {
  private DriverProto() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
