/*
 * Offers a static extension-registration hook; the private constructor blocks instantiation.
 */
package pro.valvatra.amelia;

public final class SessionProto {
  private SessionProto() {}
  /**
   * Leaves the registry unchanged, since the body adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
