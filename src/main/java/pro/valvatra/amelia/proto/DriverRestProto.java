package pro.valvatra.amelia.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DriverRestProto extends GeneratedMessageLite<DriverRestProto, DriverRestProto.Builder> implements DriverRestProtoOrBuilder {
    private static final DriverRestProto DEFAULT_INSTANCE;
    private static volatile Parser<DriverRestProto> PARSER;

    private DriverRestProto() {
    }

    static {
        DriverRestProto defaultInstance = new DriverRestProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DriverRestProto.class, defaultInstance);
    }

    public static DriverRestProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverRestProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverRestProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverRestProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverRestProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverRestProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverRestProto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRestProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverRestProto parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRestProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverRestProto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRestProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DriverRestProto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DriverRestProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                String info = "\u0000\u0000";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, null);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DriverRestProto> parser = PARSER;
                if (parser == null) {
                    synchronized (DriverRestProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static DriverRestProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DriverRestProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DriverRestProto, Builder> implements DriverRestProtoOrBuilder {


        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static final class DriverRestType extends GeneratedMessageLite<DriverRestType, DriverRestType.Builder> implements DriverRestTypeOrBuilder {
        private static final DriverRestType DEFAULT_INSTANCE;
        private static volatile Parser<DriverRestType> PARSER;

        private String id_;
        public static final int ID_FIELD_NUMBER = 1;
        private String displayName_;
        public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
        private int duration_;
        public static final int DURATION_FIELD_NUMBER = 3;
        private int limit_;
        public static final int LIMIT_FIELD_NUMBER = 4;
        private boolean requireAddress_;
        public static final int REQUIRE_ADDRESS_FIELD_NUMBER = 5;

        private DriverRestType() {
            id_ = "";
            displayName_ = "";
        }

        static {
            DriverRestType defaultInstance = new DriverRestType();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(DriverRestType.class, defaultInstance);
        }

        @Override
        public String getId() {
            return id_;
        }

        @Override
        public ByteString getIdBytes() {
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

        @Override
        public String getDisplayName() {
            return displayName_;
        }

        @Override
        public ByteString getDisplayNameBytes() {
            return ByteString.copyFromUtf8(displayName_);
        }

        /**
         * Driver rest display name.
         * 
         * <code>string display_name = 2;</code>
         * @param value The displayName to set.
         */
        private void setDisplayName(
                String value) {
            value.getClass();

            displayName_ = value;
        }

        private void clearDisplayName() {

            displayName_ = getDefaultInstance().getDisplayName();
        }

        /**
         * Driver rest display name
         * 
         * <code>string display_name = 2;</code>
         * @param value The bytes for displayName to set.
         */
        private void setDisplayNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            displayName_ = value.toStringUtf8();
        }

        @Override
        public int getDuration() {
            return duration_;
        }

        /**
         * Driver rest duration.
         * 
         * <code>int32 duration = 3;</code>
         * @param value The duration to set.
         */
        private void setDuration(int value) {

            duration_ = value;
        }

        private void clearDuration() {

            duration_ = 0;
        }

        @Override
        public int getLimit() {
            return limit_;
        }

        /**
         * <code>int32 limit = 4;</code>
         * @param value The limit to set.
         */
        private void setLimit(int value) {

            limit_ = value;
        }

        private void clearLimit() {

            limit_ = 0;
        }

        @Override
        public boolean getRequireAddress() {
            return requireAddress_;
        }

        /**
         * Require address
         * 
         * <code>bool require_address = 5;</code>
         * @param value The requireAddress to set.
         */
        private void setRequireAddress(boolean value) {

            requireAddress_ = value;
        }

        private void clearRequireAddress() {

            requireAddress_ = false;
        }

        public static DriverRestType parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DriverRestType parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DriverRestType parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DriverRestType parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DriverRestType parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DriverRestType parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DriverRestType parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DriverRestType parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DriverRestType parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DriverRestType parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DriverRestType parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DriverRestType parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DriverRestType prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DriverRestType();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = {
                            "id_",
                            "displayName_",
                            "duration_",
                            "limit_",
                            "requireAddress_",
                    };
                    String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000" +
                            "\u0001\u0208\u0002\u0208\u0003\u000b\u0004\u000b\u0005\u0007";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<DriverRestType> parser = PARSER;
                    if (parser == null) {
                        synchronized (DriverRestType.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }

        public static DriverRestType getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DriverRestType> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DriverRestType, Builder> implements DriverRestTypeOrBuilder {


            @Override
            public String getId() {
                return instance.getId();
            }
            @Override
            public ByteString getIdBytes() {
                return instance.getIdBytes();
            }
            /**
             * <code>string id = 1;</code>
             * @param value The id to set.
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
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            @Override
            public String getDisplayName() {
                return instance.getDisplayName();
            }
            @Override
            public ByteString getDisplayNameBytes() {
                return instance.getDisplayNameBytes();
            }
            /**
             * Driver rest display name.
             * 
             * <code>string display_name = 2;</code>
             * @param value The displayName to set.
             */
            public Builder setDisplayName(
                    String value) {
                copyOnWrite();
                instance.setDisplayName(value);
                return this;
            }
            /**
             * Driver rest display name.
             * 
             * <code>string display_name = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearDisplayName() {
                copyOnWrite();
                instance.clearDisplayName();
                return this;
            }
            /**
             * Driver rest display name.
             * 
             * <code>string display_name = 2;</code>
             * @param value The bytes for displayName to set.
             */
            public Builder setDisplayNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDisplayNameBytes(value);
                return this;
            }

            @Override
            public int getDuration() {
                return instance.getDuration();
            }
            /**
             * Driver rest duration.
             * 
             * <code>int32 duration = 3;</code>
             * @param value The duration to set.
             */
            public Builder setDuration(int value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }
            /**
             * Driver rest duration.
             * 
             * <code>int32 duration = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }

            @Override
            public int getLimit() {
                return instance.getLimit();
            }
            /**
             * <code>int32 limit = 4;</code>
             * @param value The limit to set.
             */
            public Builder setLimit(int value) {
                copyOnWrite();
                instance.setLimit(value);
                return this;
            }
            /**
             * <code>int32 limit = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearLimit() {
                copyOnWrite();
                instance.clearLimit();
                return this;
            }

            @Override
            public boolean getRequireAddress() {
                return instance.getRequireAddress();
            }
            /**
             * Require address
             * 
             * <code>bool require_address = 5;</code>
             * @param value The requireAddress to set.
             */
            public Builder setRequireAddress(boolean value) {
                copyOnWrite();
                instance.setRequireAddress(value);
                return this;
            }
            /**
             * Require address
             * 
             * <code>bool require_address = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearRequireAddress() {
                copyOnWrite();
                instance.clearRequireAddress();
                return this;
            }

            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }
    public interface DriverRestTypeOrBuilder extends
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
        ByteString getIdBytes();

        /**
         * Driver rest display name.
         * 
         * <code>string display_name = 2;</code>
         * @return The displayName.
         */
        String getDisplayName();
        /**
         * Driver rest display name.
         * 
         * <code>string display_name = 2;</code>
         * @return The bytes for displayName.
         */
        ByteString getDisplayNameBytes();

        /**
         * Driver rest duration.
         * 
         * <code>int32 duration = 3;</code>
         * @return The duration.
         */
        int getDuration();

        /**
         * <code>int32 limit = 4;</code>
         * @return The limit.
         */
        int getLimit();

        /**
         * Require address
         * 
         * <code>bool require_address = 5;</code>
         * @return The requireAddress.
         */
        boolean getRequireAddress();
    }
}
