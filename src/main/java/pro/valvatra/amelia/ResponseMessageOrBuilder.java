package pro.valvatra.amelia;

import java.util.List;

/**
 * Read-only view shared by ResponseMessage and its Builder. getStatus turns unknown wire numbers
 * into UNRECOGNIZED, while getStatusValue keeps the raw number. getBody returns the default Any
 * when unset, so only hasBody tells unset from empty.
 */
public interface ResponseMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string request_id = 1;</code>
   * @return The requestId.
   */
  String getRequestId();
  /**
   * <code>string request_id = 1;</code>
   * @return The bytes for requestId.
   */
  com.google.protobuf.ByteString
      getRequestIdBytes();

  /**
   * <code>ResponseStatus status = 2;</code>
   * @return The enum numeric value on the wire for status.
   */
  int getStatusValue();
  /**
   * <code>ResponseStatus status = 2;</code>
   * @return The status.
   */
  pro.valvatra.amelia.ResponseStatus getStatus();

  /**
   * <code>string code = 3;</code>
   * @return The code.
   */
  String getCode();
  /**
   * <code>string code = 3;</code>
   * @return The bytes for code.
   */
  com.google.protobuf.ByteString
      getCodeBytes();

  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  List<MessageProperty> 
      getPropertiesList();
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  MessageProperty getProperties(int index);
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  int getPropertiesCount();

  /**
   * <code>.google.protobuf.Any body = 5;</code>
   */
  boolean hasBody();
  /**
   * <code>.google.protobuf.Any body = 5;</code>
   */
  com.google.protobuf.Any getBody();
}
