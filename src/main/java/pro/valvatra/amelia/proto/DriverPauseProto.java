package pro.valvatra.amelia.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DriverPauseProto extends GeneratedMessageLite<DriverPauseProto, DriverPauseProto.Builder> implements DriverPauseProtoOrBuilder {
    private static final DriverPauseProto DEFAULT_INSTANCE;
    private static volatile Parser<DriverPauseProto> PARSER;

    private DriverPauseProto() {
    }

    public static DriverPauseProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverPauseProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverPauseProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverPauseProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverPauseProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverPauseProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverPauseProto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverPauseProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverPauseProto parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverPauseProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverPauseProto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverPauseProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DriverPauseProto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DriverPauseProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DriverPauseProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DriverPauseProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser;
                Parser currentParser = PARSER;
                if (currentParser != null) {
                    return currentParser;
                }
                synchronized (DriverPauseProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DriverPauseProto instance = new DriverPauseProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DriverPauseProto.class, instance);
    }

    public enum DriverPauseStatus implements Internal.EnumLite {
        CREATED(0),
        STARTED(1),
        FINISHED(2),
        CANCELED(3),
        UNRECOGNIZED(-1);
        
        public static final int CANCELED_VALUE = 3;
        public static final int CREATED_VALUE = 0;
        public static final int FINISHED_VALUE = 2;
        public static final int STARTED_VALUE = 1;
        private static final Internal.EnumLiteMap<DriverPauseStatus> internalValueMap = new Internal.EnumLiteMap<DriverPauseStatus>() {
            @Override
            public DriverPauseStatus findValueByNumber(int number) {
                return DriverPauseStatus.forNumber(number);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static DriverPauseStatus valueOf(int value) {
            return forNumber(value);
        }

        public static DriverPauseStatus forNumber(int value) {
            if (value == 0) {
                return CREATED;
            }
            if (value == 1) {
                return STARTED;
            }
            if (value == 2) {
                return FINISHED;
            }
            if (value != 3) {
                return null;
            }
            return CANCELED;
        }

        public static Internal.EnumLiteMap<DriverPauseStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return DriverPauseStatusVerifier.INSTANCE;
        }

        DriverPauseStatus(int value) {
            this.value = value;
        }

        private static final class DriverPauseStatusVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new DriverPauseStatusVerifier();

            private DriverPauseStatusVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return DriverPauseStatus.forNumber(number) != null;
            }
        }
    }

    public enum DriverPauseType implements Internal.EnumLite {
        BASE(0),
        PARKING(1),
        UNRECOGNIZED(-1);
        
        public static final int BASE_VALUE = 0;
        public static final int PARKING_VALUE = 1;
        private static final Internal.EnumLiteMap<DriverPauseType> internalValueMap = new Internal.EnumLiteMap<DriverPauseType>() {
            @Override
            public DriverPauseType findValueByNumber(int number) {
                return DriverPauseType.forNumber(number);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static DriverPauseType valueOf(int value) {
            return forNumber(value);
        }

        public static DriverPauseType forNumber(int value) {
            if (value == 0) {
                return BASE;
            }
            if (value != 1) {
                return null;
            }
            return PARKING;
        }

        public static Internal.EnumLiteMap<DriverPauseType> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return DriverPauseTypeVerifier.INSTANCE;
        }

        DriverPauseType(int value) {
            this.value = value;
        }

        private static final class DriverPauseTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new DriverPauseTypeVerifier();

            private DriverPauseTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return DriverPauseType.forNumber(number) != null;
            }
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DriverPauseProto, Builder> implements DriverPauseProtoOrBuilder {
        private Builder() {
            super(DriverPauseProto.DEFAULT_INSTANCE);
        }
    }
}
