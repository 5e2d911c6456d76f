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

public final class WorkingShiftProto extends GeneratedMessageLite<
    WorkingShiftProto, WorkingShiftProto.Builder> implements
    WorkingShiftProtoOrBuilder {
  private WorkingShiftProto() {
  }

  public interface DriverActiveWorkingShiftOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * string status = 2;</code>
     * @return The status.
     */
    String getStatus();
    /**
     * string status = 2;</code>
     * @return The bytes for status.
     */
    ByteString
        getStatusBytes();

    /**
     * uint32 trips_count = 3;</code>
     * @return The tripsCount.
     */
    int getTripsCount();

    /**
     * double trips_amount = 4;</code>
     * @return The tripsAmount.
     */
    double getTripsAmount();

    /**
     * int64 start_mileage = 5;</code>
     * @return The startMileage.
     */
    long getStartMileage();

    /**
     * .google.protobuf.Timestamp started_at = 6;</code>
     * @return Whether the startedAt field is set.
     */
    boolean hasStartedAt();
    /**
     * .google.protobuf.Timestamp started_at = 6;</code>
     * @return The startedAt.
     */
    Timestamp getStartedAt();

    /**
     * bool is_finishing = 7;</code>
     * @return The isFinishing.
     */
    boolean getIsFinishing();
  }
  public static final class DriverActiveWorkingShift extends
      GeneratedMessageLite<
          DriverActiveWorkingShift, DriverActiveWorkingShift.Builder> implements
      DriverActiveWorkingShiftOrBuilder {
    private DriverActiveWorkingShift() {
      id_ = "";
      status_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
    }
    /**
     * string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        String value) {
      value.getClass();

      id_ = value;
    }
    /**
     * string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private String status_;
    /**
     * string status = 2;</code>
     * @return The status.
     */
    @Override
    public String getStatus() {
      return status_;
    }
    /**
     * string status = 2;</code>
     * @return The bytes for status.
     */
    @Override
    public ByteString
        getStatusBytes() {
      return ByteString.copyFromUtf8(status_);
    }
    /**
     * string status = 2;</code>
     * @param value The status to set.
     */
    private void setStatus(
        String value) {
      value.getClass();

      status_ = value;
    }
    /**
     * string status = 2;</code>
     */
    private void clearStatus() {

      status_ = getDefaultInstance().getStatus();
    }
    /**
     * string status = 2;</code>
     * @param value The bytes for status to set.
     */
    private void setStatusBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      status_ = value.toStringUtf8();

    }

    public static final int TRIPS_COUNT_FIELD_NUMBER = 3;
    private int tripsCount_;
    /**
     * uint32 trips_count = 3;</code>
     * @return The tripsCount.
     */
    @Override
    public int getTripsCount() {
      return tripsCount_;
    }
    /**
     * uint32 trips_count = 3;</code>
     * @param value The tripsCount to set.
     */
    private void setTripsCount(int value) {

      tripsCount_ = value;
    }
    /**
     * uint32 trips_count = 3;</code>
     */
    private void clearTripsCount() {

      tripsCount_ = 0;
    }

    public static final int TRIPS_AMOUNT_FIELD_NUMBER = 4;
    private double tripsAmount_;
    /**
     * double trips_amount = 4;</code>
     * @return The tripsAmount.
     */
    @Override
    public double getTripsAmount() {
      return tripsAmount_;
    }
    /**
     * double trips_amount = 4;</code>
     * @param value The tripsAmount to set.
     */
    private void setTripsAmount(double value) {

      tripsAmount_ = value;
    }
    /**
     * double trips_amount = 4;</code>
     */
    private void clearTripsAmount() {

      tripsAmount_ = 0D;
    }

    public static final int START_MILEAGE_FIELD_NUMBER = 5;
    private long startMileage_;
    /**
     * int64 start_mileage = 5;</code>
     * @return The startMileage.
     */
    @Override
    public long getStartMileage() {
      return startMileage_;
    }
    /**
     * int64 start_mileage = 5;</code>
     * @param value The startMileage to set.
     */
    private void setStartMileage(long value) {

      startMileage_ = value;
    }
    /**
     * int64 start_mileage = 5;</code>
     */
    private void clearStartMileage() {

      startMileage_ = 0L;
    }

    public static final int STARTED_AT_FIELD_NUMBER = 6;
    private Timestamp startedAt_;
    /**
     * .google.protobuf.Timestamp started_at = 6;</code>
     */
    @Override
    
    public boolean hasStartedAt() {
      return startedAt_ != null;
    }
    /**
     * .google.protobuf.Timestamp started_at = 6;</code>
     * @return The startedAt.
     */
    @Override
    public Timestamp getStartedAt() {
      return startedAt_ == null ? Timestamp.getDefaultInstance() : startedAt_;
    }
    /**
     * .google.protobuf.Timestamp started_at = 6;</code>
     */
    private void setStartedAt(Timestamp value) {
      value.getClass();
  startedAt_ = value;

    }
    /**
     * .google.protobuf.Timestamp started_at = 6;</code>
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
     * .google.protobuf.Timestamp started_at = 6;</code>
     */
    private void clearStartedAt() {  startedAt_ = null;

    }

    public static final int IS_FINISHING_FIELD_NUMBER = 7;
    private boolean isFinishing_;
    /**
     * bool is_finishing = 7;</code>
     * @return The isFinishing.
     */
    @Override
    public boolean getIsFinishing() {
      return isFinishing_;
    }
    /**
     * bool is_finishing = 7;</code>
     * @param value The isFinishing to set.
     */
    private void setIsFinishing(boolean value) {

      isFinishing_ = value;
    }
    /**
     * bool is_finishing = 7;</code>
     */
    private void clearIsFinishing() {

      isFinishing_ = false;
    }

    public static DriverActiveWorkingShift parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverActiveWorkingShift parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverActiveWorkingShift parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverActiveWorkingShift parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverActiveWorkingShift parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverActiveWorkingShift parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverActiveWorkingShift parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverActiveWorkingShift parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverActiveWorkingShift parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverActiveWorkingShift parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverActiveWorkingShift parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverActiveWorkingShift parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DriverActiveWorkingShift prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          DriverActiveWorkingShift, Builder> implements
        DriverActiveWorkingShiftOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.DriverActiveWorkingShift.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * string id = 1;</code>
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * string id = 1;</code>
       * @return The bytes for id.
       */
      @Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * string id = 1;</code>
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
       * string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * string id = 1;</code>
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
       * string status = 2;</code>
       * @return The status.
       */
      @Override
      public String getStatus() {
        return instance.getStatus();
      }
      /**
       * string status = 2;</code>
       * @return The bytes for status.
       */
      @Override
      public ByteString
          getStatusBytes() {
        return instance.getStatusBytes();
      }
      /**
       * string status = 2;</code>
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
       * string status = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }
      /**
       * string status = 2;</code>
       * @param value The bytes for status to set.
       * @return This builder for chaining.
       */
      public Builder setStatusBytes(
          ByteString value) {
        copyOnWrite();
        instance.setStatusBytes(value);
        return this;
      }

      /**
       * uint32 trips_count = 3;</code>
       * @return The tripsCount.
       */
      @Override
      public int getTripsCount() {
        return instance.getTripsCount();
      }
      /**
       * uint32 trips_count = 3;</code>
       * @param value The tripsCount to set.
       * @return This builder for chaining.
       */
      public Builder setTripsCount(int value) {
        copyOnWrite();
        instance.setTripsCount(value);
        return this;
      }
      /**
       * uint32 trips_count = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTripsCount() {
        copyOnWrite();
        instance.clearTripsCount();
        return this;
      }

      /**
       * double trips_amount = 4;</code>
       * @return The tripsAmount.
       */
      @Override
      public double getTripsAmount() {
        return instance.getTripsAmount();
      }
      /**
       * double trips_amount = 4;</code>
       * @param value The tripsAmount to set.
       * @return This builder for chaining.
       */
      public Builder setTripsAmount(double value) {
        copyOnWrite();
        instance.setTripsAmount(value);
        return this;
      }
      /**
       * double trips_amount = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearTripsAmount() {
        copyOnWrite();
        instance.clearTripsAmount();
        return this;
      }

      /**
       * int64 start_mileage = 5;</code>
       * @return The startMileage.
       */
      @Override
      public long getStartMileage() {
        return instance.getStartMileage();
      }
      /**
       * int64 start_mileage = 5;</code>
       * @param value The startMileage to set.
       * @return This builder for chaining.
       */
      public Builder setStartMileage(long value) {
        copyOnWrite();
        instance.setStartMileage(value);
        return this;
      }
      /**
       * int64 start_mileage = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearStartMileage() {
        copyOnWrite();
        instance.clearStartMileage();
        return this;
      }

      /**
       * .google.protobuf.Timestamp started_at = 6;</code>
       */
      @Override
      public boolean hasStartedAt() {
        return instance.hasStartedAt();
      }
      /**
       * .google.protobuf.Timestamp started_at = 6;</code>
       * @return The startedAt.
       */
      @Override
      public Timestamp getStartedAt() {
        return instance.getStartedAt();
      }
      /**
       * .google.protobuf.Timestamp started_at = 6;</code>
       */
      public Builder setStartedAt(Timestamp value) {
        copyOnWrite();
        instance.setStartedAt(value);
        return this;
      }
      /**
       * .google.protobuf.Timestamp started_at = 6;</code>
       */
      public Builder setStartedAt(
          Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setStartedAt(builderForValue.build());
        return this;
      }
      /**
       * .google.protobuf.Timestamp started_at = 6;</code>
       */
      public Builder mergeStartedAt(Timestamp value) {
        copyOnWrite();
        instance.mergeStartedAt(value);
        return this;
      }
      /**
       * .google.protobuf.Timestamp started_at = 6;</code>
       */
      public Builder clearStartedAt() { copyOnWrite();
        instance.clearStartedAt();
        return this;
      }

      /**
       * bool is_finishing = 7;</code>
       * @return The isFinishing.
       */
      @Override
      public boolean getIsFinishing() {
        return instance.getIsFinishing();
      }
      /**
       * bool is_finishing = 7;</code>
       * @param value The isFinishing to set.
       * @return This builder for chaining.
       */
      public Builder setIsFinishing(boolean value) {
        copyOnWrite();
        instance.setIsFinishing(value);
        return this;
      }
      /**
       * bool is_finishing = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsFinishing() {
        copyOnWrite();
        instance.clearIsFinishing();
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
          return new DriverActiveWorkingShift();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "id_",
            "status_",
            "tripsCount_",
            "tripsAmount_",
            "startMileage_",
            "startedAt_",
            "isFinishing_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u000b\u0004\u0000\u0005\u0002\u0006\t\u0007\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<DriverActiveWorkingShift> parser = PARSER;
          if (parser == null) {
            synchronized (DriverActiveWorkingShift.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DriverActiveWorkingShift>(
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


    private static final DriverActiveWorkingShift DEFAULT_INSTANCE;
    static {
      DriverActiveWorkingShift defaultInstance = new DriverActiveWorkingShift();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        DriverActiveWorkingShift.class, defaultInstance);
    }

    public static DriverActiveWorkingShift getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DriverActiveWorkingShift> PARSER;

    public static Parser<DriverActiveWorkingShift> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface StartWorkingShiftRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * string session_id = 1;</code>
     * @return The sessionId.
     */
    String getSessionId();
    /**
     * string session_id = 1;</code>
     * @return The bytes for sessionId.
     */
    ByteString
        getSessionIdBytes();

    /**
     * int64 mileage = 2;</code>
     * @return The mileage.
     */
    long getMileage();
  }
  public static final class StartWorkingShiftRequest extends
      GeneratedMessageLite<
          StartWorkingShiftRequest, StartWorkingShiftRequest.Builder> implements
      StartWorkingShiftRequestOrBuilder {
    private StartWorkingShiftRequest() {
      sessionId_ = "";
    }
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private String sessionId_;
    /**
     * string session_id = 1;</code>
     * @return The sessionId.
     */
    @Override
    public String getSessionId() {
      return sessionId_;
    }
    /**
     * string session_id = 1;</code>
     * @return The bytes for sessionId.
     */
    @Override
    public ByteString
        getSessionIdBytes() {
      return ByteString.copyFromUtf8(sessionId_);
    }
    /**
     * string session_id = 1;</code>
     * @param value The sessionId to set.
     */
    private void setSessionId(
        String value) {
      value.getClass();

      sessionId_ = value;
    }
    /**
     * string session_id = 1;</code>
     */
    private void clearSessionId() {

      sessionId_ = getDefaultInstance().getSessionId();
    }
    /**
     * string session_id = 1;</code>
     * @param value The bytes for sessionId to set.
     */
    private void setSessionIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      sessionId_ = value.toStringUtf8();

    }

    public static final int MILEAGE_FIELD_NUMBER = 2;
    private long mileage_;
    /**
     * int64 mileage = 2;</code>
     * @return The mileage.
     */
    @Override
    public long getMileage() {
      return mileage_;
    }
    /**
     * int64 mileage = 2;</code>
     * @param value The mileage to set.
     */
    private void setMileage(long value) {

      mileage_ = value;
    }
    /**
     * int64 mileage = 2;</code>
     */
    private void clearMileage() {

      mileage_ = 0L;
    }

    public static StartWorkingShiftRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StartWorkingShiftRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StartWorkingShiftRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StartWorkingShiftRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StartWorkingShiftRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StartWorkingShiftRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StartWorkingShiftRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StartWorkingShiftRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StartWorkingShiftRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static StartWorkingShiftRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StartWorkingShiftRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StartWorkingShiftRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(StartWorkingShiftRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          StartWorkingShiftRequest, Builder> implements
        StartWorkingShiftRequestOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.StartWorkingShiftRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * string session_id = 1;</code>
       * @return The sessionId.
       */
      @Override
      public String getSessionId() {
        return instance.getSessionId();
      }
      /**
       * string session_id = 1;</code>
       * @return The bytes for sessionId.
       */
      @Override
      public ByteString
          getSessionIdBytes() {
        return instance.getSessionIdBytes();
      }
      /**
       * string session_id = 1;</code>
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
       * string session_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSessionId() {
        copyOnWrite();
        instance.clearSessionId();
        return this;
      }
      /**
       * string session_id = 1;</code>
       * @param value The bytes for sessionId to set.
       * @return This builder for chaining.
       */
      public Builder setSessionIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSessionIdBytes(value);
        return this;
      }

      /**
       * int64 mileage = 2;</code>
       * @return The mileage.
       */
      @Override
      public long getMileage() {
        return instance.getMileage();
      }
      /**
       * int64 mileage = 2;</code>
       * @param value The mileage to set.
       * @return This builder for chaining.
       */
      public Builder setMileage(long value) {
        copyOnWrite();
        instance.setMileage(value);
        return this;
      }
      /**
       * int64 mileage = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMileage() {
        copyOnWrite();
        instance.clearMileage();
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
          return new StartWorkingShiftRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "sessionId_",
            "mileage_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<StartWorkingShiftRequest> parser = PARSER;
          if (parser == null) {
            synchronized (StartWorkingShiftRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<StartWorkingShiftRequest>(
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


    private static final StartWorkingShiftRequest DEFAULT_INSTANCE;
    static {
      StartWorkingShiftRequest defaultInstance = new StartWorkingShiftRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        StartWorkingShiftRequest.class, defaultInstance);
    }

    public static StartWorkingShiftRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StartWorkingShiftRequest> PARSER;

    public static Parser<StartWorkingShiftRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface StartWorkingShiftResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * string request_id = 2;</code>
     * @return The requestId.
     */
    String getRequestId();
    /**
     * string request_id = 2;</code>
     * @return The bytes for requestId.
     */
    ByteString
        getRequestIdBytes();
  }
  public static final class StartWorkingShiftResponse extends
      GeneratedMessageLite<
          StartWorkingShiftResponse, StartWorkingShiftResponse.Builder> implements
      StartWorkingShiftResponseOrBuilder {
    private StartWorkingShiftResponse() {
      id_ = "";
      requestId_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
    }
    /**
     * string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        String value) {
      value.getClass();

      id_ = value;
    }
    /**
     * string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int REQUEST_ID_FIELD_NUMBER = 2;
    private String requestId_;
    /**
     * string request_id = 2;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return requestId_;
    }
    /**
     * string request_id = 2;</code>
     * @return The bytes for requestId.
     */
    @Override
    public ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    /**
     * string request_id = 2;</code>
     * @param value The requestId to set.
     */
    private void setRequestId(
        String value) {
      value.getClass();

      requestId_ = value;
    }
    /**
     * string request_id = 2;</code>
     */
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    /**
     * string request_id = 2;</code>
     * @param value The bytes for requestId to set.
     */
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      requestId_ = value.toStringUtf8();

    }

    public static StartWorkingShiftResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StartWorkingShiftResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StartWorkingShiftResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StartWorkingShiftResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StartWorkingShiftResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StartWorkingShiftResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StartWorkingShiftResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StartWorkingShiftResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StartWorkingShiftResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static StartWorkingShiftResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StartWorkingShiftResponse parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StartWorkingShiftResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(StartWorkingShiftResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          StartWorkingShiftResponse, Builder> implements
        StartWorkingShiftResponseOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.StartWorkingShiftResponse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * string id = 1;</code>
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * string id = 1;</code>
       * @return The bytes for id.
       */
      @Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * string id = 1;</code>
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
       * string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * string id = 1;</code>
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
       * string request_id = 2;</code>
       * @return The requestId.
       */
      @Override
      public String getRequestId() {
        return instance.getRequestId();
      }
      /**
       * string request_id = 2;</code>
       * @return The bytes for requestId.
       */
      @Override
      public ByteString
          getRequestIdBytes() {
        return instance.getRequestIdBytes();
      }
      /**
       * string request_id = 2;</code>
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
       * string request_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }
      /**
       * string request_id = 2;</code>
       * @param value The bytes for requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRequestIdBytes(value);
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
          return new StartWorkingShiftResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "id_",
            "requestId_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<StartWorkingShiftResponse> parser = PARSER;
          if (parser == null) {
            synchronized (StartWorkingShiftResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<StartWorkingShiftResponse>(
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


    private static final StartWorkingShiftResponse DEFAULT_INSTANCE;
    static {
      StartWorkingShiftResponse defaultInstance = new StartWorkingShiftResponse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        StartWorkingShiftResponse.class, defaultInstance);
    }

    public static StartWorkingShiftResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StartWorkingShiftResponse> PARSER;

    public static Parser<StartWorkingShiftResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface FinishWorkingShiftPayloadOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * int64 mileage = 3;</code>
     * @return The mileage.
     */
    long getMileage();
  }
  public static final class FinishWorkingShiftPayload extends
      GeneratedMessageLite<
          FinishWorkingShiftPayload, FinishWorkingShiftPayload.Builder> implements
      FinishWorkingShiftPayloadOrBuilder {
    private FinishWorkingShiftPayload() {
    }
    public static final int MILEAGE_FIELD_NUMBER = 3;
    private long mileage_;
    /**
     * int64 mileage = 3;</code>
     * @return The mileage.
     */
    @Override
    public long getMileage() {
      return mileage_;
    }
    /**
     * int64 mileage = 3;</code>
     * @param value The mileage to set.
     */
    private void setMileage(long value) {

      mileage_ = value;
    }
    /**
     * int64 mileage = 3;</code>
     */
    private void clearMileage() {

      mileage_ = 0L;
    }

    public static FinishWorkingShiftPayload parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftPayload parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftPayload parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftPayload parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftPayload parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftPayload parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftPayload parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FinishWorkingShiftPayload parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftPayload parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FinishWorkingShiftPayload parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftPayload parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FinishWorkingShiftPayload prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FinishWorkingShiftPayload, Builder> implements
        FinishWorkingShiftPayloadOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.FinishWorkingShiftPayload.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * int64 mileage = 3;</code>
       * @return The mileage.
       */
      @Override
      public long getMileage() {
        return instance.getMileage();
      }
      /**
       * int64 mileage = 3;</code>
       * @param value The mileage to set.
       * @return This builder for chaining.
       */
      public Builder setMileage(long value) {
        copyOnWrite();
        instance.setMileage(value);
        return this;
      }
      /**
       * int64 mileage = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearMileage() {
        copyOnWrite();
        instance.clearMileage();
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
          return new FinishWorkingShiftPayload();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "mileage_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0003\u0003\u0001\u0000\u0000\u0000\u0003\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<FinishWorkingShiftPayload> parser = PARSER;
          if (parser == null) {
            synchronized (FinishWorkingShiftPayload.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FinishWorkingShiftPayload>(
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


    private static final FinishWorkingShiftPayload DEFAULT_INSTANCE;
    static {
      FinishWorkingShiftPayload defaultInstance = new FinishWorkingShiftPayload();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        FinishWorkingShiftPayload.class, defaultInstance);
    }

    public static FinishWorkingShiftPayload getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FinishWorkingShiftPayload> PARSER;

    public static Parser<FinishWorkingShiftPayload> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface FinishWorkingShiftRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * string session_id = 2;</code>
     * @return The sessionId.
     */
    String getSessionId();
    /**
     * string session_id = 2;</code>
     * @return The bytes for sessionId.
     */
    ByteString
        getSessionIdBytes();

    /**
     * int64 mileage = 3;</code>
     * @return The mileage.
     */
    long getMileage();
  }
  public static final class FinishWorkingShiftRequest extends
      GeneratedMessageLite<
          FinishWorkingShiftRequest, FinishWorkingShiftRequest.Builder> implements
      FinishWorkingShiftRequestOrBuilder {
    private FinishWorkingShiftRequest() {
      id_ = "";
      sessionId_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
    }
    /**
     * string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        String value) {
      value.getClass();

      id_ = value;
    }
    /**
     * string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int SESSION_ID_FIELD_NUMBER = 2;
    private String sessionId_;
    /**
     * string session_id = 2;</code>
     * @return The sessionId.
     */
    @Override
    public String getSessionId() {
      return sessionId_;
    }
    /**
     * string session_id = 2;</code>
     * @return The bytes for sessionId.
     */
    @Override
    public ByteString
        getSessionIdBytes() {
      return ByteString.copyFromUtf8(sessionId_);
    }
    /**
     * string session_id = 2;</code>
     * @param value The sessionId to set.
     */
    private void setSessionId(
        String value) {
      value.getClass();

      sessionId_ = value;
    }
    /**
     * string session_id = 2;</code>
     */
    private void clearSessionId() {

      sessionId_ = getDefaultInstance().getSessionId();
    }
    /**
     * string session_id = 2;</code>
     * @param value The bytes for sessionId to set.
     */
    private void setSessionIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      sessionId_ = value.toStringUtf8();

    }

    public static final int MILEAGE_FIELD_NUMBER = 3;
    private long mileage_;
    /**
     * int64 mileage = 3;</code>
     * @return The mileage.
     */
    @Override
    public long getMileage() {
      return mileage_;
    }
    /**
     * int64 mileage = 3;</code>
     * @param value The mileage to set.
     */
    private void setMileage(long value) {

      mileage_ = value;
    }
    /**
     * int64 mileage = 3;</code>
     */
    private void clearMileage() {

      mileage_ = 0L;
    }

    public static FinishWorkingShiftRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FinishWorkingShiftRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FinishWorkingShiftRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FinishWorkingShiftRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FinishWorkingShiftRequest, Builder> implements
        FinishWorkingShiftRequestOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.FinishWorkingShiftRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * string id = 1;</code>
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * string id = 1;</code>
       * @return The bytes for id.
       */
      @Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * string id = 1;</code>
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
       * string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * string id = 1;</code>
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
       * string session_id = 2;</code>
       * @return The sessionId.
       */
      @Override
      public String getSessionId() {
        return instance.getSessionId();
      }
      /**
       * string session_id = 2;</code>
       * @return The bytes for sessionId.
       */
      @Override
      public ByteString
          getSessionIdBytes() {
        return instance.getSessionIdBytes();
      }
      /**
       * string session_id = 2;</code>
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
       * string session_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSessionId() {
        copyOnWrite();
        instance.clearSessionId();
        return this;
      }
      /**
       * string session_id = 2;</code>
       * @param value The bytes for sessionId to set.
       * @return This builder for chaining.
       */
      public Builder setSessionIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSessionIdBytes(value);
        return this;
      }

      /**
       * int64 mileage = 3;</code>
       * @return The mileage.
       */
      @Override
      public long getMileage() {
        return instance.getMileage();
      }
      /**
       * int64 mileage = 3;</code>
       * @param value The mileage to set.
       * @return This builder for chaining.
       */
      public Builder setMileage(long value) {
        copyOnWrite();
        instance.setMileage(value);
        return this;
      }
      /**
       * int64 mileage = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearMileage() {
        copyOnWrite();
        instance.clearMileage();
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
          return new FinishWorkingShiftRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "id_",
            "sessionId_",
            "mileage_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<FinishWorkingShiftRequest> parser = PARSER;
          if (parser == null) {
            synchronized (FinishWorkingShiftRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FinishWorkingShiftRequest>(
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


    private static final FinishWorkingShiftRequest DEFAULT_INSTANCE;
    static {
      FinishWorkingShiftRequest defaultInstance = new FinishWorkingShiftRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        FinishWorkingShiftRequest.class, defaultInstance);
    }

    public static FinishWorkingShiftRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FinishWorkingShiftRequest> PARSER;

    public static Parser<FinishWorkingShiftRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface FinishWorkingShiftResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * string request_id = 1;</code>
     * @return The requestId.
     */
    String getRequestId();
    /**
     * string request_id = 1;</code>
     * @return The bytes for requestId.
     */
    ByteString
        getRequestIdBytes();
  }
  public static final class FinishWorkingShiftResponse extends
      GeneratedMessageLite<
          FinishWorkingShiftResponse, FinishWorkingShiftResponse.Builder> implements
      FinishWorkingShiftResponseOrBuilder {
    private FinishWorkingShiftResponse() {
      requestId_ = "";
    }
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    /**
     * string request_id = 1;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return requestId_;
    }
    /**
     * string request_id = 1;</code>
     * @return The bytes for requestId.
     */
    @Override
    public ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    /**
     * string request_id = 1;</code>
     * @param value The requestId to set.
     */
    private void setRequestId(
        String value) {
      value.getClass();

      requestId_ = value;
    }
    /**
     * string request_id = 1;</code>
     */
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    /**
     * string request_id = 1;</code>
     * @param value The bytes for requestId to set.
     */
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      requestId_ = value.toStringUtf8();

    }

    public static FinishWorkingShiftResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FinishWorkingShiftResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FinishWorkingShiftResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FinishWorkingShiftResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FinishWorkingShiftResponse parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FinishWorkingShiftResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FinishWorkingShiftResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FinishWorkingShiftResponse, Builder> implements
        FinishWorkingShiftResponseOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.FinishWorkingShiftResponse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * string request_id = 1;</code>
       * @return The requestId.
       */
      @Override
      public String getRequestId() {
        return instance.getRequestId();
      }
      /**
       * string request_id = 1;</code>
       * @return The bytes for requestId.
       */
      @Override
      public ByteString
          getRequestIdBytes() {
        return instance.getRequestIdBytes();
      }
      /**
       * string request_id = 1;</code>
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
       * string request_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }
      /**
       * string request_id = 1;</code>
       * @param value The bytes for requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRequestIdBytes(value);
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
          return new FinishWorkingShiftResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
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
          com.google.protobuf.Parser<FinishWorkingShiftResponse> parser = PARSER;
          if (parser == null) {
            synchronized (FinishWorkingShiftResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FinishWorkingShiftResponse>(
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


    private static final FinishWorkingShiftResponse DEFAULT_INSTANCE;
    static {
      FinishWorkingShiftResponse defaultInstance = new FinishWorkingShiftResponse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        FinishWorkingShiftResponse.class, defaultInstance);
    }

    public static FinishWorkingShiftResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FinishWorkingShiftResponse> PARSER;

    public static Parser<FinishWorkingShiftResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SetFinishingWorkingShiftRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();
  }
  public static final class SetFinishingWorkingShiftRequest extends
      GeneratedMessageLite<
          SetFinishingWorkingShiftRequest, SetFinishingWorkingShiftRequest.Builder> implements
      SetFinishingWorkingShiftRequestOrBuilder {
    private SetFinishingWorkingShiftRequest() {
      id_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
    }
    /**
     * string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        String value) {
      value.getClass();

      id_ = value;
    }
    /**
     * string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static SetFinishingWorkingShiftRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetFinishingWorkingShiftRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SetFinishingWorkingShiftRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SetFinishingWorkingShiftRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SetFinishingWorkingShiftRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SetFinishingWorkingShiftRequest, Builder> implements
        SetFinishingWorkingShiftRequestOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.SetFinishingWorkingShiftRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * string id = 1;</code>
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * string id = 1;</code>
       * @return The bytes for id.
       */
      @Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * string id = 1;</code>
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
       * string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * string id = 1;</code>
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
          return new SetFinishingWorkingShiftRequest();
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
          com.google.protobuf.Parser<SetFinishingWorkingShiftRequest> parser = PARSER;
          if (parser == null) {
            synchronized (SetFinishingWorkingShiftRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SetFinishingWorkingShiftRequest>(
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


    private static final SetFinishingWorkingShiftRequest DEFAULT_INSTANCE;
    static {
      SetFinishingWorkingShiftRequest defaultInstance = new SetFinishingWorkingShiftRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SetFinishingWorkingShiftRequest.class, defaultInstance);
    }

    public static SetFinishingWorkingShiftRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SetFinishingWorkingShiftRequest> PARSER;

    public static Parser<SetFinishingWorkingShiftRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DriverWorkingShiftStatisticOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * uint32 trips_count = 2;</code>
     * @return The tripsCount.
     */
    int getTripsCount();

    /**
     * double trips_amount = 3;</code>
     * @return The tripsAmount.
     */
    double getTripsAmount();

    /**
     * int64 total_duration = 4;</code>
     * @return The totalDuration.
     */
    long getTotalDuration();

    /**
     * int64 total_mileage = 5;</code>
     * @return The totalMileage.
     */
    long getTotalMileage();

    /**
     * int64 idle_mileage = 6;</code>
     * @return The idleMileage.
     */
    long getIdleMileage();

    /**
     * int64 trips_mileage = 7;</code>
     * @return The tripsMileage.
     */
    long getTripsMileage();
  }
  public static final class DriverWorkingShiftStatistic extends
      GeneratedMessageLite<
          DriverWorkingShiftStatistic, DriverWorkingShiftStatistic.Builder> implements
      DriverWorkingShiftStatisticOrBuilder {
    private DriverWorkingShiftStatistic() {
      id_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
    }
    /**
     * string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        String value) {
      value.getClass();

      id_ = value;
    }
    /**
     * string id = 1;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int TRIPS_COUNT_FIELD_NUMBER = 2;
    private int tripsCount_;
    /**
     * uint32 trips_count = 2;</code>
     * @return The tripsCount.
     */
    @Override
    public int getTripsCount() {
      return tripsCount_;
    }
    /**
     * uint32 trips_count = 2;</code>
     * @param value The tripsCount to set.
     */
    private void setTripsCount(int value) {

      tripsCount_ = value;
    }
    /**
     * uint32 trips_count = 2;</code>
     */
    private void clearTripsCount() {

      tripsCount_ = 0;
    }

    public static final int TRIPS_AMOUNT_FIELD_NUMBER = 3;
    private double tripsAmount_;
    /**
     * double trips_amount = 3;</code>
     * @return The tripsAmount.
     */
    @Override
    public double getTripsAmount() {
      return tripsAmount_;
    }
    /**
     * double trips_amount = 3;</code>
     * @param value The tripsAmount to set.
     */
    private void setTripsAmount(double value) {

      tripsAmount_ = value;
    }
    /**
     * double trips_amount = 3;</code>
     */
    private void clearTripsAmount() {

      tripsAmount_ = 0D;
    }

    public static final int TOTAL_DURATION_FIELD_NUMBER = 4;
    private long totalDuration_;
    /**
     * int64 total_duration = 4;</code>
     * @return The totalDuration.
     */
    @Override
    public long getTotalDuration() {
      return totalDuration_;
    }
    /**
     * int64 total_duration = 4;</code>
     * @param value The totalDuration to set.
     */
    private void setTotalDuration(long value) {

      totalDuration_ = value;
    }
    /**
     * int64 total_duration = 4;</code>
     */
    private void clearTotalDuration() {

      totalDuration_ = 0L;
    }

    public static final int TOTAL_MILEAGE_FIELD_NUMBER = 5;
    private long totalMileage_;
    /**
     * int64 total_mileage = 5;</code>
     * @return The totalMileage.
     */
    @Override
    public long getTotalMileage() {
      return totalMileage_;
    }
    /**
     * int64 total_mileage = 5;</code>
     * @param value The totalMileage to set.
     */
    private void setTotalMileage(long value) {

      totalMileage_ = value;
    }
    /**
     * int64 total_mileage = 5;</code>
     */
    private void clearTotalMileage() {

      totalMileage_ = 0L;
    }

    public static final int IDLE_MILEAGE_FIELD_NUMBER = 6;
    private long idleMileage_;
    /**
     * int64 idle_mileage = 6;</code>
     * @return The idleMileage.
     */
    @Override
    public long getIdleMileage() {
      return idleMileage_;
    }
    /**
     * int64 idle_mileage = 6;</code>
     * @param value The idleMileage to set.
     */
    private void setIdleMileage(long value) {

      idleMileage_ = value;
    }
    /**
     * int64 idle_mileage = 6;</code>
     */
    private void clearIdleMileage() {

      idleMileage_ = 0L;
    }

    public static final int TRIPS_MILEAGE_FIELD_NUMBER = 7;
    private long tripsMileage_;
    /**
     * int64 trips_mileage = 7;</code>
     * @return The tripsMileage.
     */
    @Override
    public long getTripsMileage() {
      return tripsMileage_;
    }
    /**
     * int64 trips_mileage = 7;</code>
     * @param value The tripsMileage to set.
     */
    private void setTripsMileage(long value) {

      tripsMileage_ = value;
    }
    /**
     * int64 trips_mileage = 7;</code>
     */
    private void clearTripsMileage() {

      tripsMileage_ = 0L;
    }

    public static DriverWorkingShiftStatistic parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverWorkingShiftStatistic parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverWorkingShiftStatistic parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverWorkingShiftStatistic parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverWorkingShiftStatistic parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverWorkingShiftStatistic parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverWorkingShiftStatistic parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverWorkingShiftStatistic parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverWorkingShiftStatistic parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverWorkingShiftStatistic parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverWorkingShiftStatistic parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverWorkingShiftStatistic parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DriverWorkingShiftStatistic prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          DriverWorkingShiftStatistic, Builder> implements
        DriverWorkingShiftStatisticOrBuilder {
      // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.DriverWorkingShiftStatistic.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * string id = 1;</code>
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * string id = 1;</code>
       * @return The bytes for id.
       */
      @Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * string id = 1;</code>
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
       * string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * string id = 1;</code>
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
       * uint32 trips_count = 2;</code>
       * @return The tripsCount.
       */
      @Override
      public int getTripsCount() {
        return instance.getTripsCount();
      }
      /**
       * uint32 trips_count = 2;</code>
       * @param value The tripsCount to set.
       * @return This builder for chaining.
       */
      public Builder setTripsCount(int value) {
        copyOnWrite();
        instance.setTripsCount(value);
        return this;
      }
      /**
       * uint32 trips_count = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTripsCount() {
        copyOnWrite();
        instance.clearTripsCount();
        return this;
      }

      /**
       * double trips_amount = 3;</code>
       * @return The tripsAmount.
       */
      @Override
      public double getTripsAmount() {
        return instance.getTripsAmount();
      }
      /**
       * double trips_amount = 3;</code>
       * @param value The tripsAmount to set.
       * @return This builder for chaining.
       */
      public Builder setTripsAmount(double value) {
        copyOnWrite();
        instance.setTripsAmount(value);
        return this;
      }
      /**
       * double trips_amount = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTripsAmount() {
        copyOnWrite();
        instance.clearTripsAmount();
        return this;
      }

      /**
       * int64 total_duration = 4;</code>
       * @return The totalDuration.
       */
      @Override
      public long getTotalDuration() {
        return instance.getTotalDuration();
      }
      /**
       * int64 total_duration = 4;</code>
       * @param value The totalDuration to set.
       * @return This builder for chaining.
       */
      public Builder setTotalDuration(long value) {
        copyOnWrite();
        instance.setTotalDuration(value);
        return this;
      }
      /**
       * int64 total_duration = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearTotalDuration() {
        copyOnWrite();
        instance.clearTotalDuration();
        return this;
      }

      /**
       * int64 total_mileage = 5;</code>
       * @return The totalMileage.
       */
      @Override
      public long getTotalMileage() {
        return instance.getTotalMileage();
      }
      /**
       * int64 total_mileage = 5;</code>
       * @param value The totalMileage to set.
       * @return This builder for chaining.
       */
      public Builder setTotalMileage(long value) {
        copyOnWrite();
        instance.setTotalMileage(value);
        return this;
      }
      /**
       * int64 total_mileage = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearTotalMileage() {
        copyOnWrite();
        instance.clearTotalMileage();
        return this;
      }

      /**
       * int64 idle_mileage = 6;</code>
       * @return The idleMileage.
       */
      @Override
      public long getIdleMileage() {
        return instance.getIdleMileage();
      }
      /**
       * int64 idle_mileage = 6;</code>
       * @param value The idleMileage to set.
       * @return This builder for chaining.
       */
      public Builder setIdleMileage(long value) {
        copyOnWrite();
        instance.setIdleMileage(value);
        return this;
      }
      /**
       * int64 idle_mileage = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdleMileage() {
        copyOnWrite();
        instance.clearIdleMileage();
        return this;
      }

      /**
       * int64 trips_mileage = 7;</code>
       * @return The tripsMileage.
       */
      @Override
      public long getTripsMileage() {
        return instance.getTripsMileage();
      }
      /**
       * int64 trips_mileage = 7;</code>
       * @param value The tripsMileage to set.
       * @return This builder for chaining.
       */
      public Builder setTripsMileage(long value) {
        copyOnWrite();
        instance.setTripsMileage(value);
        return this;
      }
      /**
       * int64 trips_mileage = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearTripsMileage() {
        copyOnWrite();
        instance.clearTripsMileage();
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
          return new DriverWorkingShiftStatistic();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "id_",
            "tripsCount_",
            "tripsAmount_",
            "totalDuration_",
            "totalMileage_",
            "idleMileage_",
            "tripsMileage_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u000b" +
              "\u0003\u0000\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<DriverWorkingShiftStatistic> parser = PARSER;
          if (parser == null) {
            synchronized (DriverWorkingShiftStatistic.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DriverWorkingShiftStatistic>(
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


    private static final DriverWorkingShiftStatistic DEFAULT_INSTANCE;
    static {
      DriverWorkingShiftStatistic defaultInstance = new DriverWorkingShiftStatistic();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        DriverWorkingShiftStatistic.class, defaultInstance);
    }

    public static DriverWorkingShiftStatistic getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DriverWorkingShiftStatistic> PARSER;

    public static Parser<DriverWorkingShiftStatistic> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public static WorkingShiftProto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static WorkingShiftProto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WorkingShiftProto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static WorkingShiftProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WorkingShiftProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static WorkingShiftProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static WorkingShiftProto parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static WorkingShiftProto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static WorkingShiftProto parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static WorkingShiftProto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static WorkingShiftProto parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static WorkingShiftProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(WorkingShiftProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        WorkingShiftProto, Builder> implements
      WorkingShiftProtoOrBuilder {
    // Construct using pro.valvatra.amelia.proto.driver.WorkingShiftProto.newBuilder()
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
        return new WorkingShiftProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        String info =
            "\u0000\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, null);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<WorkingShiftProto> parser = PARSER;
        if (parser == null) {
          synchronized (WorkingShiftProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<WorkingShiftProto>(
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


  private static final WorkingShiftProto DEFAULT_INSTANCE;
  static {
    WorkingShiftProto defaultInstance = new WorkingShiftProto();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      WorkingShiftProto.class, defaultInstance);
  }

  public static WorkingShiftProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<WorkingShiftProto> PARSER;

  public static Parser<WorkingShiftProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
