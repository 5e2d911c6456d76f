package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DriverStateProto extends
    GeneratedMessageLite<DriverStateProto, DriverStateProto.Builder> implements
    DriverStateProtoOrBuilder {
  private DriverStateProto() {
  }
  public enum ActiveScreen
      implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN(0),
    MAIN(1),
    START_WORKING_SHIFT(2),
    START_WORKING_SHIFT_WAITING(3),
    FINISH_WORKING_SHIFT(4),
    FINISH_WORKING_SHIFT_WAITING(5),
    REQUEST_REFILL(6),
    REQUEST_REFILL_WAITING(7),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>MAIN = 1;</code>
     */
    public static final int MAIN_VALUE = 1;
    /**
     * <code>START_WORKING_SHIFT = 2;</code>
     */
    public static final int START_WORKING_SHIFT_VALUE = 2;
    /**
     * <code>START_WORKING_SHIFT_WAITING = 3;</code>
     */
    public static final int START_WORKING_SHIFT_WAITING_VALUE = 3;
    /**
     * <code>FINISH_WORKING_SHIFT = 4;</code>
     */
    public static final int FINISH_WORKING_SHIFT_VALUE = 4;
    /**
     * <code>FINISH_WORKING_SHIFT_WAITING = 5;</code>
     */
    public static final int FINISH_WORKING_SHIFT_WAITING_VALUE = 5;
    /**
     * <code>REQUEST_REFILL = 6;</code>
     */
    public static final int REQUEST_REFILL_VALUE = 6;
    /**
     * <code>REQUEST_REFILL_WAITING = 7;</code>
     */
    public static final int REQUEST_REFILL_WAITING_VALUE = 7;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ActiveScreen valueOf(int value) {
      return forNumber(value);
    }

    public static ActiveScreen forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return MAIN;
        case 2: return START_WORKING_SHIFT;
        case 3: return START_WORKING_SHIFT_WAITING;
        case 4: return FINISH_WORKING_SHIFT;
        case 5: return FINISH_WORKING_SHIFT_WAITING;
        case 6: return REQUEST_REFILL;
        case 7: return REQUEST_REFILL_WAITING;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ActiveScreen>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ActiveScreen> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ActiveScreen>() {
            @java.lang.Override
            public ActiveScreen findValueByNumber(int number) {
              return ActiveScreen.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return ActiveScreenVerifier.INSTANCE;
    }

    private static final class ActiveScreenVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ActiveScreenVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return ActiveScreen.forNumber(number) != null;
            }
          };

    private final int value;

    private ActiveScreen(int value) {
      this.value = value;
    }
  }

  public interface DriverStateOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for activeScreen.
     */
    int getActiveScreenValue();
    /**
     * @return The activeScreen.
     */
    ActiveScreen getActiveScreen();
  }
  public static final class DriverState extends
      GeneratedMessageLite<
          DriverState, DriverState.Builder> implements
      DriverStateOrBuilder {
    private DriverState() {
    }
    public static final int ACTIVE_SCREEN_FIELD_NUMBER = 1;
    private int activeScreen_;
    /**
     * @return The enum numeric value on the wire for activeScreen.
     */
    @Override
    public int getActiveScreenValue() {
      return activeScreen_;
    }
    /**
     * @return The activeScreen.
     */
    @Override
    public ActiveScreen getActiveScreen() {
      ActiveScreen result = ActiveScreen.forNumber(activeScreen_);
      return result == null ? ActiveScreen.UNRECOGNIZED : result;
    }
    /**
     * @param value The enum numeric value on the wire for activeScreen to set.
     */
    private void setActiveScreenValue(int value) {
      activeScreen_ = value;
    }
    /**
     * @param value The activeScreen to set.
     */
    private void setActiveScreen(ActiveScreen value) {
      activeScreen_ = value.getNumber();
    }
    private void clearActiveScreen() {
      
      activeScreen_ = 0;
    }

    public static DriverState parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverState parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverState parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverState parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverState parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverState parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverState parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverState parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverState parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverState parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverState parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverState parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverState.Builder newBuilder() {
      return (DriverState.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static DriverState.Builder newBuilder(DriverState prototype) {
      return (DriverState.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          DriverState, DriverState.Builder> implements
        DriverStateOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The enum numeric value on the wire for activeScreen.
       */
      @Override
      public int getActiveScreenValue() {
        return instance.getActiveScreenValue();
      }
      /**
       * @param value The enum numeric value on the wire for activeScreen to set.
       * @return This builder for chaining.
       */
      public Builder setActiveScreenValue(int value) {
        copyOnWrite();
        instance.setActiveScreenValue(value);
        return this;
      }
      /**
       * @return The activeScreen.
       */
      @Override
      public ActiveScreen getActiveScreen() {
        return instance.getActiveScreen();
      }
      /**
       * @param value The activeScreen to set.
       * @return This builder for chaining.
       */
      public Builder setActiveScreen(ActiveScreen value) {
        copyOnWrite();
        instance.setActiveScreen(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearActiveScreen() {
        copyOnWrite();
        instance.clearActiveScreen();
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
          return new DriverState();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "activeScreen_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<DriverState> parser = PARSER;
          if (parser == null) {
            synchronized (DriverState.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DriverState>(DEFAULT_INSTANCE);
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


    private static final DriverState DEFAULT_INSTANCE;
    static {
      DriverState defaultInstance = new DriverState();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        DriverState.class, defaultInstance);
    }

    public static DriverState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DriverState> PARSER;

    public static com.google.protobuf.Parser<DriverState> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public static DriverStateProto parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DriverStateProto parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DriverStateProto parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DriverStateProto parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DriverStateProto parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DriverStateProto parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DriverStateProto parseFrom(InputStream input)
          throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DriverStateProto parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DriverStateProto parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static DriverStateProto parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DriverStateProto parseFrom(
          CodedInputStream input)
          throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DriverStateProto parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DriverStateProto.Builder newBuilder() {
    return (DriverStateProto.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DriverStateProto.Builder newBuilder(DriverStateProto prototype) {
    return (DriverStateProto.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DriverStateProto, DriverStateProto.Builder> implements
      DriverStateProtoOrBuilder {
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
        return new DriverStateProto();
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
        com.google.protobuf.Parser<DriverStateProto> parser = PARSER;
        if (parser == null) {
          synchronized (DriverStateProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DriverStateProto>(DEFAULT_INSTANCE);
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


  private static final DriverStateProto DEFAULT_INSTANCE;
  static {
    DriverStateProto defaultInstance = new DriverStateProto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DriverStateProto.class, defaultInstance);
  }

  public static DriverStateProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DriverStateProto> PARSER;

  public static com.google.protobuf.Parser<DriverStateProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
