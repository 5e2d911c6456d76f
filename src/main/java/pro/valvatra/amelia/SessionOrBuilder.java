package pro.valvatra.amelia;

/**
 * Shared by Session and its Builder; getType gives UNRECOGNIZED for unknown numbers, getTypeValue
 * the raw one.
 */
public interface SessionOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  String getId();
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
      getIdBytes();

  /**
   * <code>SessionType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>SessionType type = 2;</code>
   * @return The type.
   */
  SessionType getType();
}
