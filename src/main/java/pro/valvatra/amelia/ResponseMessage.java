package pro.valvatra.amelia;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code ResponseMessage}
 */
public final class ResponseMessage extends
    GeneratedMessageLite<ResponseMessage, ResponseMessage.Builder> implements
    ResponseMessageOrBuilder {
  private ResponseMessage() {
    requestId_ = "";
    code_ = "";
    properties_ = emptyProtobufList();
  }
  public static final int REQUEST_ID_FIELD_NUMBER = 1;
  private String requestId_;
  /**
   * <code>string request_id = 1;</code>
   * @return The requestId.
   */
  @Override
  public String getRequestId() {
    return requestId_;
  }
  /**
   * <code>string request_id = 1;</code>
   * @return The bytes for requestId.
   */
  @Override
  public com.google.protobuf.ByteString
      getRequestIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(requestId_);
  }
  /**
   * <code>string request_id = 1;</code>
   * @param value The requestId to set.
   */
  private void setRequestId(
      String value) {
    value.getClass();
    requestId_ = value;
  }
  /**
   * <code>string request_id = 1;</code>
   */
  private void clearRequestId() {
    requestId_ = getDefaultInstance().getRequestId();
  }
  /**
   * <code>string request_id = 1;</code>
   * @param value The bytes for requestId to set.
   */
  private void setRequestIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    requestId_ = value.toStringUtf8();

  }

  public static final int STATUS_FIELD_NUMBER = 2;
  private int status_;
  /**
   * <code>ResponseStatus status = 2;</code>
   * @return The enum numeric value on the wire for status.
   */
  @Override
  public int getStatusValue() {
    return status_;
  }
  /**
   * <code>ResponseStatus status = 2;</code>
   * @return The status.
   */
  @Override
  public pro.valvatra.amelia.ResponseStatus getStatus() {
    pro.valvatra.amelia.ResponseStatus result = pro.valvatra.amelia.ResponseStatus.forNumber(status_);
    return result == null ? pro.valvatra.amelia.ResponseStatus.UNRECOGNIZED : result;
  }
  /**
   * <code>ResponseStatus status = 2;</code>
   * @param value The enum numeric value on the wire for status to set.
   */
  private void setStatusValue(int value) {
    status_ = value;
  }
  /**
   * <code>ResponseStatus status = 2;</code>
   * @param value The status to set.
   */
  private void setStatus(pro.valvatra.amelia.ResponseStatus value) {
    status_ = value.getNumber();

  }
  /**
   * <code>ResponseStatus status = 2;</code>
   */
  private void clearStatus() {
    status_ = 0;
  }

  public static final int CODE_FIELD_NUMBER = 3;
  private String code_;
  /**
   * <code>string code = 3;</code>
   * @return The code.
   */
  @Override
  public String getCode() {
    return code_;
  }
  /**
   * <code>string code = 3;</code>
   * @return The bytes for code.
   */
  @Override
  public com.google.protobuf.ByteString
      getCodeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(code_);
  }
  /**
   * <code>string code = 3;</code>
   * @param value The code to set.
   */
  private void setCode(
      String value) {
    value.getClass();
    code_ = value;
  }
  /**
   * <code>string code = 3;</code>
   */
  private void clearCode() {
    code_ = getDefaultInstance().getCode();
  }
  /**
   * <code>string code = 3;</code>
   * @param value The bytes for code to set.
   */
  private void setCodeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    code_ = value.toStringUtf8();

  }

  public static final int PROPERTIES_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<MessageProperty> properties_;
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  @Override
  public List<MessageProperty> getPropertiesList() {
    return properties_;
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  public List<? extends MessagePropertyOrBuilder>
      getPropertiesOrBuilderList() {
    return properties_;
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  @Override
  public int getPropertiesCount() {
    return properties_.size();
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  @Override
  public MessageProperty getProperties(int index) {
    return properties_.get(index);
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  public MessagePropertyOrBuilder getPropertiesOrBuilder(
      int index) {
    return properties_.get(index);
  }
  private void ensurePropertiesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<MessageProperty> tmp = properties_;
    if (!tmp.isModifiable()) {
      properties_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  private void setProperties(
      int index, MessageProperty value) {
    value.getClass();
  ensurePropertiesIsMutable();
    properties_.set(index, value);
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  private void addProperties(MessageProperty value) {
    value.getClass();
  ensurePropertiesIsMutable();
    properties_.add(value);
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  private void addProperties(
      int index, MessageProperty value) {
    value.getClass();
  ensurePropertiesIsMutable();
    properties_.add(index, value);
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  private void addAllProperties(
      Iterable<? extends MessageProperty> values) {
    ensurePropertiesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, properties_);
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  private void clearProperties() {
    properties_ = emptyProtobufList();
  }
  /**
   * <code>repeated MessageProperty properties = 4;</code>
   */
  private void removeProperties(int index) {
    ensurePropertiesIsMutable();
    properties_.remove(index);
  }

  public static final int BODY_FIELD_NUMBER = 5;
  private com.google.protobuf.Any body_;
  /**
   * <code>.google.protobuf.Any body = 5;</code>
   */
  @Override
  public boolean hasBody() {
    return body_ != null;
  }
  /**
   * <code>.google.protobuf.Any body = 5;</code>
   */
  @Override
  public com.google.protobuf.Any getBody() {
    return body_ == null ? com.google.protobuf.Any.getDefaultInstance() : body_;
  }
  /**
   * <code>.google.protobuf.Any body = 5;</code>
   */
  private void setBody(com.google.protobuf.Any value) {
    value.getClass();
    body_ = value;
    
    }
  /**
   * <code>.google.protobuf.Any body = 5;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeBody(com.google.protobuf.Any value) {
    value.getClass();
  if (body_ != null &&
        body_ != com.google.protobuf.Any.getDefaultInstance()) {
      body_ =
        com.google.protobuf.Any.newBuilder(body_).mergeFrom(value).buildPartial();
    } else {
      body_ = value;
    }
    
  }
  /**
   * <code>.google.protobuf.Any body = 5;</code>
   */
  private void clearBody() {  body_ = null;
    
  }

  public static ResponseMessage parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ResponseMessage parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ResponseMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ResponseMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ResponseMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ResponseMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ResponseMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ResponseMessage parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ResponseMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ResponseMessage parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ResponseMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ResponseMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ResponseMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ResponseMessage}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ResponseMessage, Builder> implements
      ResponseMessageOrBuilder {
    // Construct using pro.valvatra.amelia.ResponseMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string request_id = 1;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return instance.getRequestId();
    }
    /**
     * <code>string request_id = 1;</code>
     * @return The bytes for requestId.
     */
    @Override
    public com.google.protobuf.ByteString
        getRequestIdBytes() {
      return instance.getRequestIdBytes();
    }
    /**
     * <code>string request_id = 1;</code>
     * @param value The requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestId(
        String value) {
      copyOnWrite();
      instance.setRequestId(value);
      return this;
    }
    /**
     * <code>string request_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRequestId() {
      copyOnWrite();
      instance.clearRequestId();
      return this;
    }
    /**
     * <code>string request_id = 1;</code>
     * @param value The bytes for requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRequestIdBytes(value);
      return this;
    }

    /**
     * <code>ResponseStatus status = 2;</code>
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public int getStatusValue() {
      return instance.getStatusValue();
    }
    /**
     * <code>ResponseStatus status = 2;</code>
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
     public Builder setStatusValue(int value) {
      copyOnWrite();
      instance.setStatusValue(value);
      return this;
    }
    /**
     * <code>ResponseStatus status = 2;</code>
     * @return The status.
     */
    @Override
    public pro.valvatra.amelia.ResponseStatus getStatus() {
      return instance.getStatus();
    }
    /**
     * <code>ResponseStatus status = 2;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(pro.valvatra.amelia.ResponseStatus value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    /**
     * <code>ResponseStatus status = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }

    /**
     * <code>string code = 3;</code>
     * @return The code.
     */
    @Override
    public String getCode() {
      return instance.getCode();
    }
    /**
     * <code>string code = 3;</code>
     * @return The bytes for code.
     */
    @Override
    public com.google.protobuf.ByteString
        getCodeBytes() {
      return instance.getCodeBytes();
    }
    /**
     * <code>string code = 3;</code>
     * @param value The code to set.
     * @return This builder for chaining.
     */
    public Builder setCode(
        String value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    /**
     * <code>string code = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }
    /**
     * <code>string code = 3;</code>
     * @param value The bytes for code to set.
     * @return This builder for chaining.
     */
    public Builder setCodeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCodeBytes(value);
      return this;
    }

    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    @Override
    public List<MessageProperty> getPropertiesList() {
      return Collections.unmodifiableList(
          instance.getPropertiesList());
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    @Override
    public int getPropertiesCount() {
      return instance.getPropertiesCount();
    }/**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    @Override
    public MessageProperty getProperties(int index) {
      return instance.getProperties(index);
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder setProperties(
        int index, MessageProperty value) {
      copyOnWrite();
      instance.setProperties(index, value);
      return this;
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder setProperties(
        int index, MessageProperty.Builder builderForValue) {
      copyOnWrite();
      instance.setProperties(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder addProperties(MessageProperty value) {
      copyOnWrite();
      instance.addProperties(value);
      return this;
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder addProperties(
        int index, MessageProperty value) {
      copyOnWrite();
      instance.addProperties(index, value);
      return this;
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder addProperties(
        MessageProperty.Builder builderForValue) {
      copyOnWrite();
      instance.addProperties(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder addProperties(
        int index, MessageProperty.Builder builderForValue) {
      copyOnWrite();
      instance.addProperties(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder addAllProperties(
        Iterable<? extends MessageProperty> values) {
      copyOnWrite();
      instance.addAllProperties(values);
      return this;
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder clearProperties() {
      copyOnWrite();
      instance.clearProperties();
      return this;
    }
    /**
     * <code>repeated MessageProperty properties = 4;</code>
     */
    public Builder removeProperties(int index) {
      copyOnWrite();
      instance.removeProperties(index);
      return this;
    }

    /**
     * <code>.google.protobuf.Any body = 5;</code>
     */
    @Override
    public boolean hasBody() {
      return instance.hasBody();
    }
    /**
     * <code>.google.protobuf.Any body = 5;</code>
     */
    @Override
    public com.google.protobuf.Any getBody() {
      return instance.getBody();
    }
    /**
     * <code>.google.protobuf.Any body = 5;</code>
     */
    public Builder setBody(com.google.protobuf.Any value) {
      copyOnWrite();
      instance.setBody(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Any body = 5;</code>
     */
    public Builder setBody(
        com.google.protobuf.Any.Builder builderForValue) {
      copyOnWrite();
      instance.setBody(builderForValue.build());
      return this;
    }
    /**
     * <code>.google.protobuf.Any body = 5;</code>
     */
    public Builder mergeBody(com.google.protobuf.Any value) {
      copyOnWrite();
      instance.mergeBody(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Any body = 5;</code>
     */
    public Builder clearBody() {  copyOnWrite();
      instance.clearBody();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ResponseMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "requestId_",
            "status_",
            "code_",
            "properties_",
            MessageProperty.class,
            "body_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0208\u0002\f\u0003" +
              "\u0208\u0004\u001b\u0005\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ResponseMessage> parser = PARSER;
        if (parser == null) {
          synchronized (ResponseMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ResponseMessage>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ResponseMessage DEFAULT_INSTANCE;
  static {
    ResponseMessage defaultInstance = new ResponseMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ResponseMessage.class, defaultInstance);
  }

  public static ResponseMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ResponseMessage> PARSER;

  public static com.google.protobuf.Parser<ResponseMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
