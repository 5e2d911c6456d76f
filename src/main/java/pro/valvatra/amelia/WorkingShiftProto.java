/*
 * Holds a static, uninstantiable class whose extension registration adds nothing.
 */
package pro.valvatra.amelia;

public final class WorkingShiftProto {
  /**
   * Private, so callers can't create instances.
   */
  private WorkingShiftProto() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
