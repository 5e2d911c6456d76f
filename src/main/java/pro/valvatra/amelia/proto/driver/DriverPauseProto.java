package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.nio.ByteBuffer;

public final class DriverPauseProto extends GeneratedMessageLite<
    DriverPauseProto, DriverPauseProto.Builder> implements
    DriverPauseProtoOrBuilder {
  private DriverPauseProto() {
  }

  public static DriverPauseProto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DriverPauseProto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DriverPauseProto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DriverPauseProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DriverPauseProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DriverPauseProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DriverPauseProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DriverPauseProto parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DriverPauseProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static DriverPauseProto parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DriverPauseProto parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DriverPauseProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(pro.valvatra.amelia.proto.driver.DriverPauseProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        pro.valvatra.amelia.proto.driver.DriverPauseProto, Builder> implements
      pro.valvatra.amelia.proto.driver.DriverPauseProtoOrBuilder {
    // Construct using pro.valvatra.amelia.proto.driver.DriverPauseProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new pro.valvatra.amelia.proto.driver.DriverPauseProto();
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
        Parser<pro.valvatra.amelia.proto.driver.DriverPauseProto> parser = PARSER;
        if (parser == null) {
          synchronized (pro.valvatra.amelia.proto.driver.DriverPauseProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<pro.valvatra.amelia.proto.driver.DriverPauseProto>(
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

  public interface FinishDriverPauseRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();
  }
  public static final class FinishDriverPauseRequest extends
      GeneratedMessageLite<
          FinishDriverPauseRequest, FinishDriverPauseRequest.Builder> implements
      FinishDriverPauseRequestOrBuilder {
    private FinishDriverPauseRequest() {
      id_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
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
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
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
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static FinishDriverPauseRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishDriverPauseRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishDriverPauseRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishDriverPauseRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishDriverPauseRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishDriverPauseRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishDriverPauseRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishDriverPauseRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FinishDriverPauseRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishDriverPauseRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FinishDriverPauseRequest parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishDriverPauseRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest, Builder> implements
        pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequestOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest.newBuilder()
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
      public ByteString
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
          ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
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
          return new pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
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
          Parser<pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest> parser = PARSER;
          if (parser == null) {
            synchronized (pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest>(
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


    private static final pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest DEFAULT_INSTANCE;
    static {
      FinishDriverPauseRequest defaultInstance = new FinishDriverPauseRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        FinishDriverPauseRequest.class, defaultInstance);
    }

    public static pro.valvatra.amelia.proto.driver.DriverPauseProto.FinishDriverPauseRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FinishDriverPauseRequest> PARSER;

    public static Parser<FinishDriverPauseRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ActiveDriverPauseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * <code>DriverPauseType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * <code>DriverPauseType type = 2;</code>
     * @return The type.
     */
    pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType getType();

    /**
     * <code>DriverPauseStatus status = 3;</code>
     * @return The enum numeric value on the wire for status.
     */
    int getStatusValue();
    /**
     * <code>DriverPauseStatus status = 3;</code>
     * @return The status.
     */
    pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus getStatus();

    /**
     * <code>.google.protobuf.Timestamp created_at = 4;</code>
     * @return Whether the createdAt field is set.
     */
    boolean hasCreatedAt();
    /**
     * <code>.google.protobuf.Timestamp created_at = 4;</code>
     * @return The createdAt.
     */
    Timestamp getCreatedAt();

    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     * @return Whether the startedAt field is set.
     */
    boolean hasStartedAt();
    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     * @return The startedAt.
     */
    Timestamp getStartedAt();
  }
  public static final class ActiveDriverPause extends
      GeneratedMessageLite<
          ActiveDriverPause, ActiveDriverPause.Builder> implements
      ActiveDriverPauseOrBuilder {
    private ActiveDriverPause() {
      id_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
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
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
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
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    /**
     * <code>DriverPauseType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return type_;
    }
    /**
     * <code>DriverPauseType type = 2;</code>
     * @return The type.
     */
    @Override
    public pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType getType() {
      pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType result = pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType.forNumber(type_);
      return result == null ? pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType.UNRECOGNIZED : result;
    }
    /**
     * <code>DriverPauseType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * <code>DriverPauseType type = 2;</code>
     * @param value The type to set.
     */
    private void setType(pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType value) {
      type_ = value.getNumber();

    }
    /**
     * <code>DriverPauseType type = 2;</code>
     */
    private void clearType() {

      type_ = 0;
    }

    public static final int STATUS_FIELD_NUMBER = 3;
    private int status_;
    /**
     * <code>DriverPauseStatus status = 3;</code>
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public int getStatusValue() {
      return status_;
    }
    /**
     * <code>DriverPauseStatus status = 3;</code>
     * @return The status.
     */
    @Override
    public pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus getStatus() {
      pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus result = pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus.forNumber(status_);
      return result == null ? pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus.UNRECOGNIZED : result;
    }
    /**
     * <code>DriverPauseStatus status = 3;</code>
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {
        status_ = value;
    }
    /**
     * <code>DriverPauseStatus status = 3;</code>
     * @param value The status to set.
     */
    private void setStatus(pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus value) {
      status_ = value.getNumber();

    }
    /**
     * <code>DriverPauseStatus status = 3;</code>
     */
    private void clearStatus() {

      status_ = 0;
    }

    public static final int CREATED_AT_FIELD_NUMBER = 4;
    private Timestamp createdAt_;
    /**
     * <code>.google.protobuf.Timestamp created_at = 4;</code>
     */
    @Override
    public boolean hasCreatedAt() {
      return createdAt_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp created_at = 4;</code>
     * @return The createdAt.
     */
    @Override
    public Timestamp getCreatedAt() {
      return createdAt_ == null ? Timestamp.getDefaultInstance() : createdAt_;
    }
    /**
     * <code>.google.protobuf.Timestamp created_at = 4;</code>
     */
    private void setCreatedAt(Timestamp value) {
      value.getClass();
  createdAt_ = value;

    }
    /**
     * <code>.google.protobuf.Timestamp created_at = 4;</code>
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
     * <code>.google.protobuf.Timestamp created_at = 4;</code>
     */
    private void clearCreatedAt() {  createdAt_ = null;

    }

    public static final int STARTED_AT_FIELD_NUMBER = 5;
    private Timestamp startedAt_;
    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    @Override
    public boolean hasStartedAt() {
      return startedAt_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     * @return The startedAt.
     */
    @Override
    public Timestamp getStartedAt() {
      return startedAt_ == null ? Timestamp.getDefaultInstance() : startedAt_;
    }
    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    private void setStartedAt(Timestamp value) {
      value.getClass();
  startedAt_ = value;

    }
    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    private void mergeStartedAt(Timestamp value) {
      value.getClass();
  if (startedAt_ != null &&
          startedAt_ != Timestamp.getDefaultInstance()) {
        startedAt_ =
          Timestamp.newBuilder(startedAt_).mergeFrom(value).buildPartial();
      } else {
        startedAt_ = value;
      }

    }
    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    private void clearStartedAt() {  startedAt_ = null;

    }

    public static ActiveDriverPause parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ActiveDriverPause parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActiveDriverPause parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ActiveDriverPause parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActiveDriverPause parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ActiveDriverPause parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActiveDriverPause parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ActiveDriverPause parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ActiveDriverPause parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ActiveDriverPause parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ActiveDriverPause parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ActiveDriverPause parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause, Builder> implements
        pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPauseOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause.newBuilder()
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
      public ByteString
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
          ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <code>DriverPauseType type = 2;</code>
       * @return The enum numeric value on the wire for type.
       */
      @Override
      public int getTypeValue() {
        return instance.getTypeValue();
      }
      /**
       * <code>DriverPauseType type = 2;</code>
       * @param value The enum numeric value on the wire for type to set.
       * @return This builder for chaining.
       */
      public Builder setTypeValue(int value) {
        copyOnWrite();
        instance.setTypeValue(value);
        return this;
      }
      /**
       * <code>DriverPauseType type = 2;</code>
       * @return The type.
       */
      @Override
      public pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType getType() {
        return instance.getType();
      }
      /**
       * <code>DriverPauseType type = 2;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>DriverPauseType type = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>DriverPauseStatus status = 3;</code>
       * @return The enum numeric value on the wire for status.
       */
      @Override
      public int getStatusValue() {
        return instance.getStatusValue();
      }
      /**
       * <code>DriverPauseStatus status = 3;</code>
       * @param value The enum numeric value on the wire for status to set.
       * @return This builder for chaining.
       */
      public Builder setStatusValue(int value) {
        copyOnWrite();
        instance.setStatusValue(value);
        return this;
      }
      /**
       * <code>DriverPauseStatus status = 3;</code>
       * @return The status.
       */
      @Override
      public pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>DriverPauseStatus status = 3;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>DriverPauseStatus status = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp created_at = 4;</code>
       */
      @Override
      public boolean hasCreatedAt() {
        return instance.hasCreatedAt();
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 4;</code>
       * @return The createdAt.
       */
      @Override
      public Timestamp getCreatedAt() {
        return instance.getCreatedAt();
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 4;</code>
       */
      public Builder setCreatedAt(Timestamp value) {
        copyOnWrite();
        instance.setCreatedAt(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp created_at = 4;</code>
       */
      public Builder setCreatedAt(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setCreatedAt(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 4;</code>
       */
      public Builder mergeCreatedAt(Timestamp value) {
        copyOnWrite();
        instance.mergeCreatedAt(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp created_at = 4;</code>
       */
      public Builder clearCreatedAt() {  copyOnWrite();
        instance.clearCreatedAt();
        return this;
      }

      /**
       * <code>.google.protobuf.Timestamp started_at = 5;</code>
       */
      @Override
      public boolean hasStartedAt() {
        return instance.hasStartedAt();
      }
      /**
       * <code>.google.protobuf.Timestamp started_at = 5;</code>
       * @return The startedAt.
       */
      @Override
      public Timestamp getStartedAt() {
        return instance.getStartedAt();
      }
      /**
       * <code>.google.protobuf.Timestamp started_at = 5;</code>
       */
      public Builder setStartedAt(Timestamp value) {
        copyOnWrite();
        instance.setStartedAt(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Timestamp started_at = 5;</code>
       */
      public Builder setStartedAt(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setStartedAt(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp started_at = 5;</code>
       */
      public Builder mergeStartedAt(Timestamp value) {
        copyOnWrite();
        instance.mergeStartedAt(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Timestamp started_at = 5;</code>
       */
      public Builder clearStartedAt() {  copyOnWrite();
        instance.clearStartedAt();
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
          return new pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "id_",
              "type_",
              "status_",
              "createdAt_",
              "startedAt_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\f\u0003\f\u0004\t\u0005\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause> parser = PARSER;
          if (parser == null) {
            synchronized (pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause>(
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


    private static final pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause DEFAULT_INSTANCE;
    static {
      ActiveDriverPause defaultInstance = new ActiveDriverPause();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ActiveDriverPause.class, defaultInstance);
    }

    public static pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ActiveDriverPause> PARSER;

    public static Parser<ActiveDriverPause> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  private static final pro.valvatra.amelia.proto.driver.DriverPauseProto DEFAULT_INSTANCE;
  static {
    DriverPauseProto defaultInstance = new DriverPauseProto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DriverPauseProto.class, defaultInstance);
  }

  public static pro.valvatra.amelia.proto.driver.DriverPauseProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DriverPauseProto> PARSER;

  public static Parser<DriverPauseProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
