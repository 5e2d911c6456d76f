package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DriverRequestProto extends GeneratedMessageLite<
        pro.valvatra.amelia.proto.driver.DriverRequestProto,
        pro.valvatra.amelia.proto.driver.DriverRequestProto.Builder> implements
        pro.valvatra.amelia.proto.driver.DriverRequestProtoOrBuilder {
  private DriverRequestProto() {
  }

  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(java.nio.ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static pro.valvatra.amelia.proto.driver.DriverRequestProto parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(pro.valvatra.amelia.proto.driver.DriverRequestProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  pro.valvatra.amelia.proto.driver.DriverRequestProto, Builder> implements
          pro.valvatra.amelia.proto.driver.DriverRequestProtoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  public static final class CreateDriverRequest extends
          GeneratedMessageLite<CreateDriverRequest, CreateDriverRequest.Builder> implements
          CreateDriverRequestOrBuilder {
    private CreateDriverRequest() {
    }

    public static final int WSH_ID_FIELD_NUMBER = 1;
    private String wshId_ = "";
    /**
     * <code>string wsh_id = 1;</code>
     * @return The wshId.
     */
    @Override
    public String getWshId() {
      return wshId_;
    }
    /**
     * <code>string wsh_id = 1;</code>
     * @return The bytes for wshId.
     */
    @Override
    public com.google.protobuf.ByteString
    getWshIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(wshId_);
    }
    /**
     * <code>string wsh_id = 1;</code>
     * @param value The wshId to set.
     */
    private void setWshId(
            String value) {
      value.getClass();
      wshId_ = value;
    }
    /**
     * <code>string wsh_id = 1;</code>
     */
    private void clearWshId() {

      wshId_ = getDefaultInstance().getWshId();
    }
    /**
     * <code>string wsh_id = 1;</code>
     * @param value The bytes for wshId to set.
     */
    private void setWshIdBytes(
            com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      wshId_ = value.toStringUtf8();

    }

    public static final int REQUEST_TYPE_FIELD_NUMBER = 2;
    private int requestType_;
    @Override
    public int getRequestTypeValue() {
      return requestType_;
    }
    @Override
    public pro.valvatra.amelia.proto.SessionProto.SessionType getRequestType() {
      pro.valvatra.amelia.proto.SessionProto.SessionType result = pro.valvatra.amelia.proto.SessionProto.SessionType.forNumber(requestType_);
      return result == null ? pro.valvatra.amelia.proto.SessionProto.SessionType.UNRECOGNIZED : result;
    }
    private void setRequestTypeValue(int value) {
        requestType_ = value;
    }
    private void setRequestType(pro.valvatra.amelia.proto.SessionProto.SessionType value) {
      requestType_ = value.getNumber();

    }
    private void clearRequestType() {

      requestType_ = 0;
    }

    public static final int SESSION_ID_FIELD_NUMBER = 3;
    private String sessionId_ = "";
    /**
     * <code>string session_id = 3;</code>
     * @return The sessionId.
     */
    @Override
    public String getSessionId() {
      return sessionId_;
    }
    /**
     * <code>string session_id = 3;</code>
     * @return The bytes for sessionId.
     */
    @Override
    public com.google.protobuf.ByteString
    getSessionIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sessionId_);
    }
    /**
     * <code>string session_id = 3;</code>
     * @param value The sessionId to set.
     */
    private void setSessionId(
            String value) {
      value.getClass();
      sessionId_ = value;
    }
    /**
     * <code>string session_id = 3;</code>
     */
    private void clearSessionId() {

      sessionId_ = getDefaultInstance().getSessionId();
    }
    /**
     * <code>string session_id = 3;</code>
     * @param value The bytes for sessionId to set.
     */
    private void setSessionIdBytes(
            com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sessionId_ = value.toStringUtf8();

    }

    public static final int PAYLOAD_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;
    /**
     * <code>bytes payload = 4;</code>
     * @return The payload.
     */
    @Override
    public com.google.protobuf.ByteString getPayload() {
      return payload_;
    }
    /**
     * <code>bytes payload = 4;</code>
     * @param value The payload to set.
     */
    private void setPayload(com.google.protobuf.ByteString value) {
      value.getClass();
      payload_ = value;
    }
    /**
     * <code>bytes payload = 4;</code>
     */
    private void clearPayload() {

      payload_ = getDefaultInstance().getPayload();
    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest, Builder> implements
            pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string wsh_id = 1;</code>
       * @return The wshId.
       */
      @Override
      public String getWshId() {
        return instance.getWshId();
      }
      /**
       * <code>string wsh_id = 1;</code>
       * @return The bytes for wshId.
       */
      @Override
      public com.google.protobuf.ByteString
      getWshIdBytes() {
        return instance.getWshIdBytes();
      }
      /**
       * <code>string wsh_id = 1;</code>
       * @param value The wshId to set.
       * @return This builder for chaining.
       */
      public Builder setWshId(
              String value) {
        copyOnWrite();
        instance.setWshId(value);
        return this;
      }
      /**
       * <code>string wsh_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearWshId() {
        copyOnWrite();
        instance.clearWshId();
        return this;
      }
      /**
       * <code>string wsh_id = 1;</code>
       * @param value The bytes for wshId to set.
       * @return This builder for chaining.
       */
      public Builder setWshIdBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWshIdBytes(value);
        return this;
      }

      @Override
      public int getRequestTypeValue() {
        return instance.getRequestTypeValue();
      }
      public Builder setRequestTypeValue(int value) {
        copyOnWrite();
        instance.setRequestTypeValue(value);
        return this;
      }
      @Override
      public pro.valvatra.amelia.proto.SessionProto.SessionType getRequestType() {
        return instance.getRequestType();
      }
      public Builder setRequestType(pro.valvatra.amelia.proto.SessionProto.SessionType value) {
        copyOnWrite();
        instance.setRequestType(value);
        return this;
      }
      public Builder clearRequestType() {
        copyOnWrite();
        instance.clearRequestType();
        return this;
      }

      /**
       * <code>string session_id = 3;</code>
       * @return The sessionId.
       */
      @Override
      public String getSessionId() {
        return instance.getSessionId();
      }
      /**
       * <code>string session_id = 3;</code>
       * @return The bytes for sessionId.
       */
      @Override
      public com.google.protobuf.ByteString
      getSessionIdBytes() {
        return instance.getSessionIdBytes();
      }
      /**
       * <code>string session_id = 3;</code>
       * @param value The sessionId to set.
       * @return This builder for chaining.
       */
      public Builder setSessionId(
              String value) {
        copyOnWrite();
        instance.setSessionId(value);
        return this;
      }
      /**
       * <code>string session_id = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSessionId() {
        copyOnWrite();
        instance.clearSessionId();
        return this;
      }
      /**
       * <code>string session_id = 3;</code>
       * @param value The bytes for sessionId to set.
       * @return This builder for chaining.
       */
      public Builder setSessionIdBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSessionIdBytes(value);
        return this;
      }

      /**
       * <code>bytes payload = 4;</code>
       * @return The payload.
       */
      @Override
      public com.google.protobuf.ByteString getPayload() {
        return instance.getPayload();
      }
      /**
       * <code>bytes payload = 4;</code>
       * @param value The payload to set.
       * @return This builder for chaining.
       */
      public Builder setPayload(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
      /**
       * <code>bytes payload = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPayload() {
        copyOnWrite();
        instance.clearPayload();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest();
        }
        case NEW_BUILDER: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest.Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "wshId_",
                  "requestType_",
                  "sessionId_",
                  "payload_",
          };
          String info =
                  "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\f" +
                          "\u0003\u0208\u0004\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest> parser = PARSER;
          if (parser == null) {
            synchronized (pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest>(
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


    private static final pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CreateDriverRequest();
      GeneratedMessageLite.registerDefaultInstance(pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest.class, DEFAULT_INSTANCE);
    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CreateDriverRequest> PARSER;

    public static com.google.protobuf.Parser<CreateDriverRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CreateDriverRequestOrBuilder extends MessageLiteOrBuilder {
    com.google.protobuf.ByteString getPayload();

    pro.valvatra.amelia.proto.SessionProto.SessionType getRequestType();

    int getRequestTypeValue();

    String getSessionId();

    com.google.protobuf.ByteString getSessionIdBytes();

    String getWshId();

    com.google.protobuf.ByteString getWshIdBytes();
  }

  public static final class CreateDriverRequestResponse extends
          GeneratedMessageLite<
                  CreateDriverRequestResponse,
                  CreateDriverRequestResponse.Builder> implements
          CreateDriverRequestResponseOrBuilder {
    private CreateDriverRequestResponse() {
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_ = "";
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
            String value) {
      value.getClass();
      id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(
            pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse, Builder> implements
            pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string id = 1;</code>
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * <code>string id = 1;</code>
       * @return The bytes for id.
       */
      @Override
      public com.google.protobuf.ByteString
      getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <code>string id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
              String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse();
        }
        case NEW_BUILDER: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse.Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "id_",
          };
          String info =
                  "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse> parser = PARSER;
          if (parser == null) {
            synchronized (
                    pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<
                                pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse>(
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


    private static final pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CreateDriverRequestResponse();
      GeneratedMessageLite.registerDefaultInstance(
              pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse.class, DEFAULT_INSTANCE);
    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequestResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CreateDriverRequestResponse> PARSER;

    public static com.google.protobuf.Parser<CreateDriverRequestResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CreateDriverRequestResponseOrBuilder extends MessageLiteOrBuilder {
    String getId();

    com.google.protobuf.ByteString getIdBytes();
  }

  public static final class CancelDriverRequest extends
          GeneratedMessageLite<
                  CancelDriverRequest,
                  CancelDriverRequest.Builder> implements
          CancelDriverRequestOrBuilder {
    private CancelDriverRequest() {
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_ = "";
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
            String value) {
      value.getClass();
      id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(
            pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest, Builder> implements
            pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string id = 1;</code>
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * <code>string id = 1;</code>
       * @return The bytes for id.
       */
      @Override
      public com.google.protobuf.ByteString
      getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <code>string id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
              String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest();
        }
        case NEW_BUILDER: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest.Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "id_",
          };
          String info =
                  "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest> parser = PARSER;
          if (parser == null) {
            synchronized (
                    pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<
                                pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest>(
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


    private static final pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CancelDriverRequest();
      GeneratedMessageLite.registerDefaultInstance(
              pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest.class, DEFAULT_INSTANCE);
    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CancelDriverRequest> PARSER;

    public static com.google.protobuf.Parser<CancelDriverRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CancelDriverRequestOrBuilder extends MessageLiteOrBuilder {
    String getId();

    com.google.protobuf.ByteString getIdBytes();
  }

  public static final class CancelDriverRequestPayload extends
          GeneratedMessageLite<
                  pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload,
                  CancelDriverRequestPayload.Builder> implements
          CancelDriverRequestPayloadOrBuilder {
    private CancelDriverRequestPayload() {
    }

    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_ = "";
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

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(
            pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload, Builder> implements
            pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayloadOrBuilder {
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
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload();
        }
        case NEW_BUILDER: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload.Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "requestId_",
          };
          String info =
                  "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload> parser = PARSER;
          if (parser == null) {
            synchronized (
                    pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<
                                pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload>(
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


    private static final pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CancelDriverRequestPayload();
      GeneratedMessageLite.registerDefaultInstance(
              pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload.class, DEFAULT_INSTANCE);
    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequestPayload getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CancelDriverRequestPayload> PARSER;

    public static com.google.protobuf.Parser<CancelDriverRequestPayload> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CancelDriverRequestPayloadOrBuilder extends MessageLiteOrBuilder {
    String getRequestId();

    com.google.protobuf.ByteString getRequestIdBytes();
  }

  public static final class ActiveDriverRequest extends
          GeneratedMessageLite<ActiveDriverRequest, ActiveDriverRequest.Builder> implements
          ActiveDriverRequestOrBuilder {
    private ActiveDriverRequest() {
    }

    public static final int ID_FIELD_NUMBER = 1;
    private String id_ = "";
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
            String value) {
      value.getClass();
      id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    @Override
    public int getTypeValue() {
      return type_;
    }
    @Override
    public pro.valvatra.amelia.proto.SessionProto.SessionType getType() {
      pro.valvatra.amelia.proto.SessionProto.SessionType result = pro.valvatra.amelia.proto.SessionProto.SessionType.forNumber(type_);
      return result == null ? pro.valvatra.amelia.proto.SessionProto.SessionType.UNRECOGNIZED : result;
    }
    private void setTypeValue(int value) {
      type_ = value;
    }
    private void setType(pro.valvatra.amelia.proto.SessionProto.SessionType value) {
      type_ = value.getNumber();

    }
    private void clearType() {

      type_ = 0;
    }

    public static final int SESSION_FIELD_NUMBER = 3;
    private SessionProto.ActiveSession session_;
    @Override
    public boolean hasSession() {
      return session_ != null;
    }
    @Override
    public SessionProto.ActiveSession getSession() {
      return session_ == null ? SessionProto.ActiveSession.getDefaultInstance() : session_;
    }
    private void setSession(SessionProto.ActiveSession value) {
      value.getClass();
      session_ = value;
    }
    private void mergeSession(SessionProto.ActiveSession value) {
      value.getClass();
      if (session_ != null &&
              session_ != SessionProto.ActiveSession.getDefaultInstance()) {
        session_ =
                SessionProto.ActiveSession.newBuilder(session_).mergeFrom(value).buildPartial();
      } else {
        session_ = value;
      }
    }
    private void clearSession() {  session_ = null;
    }

    public static final int STATUS_FIELD_NUMBER = 4;
    private String status_ = "";
    /**
     * <code>string status = 4;</code>
     * @return The status.
     */
    @Override
    public String getStatus() {
      return status_;
    }
    /**
     * <code>string status = 4;</code>
     * @return The bytes for status.
     */
    @Override
    public com.google.protobuf.ByteString
    getStatusBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(status_);
    }
    /**
     * <code>string status = 4;</code>
     * @param value The status to set.
     */
    private void setStatus(
            String value) {
      value.getClass();
      status_ = value;
    }
    /**
     * <code>string status = 4;</code>
     */
    private void clearStatus() {

      status_ = getDefaultInstance().getStatus();
    }
    /**
     * <code>string status = 4;</code>
     * @param value The bytes for status to set.
     */
    private void setStatusBytes(
            com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      status_ = value.toStringUtf8();

    }

    public static final int CREATED_AT_FIELD_NUMBER = 5;
    private Timestamp createdAt_;
    /**
     * <code>.google.protobuf.Timestamp created_at = 5;</code>
     */
    @Override
    public boolean hasCreatedAt() {
      return createdAt_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp created_at = 5;</code>
     * @return The createdAt.
     */
    @Override
    public Timestamp getCreatedAt() {
      return createdAt_ == null ? Timestamp.getDefaultInstance() : createdAt_;
    }
    /**
     * <code>.google.protobuf.Timestamp created_at = 5;</code>
     */
    private void setCreatedAt(Timestamp value) {
      value.getClass();
      createdAt_ = value;
    }
    /**
     * <code>.google.protobuf.Timestamp created_at = 5;</code>
     */
    private void mergeCreatedAt(Timestamp value) {
      value.getClass();
      if (createdAt_ != null &&
              createdAt_ != Timestamp.getDefaultInstance()) {
        createdAt_ =
                Timestamp.newBuilder(createdAt_).mergeFrom(value).buildPartial();
      } else {
        createdAt_ = value;
      }
    }
    /**
     * <code>.google.protobuf.Timestamp created_at = 5;</code>
     */
    private void clearCreatedAt() {  createdAt_ = null;
    }

    public static final int ASSIGNED_AT_FIELD_NUMBER = 6;
    private Timestamp assignedAt_;
    /**
     * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
     */
    @Override
    public boolean hasAssignedAt() {
      return assignedAt_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
     * @return The assignedAt.
     */
    @Override
    public Timestamp getAssignedAt() {
      return assignedAt_ == null ? Timestamp.getDefaultInstance() : assignedAt_;
    }
    /**
     * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
     */
    private void setAssignedAt(Timestamp value) {
      value.getClass();
      assignedAt_ = value;
    }
    /**
     * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
     */
    private void mergeAssignedAt(Timestamp value) {
      value.getClass();
      if (assignedAt_ != null &&
              assignedAt_ != Timestamp.getDefaultInstance()) {
        assignedAt_ =
                Timestamp.newBuilder(assignedAt_).mergeFrom(value).buildPartial();
      } else {
        assignedAt_ = value;
      }
    }
    /**
     * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
     */
    private void clearAssignedAt() {  assignedAt_ = null;
    }

    public static final int PAYLOAD_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;
    /**
     * <code>bytes payload = 7;</code>
     * @return The payload.
     */
    @Override
    public com.google.protobuf.ByteString getPayload() {
      return payload_;
    }
    /**
     * <code>bytes payload = 7;</code>
     * @param value The payload to set.
     */
    private void setPayload(com.google.protobuf.ByteString value) {
      value.getClass();
      payload_ = value;
    }
    /**
     * <code>bytes payload = 7;</code>
     */
    private void clearPayload() {

      payload_ = getDefaultInstance().getPayload();
    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest, Builder> implements
            pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string id = 1;</code>
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * <code>string id = 1;</code>
       * @return The bytes for id.
       */
      @Override
      public com.google.protobuf.ByteString
      getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <code>string id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
              String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      @Override
      public int getTypeValue() {
        return instance.getTypeValue();
      }
      public Builder setTypeValue(int value) {
        copyOnWrite();
        instance.setTypeValue(value);
        return this;
      }
      @Override
      public pro.valvatra.amelia.proto.SessionProto.SessionType getType() {
        return instance.getType();
      }
      public Builder setType(pro.valvatra.amelia.proto.SessionProto.SessionType value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      @Override
      public boolean hasSession() {
        return instance.hasSession();
      }
      @Override
      public SessionProto.ActiveSession getSession() {
        return instance.getSession();
      }
      public Builder setSession(SessionProto.ActiveSession value) {
        copyOnWrite();
        instance.setSession(value);
        return this;
      }
      public Builder setSession(
              SessionProto.ActiveSession.Builder builderForValue) {
        copyOnWrite();
        instance.setSession(builderForValue.build());
        return this;
      }
      public Builder mergeSession(SessionProto.ActiveSession value) {
        copyOnWrite();
        instance.mergeSession(value);
        return this;
      }
      public Builder clearSession() {  copyOnWrite();
        instance.clearSession();
        return this;
      }

      /**
       * <code>string status = 4;</code>
       * @return The status.
       */
      @Override
      public String getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>string status = 4;</code>
       * @return The bytes for status.
       */
      @Override
      public com.google.protobuf.ByteString
      getStatusBytes() {
        return instance.getStatusBytes();
      }
      /**
       * <code>string status = 4;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(
              String value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>string status = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }
      /**
       * <code>string status = 4;</code>
       * @param value The bytes for status to set.
       * @return This builder for chaining.
       */
      public Builder setStatusBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStatusBytes(value);
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp created_at = 5;</code>
       */
      @Override
      public boolean hasCreatedAt() {
        return instance.hasCreatedAt();
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 5;</code>
       * @return The createdAt.
       */
      @Override
      public Timestamp getCreatedAt() {
        return instance.getCreatedAt();
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 5;</code>
       */
      public Builder setCreatedAt(Timestamp value) {
        copyOnWrite();
        instance.setCreatedAt(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 5;</code>
       */
      public Builder setCreatedAt(
              Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setCreatedAt(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 5;</code>
       */
      public Builder mergeCreatedAt(Timestamp value) {
        copyOnWrite();
        instance.mergeCreatedAt(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 5;</code>
       */
      public Builder clearCreatedAt() {  copyOnWrite();
        instance.clearCreatedAt();
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
       */
      @Override
      public boolean hasAssignedAt() {
        return instance.hasAssignedAt();
      }
      /**
       * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
       * @return The assignedAt.
       */
      @Override
      public Timestamp getAssignedAt() {
        return instance.getAssignedAt();
      }
      /**
       * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
       */
      public Builder setAssignedAt(Timestamp value) {
        copyOnWrite();
        instance.setAssignedAt(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
       */
      public Builder setAssignedAt(
              Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setAssignedAt(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
       */
      public Builder mergeAssignedAt(Timestamp value) {
        copyOnWrite();
        instance.mergeAssignedAt(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp assigned_at = 6;</code>
       */
      public Builder clearAssignedAt() {  copyOnWrite();
        instance.clearAssignedAt();
        return this;
      }

      /**
       * <code>bytes payload = 7;</code>
       * @return The payload.
       */
      @Override
      public com.google.protobuf.ByteString getPayload() {
        return instance.getPayload();
      }
      /**
       * <code>bytes payload = 7;</code>
       * @param value The payload to set.
       * @return This builder for chaining.
       */
      public Builder setPayload(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
      /**
       * <code>bytes payload = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearPayload() {
        copyOnWrite();
        instance.clearPayload();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest();
        }
        case NEW_BUILDER: {
          return new pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest.Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "id_",
                  "type_",
                  "session_",
                  "status_",
                  "createdAt_",
                  "assignedAt_",
                  "payload_",
          };
          String info =
                  "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\f" +
                          "\u0003\t\u0004\u0208\u0005\t\u0006\t\u0007\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest> parser = PARSER;
          if (parser == null) {
            synchronized (pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest>(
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


    private static final pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ActiveDriverRequest();
      GeneratedMessageLite.registerDefaultInstance(pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest.class, DEFAULT_INSTANCE);
    }

    public static pro.valvatra.amelia.proto.driver.DriverRequestProto.ActiveDriverRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ActiveDriverRequest> PARSER;

    public static com.google.protobuf.Parser<ActiveDriverRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ActiveDriverRequestOrBuilder extends MessageLiteOrBuilder {
    Timestamp getAssignedAt();

    Timestamp getCreatedAt();

    String getId();

    com.google.protobuf.ByteString getIdBytes();

    com.google.protobuf.ByteString getPayload();

    SessionProto.ActiveSession getSession();

    String getStatus();

    com.google.protobuf.ByteString getStatusBytes();

    pro.valvatra.amelia.proto.SessionProto.SessionType getType();

    int getTypeValue();

    boolean hasAssignedAt();

    boolean hasCreatedAt();

    boolean hasSession();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new pro.valvatra.amelia.proto.driver.DriverRequestProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = null;
        String info =
                "\u0000\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<pro.valvatra.amelia.proto.driver.DriverRequestProto> parser = PARSER;
        if (parser == null) {
          synchronized (pro.valvatra.amelia.proto.driver.DriverRequestProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<pro.valvatra.amelia.proto.driver.DriverRequestProto>(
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


  private static final pro.valvatra.amelia.proto.driver.DriverRequestProto DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DriverRequestProto();
    GeneratedMessageLite.registerDefaultInstance(pro.valvatra.amelia.proto.driver.DriverRequestProto.class, DEFAULT_INSTANCE);
  }

  public static pro.valvatra.amelia.proto.driver.DriverRequestProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DriverRequestProto> PARSER;

  public static com.google.protobuf.Parser<DriverRequestProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
