package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DriverRestProto extends
        GeneratedMessageLite<
                DriverRestProto, DriverRestProto.Builder> implements
        // @@protoc_insertion_point(message_implements:proto.DriverRestProto)
        DriverRestProtoOrBuilder {
    private DriverRestProto() {
    }

    public static DriverRestProto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverRestProto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverRestProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverRestProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverRestProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverRestProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverRestProto parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverRestProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverRestProto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRestProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverRestProto parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverRestProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DriverRestProto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DriverRestProto();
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
                com.google.protobuf.Parser<DriverRestProto> parser = PARSER;
                if (parser == null) {
                    synchronized (DriverRestProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DriverRestProto>(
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


    // @@protoc_insertion_point(class_scope:proto.DriverRestProto)
    private static final DriverRestProto DEFAULT_INSTANCE;
    static {
        DriverRestProto defaultInstance = new DriverRestProto();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                DriverRestProto.class, defaultInstance);
    }

    public static DriverRestProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DriverRestProto> PARSER;

    public static com.google.protobuf.Parser<DriverRestProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code proto.DriverRestProto}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DriverRestProto, Builder> implements
            // @@protoc_insertion_point(builder_implements:proto.DriverRestProto)
            DriverRestProtoOrBuilder {
        // Construct using pro.valvatra.amelia.proto.driver.DriverRestProto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        // @@protoc_insertion_point(builder_scope:proto.DriverRestProto)
    }

    public interface StartDriverRestRequestOrBuilder extends
                                                             // @@protoc_insertion_point(interface_extends:proto.DriverRestProto.StartDriverRestRequest)
            MessageLiteOrBuilder {

        /**
         * <code>string request_id = 1;</code>
         * @return The requestId.
         */
        String getRequestId();
        /**
         * <code>string request_id = 1;</code>
         * @return The bytes for requestId.
         */
        ByteString
        getRequestIdBytes();
    }
    /**
     * <pre>
     * Message for starting driver rest
     * </pre>
     *
     * Protobuf type {@code proto.DriverRestProto.StartDriverRestRequest}
     */
    public static final class StartDriverRestRequest extends
            GeneratedMessageLite<
                    StartDriverRestRequest, StartDriverRestRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:proto.DriverRestProto.StartDriverRestRequest)
            StartDriverRestRequestOrBuilder {
        private StartDriverRestRequest() {
            requestId_ = "";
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
        public ByteString
        getRequestIdBytes() {
            return ByteString.copyFromUtf8(requestId_);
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
                ByteString value) {
            checkByteStringIsUtf8(value);
            requestId_ = value.toStringUtf8();

        }

        public static StartDriverRestRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StartDriverRestRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StartDriverRestRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StartDriverRestRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StartDriverRestRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StartDriverRestRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StartDriverRestRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StartDriverRestRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StartDriverRestRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StartDriverRestRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StartDriverRestRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StartDriverRestRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(StartDriverRestRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * Message for starting driver rest
         * </pre>
         *
         * Protobuf type {@code proto.DriverRestProto.StartDriverRestRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StartDriverRestRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.DriverRestProto.StartDriverRestRequest)
                StartDriverRestRequestOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverRestProto.StartDriverRestRequest.newBuilder()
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
            public ByteString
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
                    ByteString value) {
                copyOnWrite();
                instance.setRequestIdBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:proto.DriverRestProto.StartDriverRestRequest)
        }
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StartDriverRestRequest();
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
                    com.google.protobuf.Parser<StartDriverRestRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (StartDriverRestRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<StartDriverRestRequest>(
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


        // @@protoc_insertion_point(class_scope:proto.DriverRestProto.StartDriverRestRequest)
        private static final StartDriverRestRequest DEFAULT_INSTANCE;
        static {
            StartDriverRestRequest defaultInstance = new StartDriverRestRequest();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    StartDriverRestRequest.class, defaultInstance);
        }

        public static StartDriverRestRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<StartDriverRestRequest> PARSER;

        public static com.google.protobuf.Parser<StartDriverRestRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface StartDriverRestResponseOrBuilder extends
                                                              // @@protoc_insertion_point(interface_extends:proto.DriverRestProto.StartDriverRestResponse)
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
    /**
     * <pre>
     * Message containing start driver rest response
     * </pre>
     *
     * Protobuf type {@code proto.DriverRestProto.StartDriverRestResponse}
     */
    public static final class StartDriverRestResponse extends
            GeneratedMessageLite<
                    StartDriverRestResponse, StartDriverRestResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:proto.DriverRestProto.StartDriverRestResponse)
            StartDriverRestResponseOrBuilder {
        private StartDriverRestResponse() {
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

        public static StartDriverRestResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StartDriverRestResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StartDriverRestResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StartDriverRestResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StartDriverRestResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StartDriverRestResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StartDriverRestResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StartDriverRestResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StartDriverRestResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StartDriverRestResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StartDriverRestResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StartDriverRestResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(StartDriverRestResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * Message containing start driver rest response
         * </pre>
         *
         * Protobuf type {@code proto.DriverRestProto.StartDriverRestResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StartDriverRestResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.DriverRestProto.StartDriverRestResponse)
                StartDriverRestResponseOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverRestProto.StartDriverRestResponse.newBuilder()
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

            // @@protoc_insertion_point(builder_scope:proto.DriverRestProto.StartDriverRestResponse)
        }
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StartDriverRestResponse();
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
                    com.google.protobuf.Parser<StartDriverRestResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (StartDriverRestResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<StartDriverRestResponse>(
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


        // @@protoc_insertion_point(class_scope:proto.DriverRestProto.StartDriverRestResponse)
        private static final StartDriverRestResponse DEFAULT_INSTANCE;
        static {
            StartDriverRestResponse defaultInstance = new StartDriverRestResponse();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    StartDriverRestResponse.class, defaultInstance);
        }

        public static StartDriverRestResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<StartDriverRestResponse> PARSER;

        public static com.google.protobuf.Parser<StartDriverRestResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FinishDriverRestRequestOrBuilder extends
                                                              // @@protoc_insertion_point(interface_extends:proto.DriverRestProto.FinishDriverRestRequest)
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
    /**
     * <pre>
     * Message for finish rest 
     * </pre>
     *
     * Protobuf type {@code proto.DriverRestProto.FinishDriverRestRequest}
     */
    public static final class FinishDriverRestRequest extends
            GeneratedMessageLite<
                    FinishDriverRestRequest, FinishDriverRestRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:proto.DriverRestProto.FinishDriverRestRequest)
            FinishDriverRestRequestOrBuilder {
        private FinishDriverRestRequest() {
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

        public static FinishDriverRestRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FinishDriverRestRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FinishDriverRestRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FinishDriverRestRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FinishDriverRestRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FinishDriverRestRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FinishDriverRestRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static FinishDriverRestRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FinishDriverRestRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FinishDriverRestRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FinishDriverRestRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static FinishDriverRestRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FinishDriverRestRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * Message for finish rest 
         * </pre>
         *
         * Protobuf type {@code proto.DriverRestProto.FinishDriverRestRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FinishDriverRestRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.DriverRestProto.FinishDriverRestRequest)
                FinishDriverRestRequestOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverRestProto.FinishDriverRestRequest.newBuilder()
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

            // @@protoc_insertion_point(builder_scope:proto.DriverRestProto.FinishDriverRestRequest)
        }
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FinishDriverRestRequest();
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
                    com.google.protobuf.Parser<FinishDriverRestRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (FinishDriverRestRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<FinishDriverRestRequest>(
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


        // @@protoc_insertion_point(class_scope:proto.DriverRestProto.FinishDriverRestRequest)
        private static final FinishDriverRestRequest DEFAULT_INSTANCE;
        static {
            FinishDriverRestRequest defaultInstance = new FinishDriverRestRequest();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    FinishDriverRestRequest.class, defaultInstance);
        }

        public static FinishDriverRestRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<FinishDriverRestRequest> PARSER;

        public static com.google.protobuf.Parser<FinishDriverRestRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface GetDriverRestTypesResponseOrBuilder extends
                                                                 // @@protoc_insertion_point(interface_extends:proto.DriverRestProto.GetDriverRestTypesResponse)
            MessageLiteOrBuilder {

        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        List<pro.valvatra.amelia.proto.DriverRestProto.DriverRestType>
        getTypesList();
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        pro.valvatra.amelia.proto.DriverRestProto.DriverRestType getTypes(int index);
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        int getTypesCount();

    }
    /**
     * <pre>
     * Message containing response for get driver rest types
     * </pre>
     *
     * Protobuf type {@code proto.DriverRestProto.GetDriverRestTypesResponse}
     */
    public static final class GetDriverRestTypesResponse extends
            GeneratedMessageLite<
                    GetDriverRestTypesResponse, GetDriverRestTypesResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:proto.DriverRestProto.GetDriverRestTypesResponse)
            GetDriverRestTypesResponseOrBuilder {
        private GetDriverRestTypesResponse() {
            types_ = emptyProtobufList();
        }
        public static final int TYPES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<pro.valvatra.amelia.proto.DriverRestProto.DriverRestType> types_;
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        @Override
        public List<pro.valvatra.amelia.proto.DriverRestProto.DriverRestType> getTypesList() {
            return types_;
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        public List<? extends pro.valvatra.amelia.proto.DriverRestProto.DriverRestTypeOrBuilder>
        getTypesOrBuilderList() {
            return types_;
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        @Override
        public int getTypesCount() {
            return types_.size();
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        @Override
        public pro.valvatra.amelia.proto.DriverRestProto.DriverRestType getTypes(int index) {
            return types_.get(index);
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        public pro.valvatra.amelia.proto.DriverRestProto.DriverRestTypeOrBuilder getTypesOrBuilder(
                int index) {
            return types_.get(index);
        }
        private void ensureTypesIsMutable() {
            Internal.ProtobufList<pro.valvatra.amelia.proto.DriverRestProto.DriverRestType> tmp = types_;
            if (!tmp.isModifiable()) {
                types_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        private void setTypes(
                int index, pro.valvatra.amelia.proto.DriverRestProto.DriverRestType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.set(index, value);
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        private void addTypes(pro.valvatra.amelia.proto.DriverRestProto.DriverRestType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.add(value);
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        private void addTypes(
                int index, pro.valvatra.amelia.proto.DriverRestProto.DriverRestType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.add(index, value);
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        private void addAllTypes(
                Iterable<? extends pro.valvatra.amelia.proto.DriverRestProto.DriverRestType> values) {
            ensureTypesIsMutable();
            AbstractMessageLite.addAll(
                    values, types_);
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        private void clearTypes() {
            types_ = emptyProtobufList();
        }
        /**
         * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
         */
        private void removeTypes(int index) {
            ensureTypesIsMutable();
            types_.remove(index);
        }

        public static GetDriverRestTypesResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetDriverRestTypesResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetDriverRestTypesResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetDriverRestTypesResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetDriverRestTypesResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GetDriverRestTypesResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetDriverRestTypesResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GetDriverRestTypesResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetDriverRestTypesResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetDriverRestTypesResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetDriverRestTypesResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GetDriverRestTypesResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(GetDriverRestTypesResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * Message containing response for get driver rest types
         * </pre>
         *
         * Protobuf type {@code proto.DriverRestProto.GetDriverRestTypesResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetDriverRestTypesResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.DriverRestProto.GetDriverRestTypesResponse)
                GetDriverRestTypesResponseOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverRestProto.GetDriverRestTypesResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            @Override
            public List<pro.valvatra.amelia.proto.DriverRestProto.DriverRestType> getTypesList() {
                return Collections.unmodifiableList(
                        instance.getTypesList());
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            @Override
            public int getTypesCount() {
                return instance.getTypesCount();
            }/**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            @Override
            public pro.valvatra.amelia.proto.DriverRestProto.DriverRestType getTypes(int index) {
                return instance.getTypes(index);
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder setTypes(
                    int index, pro.valvatra.amelia.proto.DriverRestProto.DriverRestType value) {
                copyOnWrite();
                instance.setTypes(index, value);
                return this;
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder setTypes(
                    int index, pro.valvatra.amelia.proto.DriverRestProto.DriverRestType.Builder builderForValue) {
                copyOnWrite();
                instance.setTypes(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder addTypes(pro.valvatra.amelia.proto.DriverRestProto.DriverRestType value) {
                copyOnWrite();
                instance.addTypes(value);
                return this;
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder addTypes(
                    int index, pro.valvatra.amelia.proto.DriverRestProto.DriverRestType value) {
                copyOnWrite();
                instance.addTypes(index, value);
                return this;
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder addTypes(
                    pro.valvatra.amelia.proto.DriverRestProto.DriverRestType.Builder builderForValue) {
                copyOnWrite();
                instance.addTypes(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder addTypes(
                    int index, pro.valvatra.amelia.proto.DriverRestProto.DriverRestType.Builder builderForValue) {
                copyOnWrite();
                instance.addTypes(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder addAllTypes(
                    Iterable<? extends pro.valvatra.amelia.proto.DriverRestProto.DriverRestType> values) {
                copyOnWrite();
                instance.addAllTypes(values);
                return this;
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder clearTypes() {
                copyOnWrite();
                instance.clearTypes();
                return this;
            }
            /**
             * <code>repeated .proto.DriverRestProto.DriverRestType types = 1;</code>
             */
            public Builder removeTypes(int index) {
                copyOnWrite();
                instance.removeTypes(index);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:proto.DriverRestProto.GetDriverRestTypesResponse)
        }
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetDriverRestTypesResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "types_",
                            pro.valvatra.amelia.proto.DriverRestProto.DriverRestType.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<GetDriverRestTypesResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetDriverRestTypesResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<GetDriverRestTypesResponse>(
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


        // @@protoc_insertion_point(class_scope:proto.DriverRestProto.GetDriverRestTypesResponse)
        private static final GetDriverRestTypesResponse DEFAULT_INSTANCE;
        static {
            GetDriverRestTypesResponse defaultInstance = new GetDriverRestTypesResponse();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    GetDriverRestTypesResponse.class, defaultInstance);
        }

        public static GetDriverRestTypesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetDriverRestTypesResponse> PARSER;

        public static com.google.protobuf.Parser<GetDriverRestTypesResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ActiveDriverRestOrBuilder extends
                                                       // @@protoc_insertion_point(interface_extends:proto.DriverRestProto.ActiveDriverRest)
            MessageLiteOrBuilder {

        /**
         * <code>string address_name = 3;</code>
         * @return The addressName.
         */
        String getAddressName();
        /**
         * <code>string address_name = 3;</code>
         * @return The bytes for addressName.
         */
        ByteString
        getAddressNameBytes();

        /**
         * <code>uint32 duration = 4;</code>
         * @return The duration.
         */
        int getDuration();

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
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         * @return The startedAt.
         */
        Timestamp getStartedAt();

        /**
         * <code>string type_id = 2;</code>
         * @return The typeId.
         */
        String getTypeId();
        /**
         * <code>string type_id = 2;</code>
         * @return The bytes for typeId.
         */
        ByteString
        getTypeIdBytes();

        /**
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         * @return Whether the startedAt field is set.
         */
        boolean hasStartedAt();
    }
    /**
     * <pre>
     * Active driver rest
     * </pre>
     *
     * Protobuf type {@code proto.DriverRestProto.ActiveDriverRest}
     */
    public static final class ActiveDriverRest extends
            GeneratedMessageLite<
                    ActiveDriverRest, ActiveDriverRest.Builder> implements
            // @@protoc_insertion_point(message_implements:proto.DriverRestProto.ActiveDriverRest)
            ActiveDriverRestOrBuilder {
        private ActiveDriverRest() {
            id_ = "";
            typeId_ = "";
            addressName_ = "";
        }
        public static final int ID_FIELD_NUMBER = 1;
        private String id_;
        /**
         * <pre>
         * Unique identifier of driver rest 
         * </pre>
         *
         * <code>string id = 1;</code>
         * @return The id.
         */
        @Override
        public String getId() {
            return id_;
        }
        /**
         * <pre>
         * Unique identifier of driver rest 
         * </pre>
         *
         * <code>string id = 1;</code>
         * @return The bytes for id.
         */
        @Override
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }
        /**
         * <pre>
         * Unique identifier of driver rest 
         * </pre>
         *
         * <code>string id = 1;</code>
         * @param value The id to set.
         */
        private void setId(
                String value) {
            value.getClass();
            id_ = value;
        }
        /**
         * <pre>
         * Unique identifier of driver rest 
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }
        /**
         * <pre>
         * Unique identifier of driver rest 
         * </pre>
         *
         * <code>string id = 1;</code>
         * @param value The bytes for id to set.
         */
        private void setIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            id_ = value.toStringUtf8();

        }

        public static final int TYPE_ID_FIELD_NUMBER = 2;
        private String typeId_;
        /**
         * <pre>
         * Unique identifier of driver rest type
         * </pre>
         *
         * <code>string type_id = 2;</code>
         * @return The typeId.
         */
        @Override
        public String getTypeId() {
            return typeId_;
        }
        /**
         * <pre>
         * Unique identifier of driver rest type
         * </pre>
         *
         * <code>string type_id = 2;</code>
         * @return The bytes for typeId.
         */
        @Override
        public ByteString
        getTypeIdBytes() {
            return ByteString.copyFromUtf8(typeId_);
        }
        /**
         * <pre>
         * Unique identifier of driver rest type
         * </pre>
         *
         * <code>string type_id = 2;</code>
         * @param value The typeId to set.
         */
        private void setTypeId(
                String value) {
            value.getClass();
            typeId_ = value;
        }
        /**
         * <pre>
         * Unique identifier of driver rest type
         * </pre>
         *
         * <code>string type_id = 2;</code>
         */
        private void clearTypeId() {

            typeId_ = getDefaultInstance().getTypeId();
        }
        /**
         * <pre>
         * Unique identifier of driver rest type
         * </pre>
         *
         * <code>string type_id = 2;</code>
         * @param value The bytes for typeId to set.
         */
        private void setTypeIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            typeId_ = value.toStringUtf8();

        }

        public static final int ADDRESS_NAME_FIELD_NUMBER = 3;
        private String addressName_;
        /**
         * <code>string address_name = 3;</code>
         * @return The addressName.
         */
        @Override
        public String getAddressName() {
            return addressName_;
        }
        /**
         * <code>string address_name = 3;</code>
         * @return The bytes for addressName.
         */
        @Override
        public ByteString
        getAddressNameBytes() {
            return ByteString.copyFromUtf8(addressName_);
        }
        /**
         * <code>string address_name = 3;</code>
         * @param value The addressName to set.
         */
        private void setAddressName(
                String value) {
            value.getClass();
            addressName_ = value;
        }
        /**
         * <code>string address_name = 3;</code>
         */
        private void clearAddressName() {

            addressName_ = getDefaultInstance().getAddressName();
        }
        /**
         * <code>string address_name = 3;</code>
         * @param value The bytes for addressName to set.
         */
        private void setAddressNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            addressName_ = value.toStringUtf8();

        }

        public static final int DURATION_FIELD_NUMBER = 4;
        private int duration_;
        /**
         * <code>uint32 duration = 4;</code>
         * @return The duration.
         */
        @Override
        public int getDuration() {
            return duration_;
        }
        /**
         * <code>uint32 duration = 4;</code>
         * @param value The duration to set.
         */
        private void setDuration(int value) {

            duration_ = value;
        }
        /**
         * <code>uint32 duration = 4;</code>
         */
        private void clearDuration() {

            duration_ = 0;
        }

        public static final int STARTED_AT_FIELD_NUMBER = 5;
        private Timestamp startedAt_;
        /**
         * <pre>
         * Datetime when the driver rest was started.
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         */
        @Override
        public boolean hasStartedAt() {
            return startedAt_ != null;
        }
        /**
         * <pre>
         * Datetime when the driver rest was started.
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         * @return The startedAt.
         */
        @Override
        public Timestamp getStartedAt() {
            return startedAt_ == null ? Timestamp.getDefaultInstance() : startedAt_;
        }
        /**
         * <pre>
         * Datetime when the driver rest was started.
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         */
        private void setStartedAt(Timestamp value) {
            value.getClass();
            startedAt_ = value;

        }
        /**
         * <pre>
         * Datetime when the driver rest was started.
         * </pre>
         *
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
         * <pre>
         * Datetime when the driver rest was started.
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         */
        private void clearStartedAt() {  startedAt_ = null;

        }

        public static ActiveDriverRest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ActiveDriverRest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActiveDriverRest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ActiveDriverRest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActiveDriverRest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ActiveDriverRest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActiveDriverRest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ActiveDriverRest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ActiveDriverRest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActiveDriverRest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ActiveDriverRest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ActiveDriverRest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ActiveDriverRest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * Active driver rest
         * </pre>
         *
         * Protobuf type {@code proto.DriverRestProto.ActiveDriverRest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ActiveDriverRest, Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.DriverRestProto.ActiveDriverRest)
                ActiveDriverRestOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverRestProto.ActiveDriverRest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * Unique identifier of driver rest 
             * </pre>
             *
             * <code>string id = 1;</code>
             * @return The id.
             */
            @Override
            public String getId() {
                return instance.getId();
            }
            /**
             * <pre>
             * Unique identifier of driver rest 
             * </pre>
             *
             * <code>string id = 1;</code>
             * @return The bytes for id.
             */
            @Override
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }
            /**
             * <pre>
             * Unique identifier of driver rest 
             * </pre>
             *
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
             * <pre>
             * Unique identifier of driver rest 
             * </pre>
             *
             * <code>string id = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }
            /**
             * <pre>
             * Unique identifier of driver rest 
             * </pre>
             *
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
             * <pre>
             * Unique identifier of driver rest type
             * </pre>
             *
             * <code>string type_id = 2;</code>
             * @return The typeId.
             */
            @Override
            public String getTypeId() {
                return instance.getTypeId();
            }
            /**
             * <pre>
             * Unique identifier of driver rest type
             * </pre>
             *
             * <code>string type_id = 2;</code>
             * @return The bytes for typeId.
             */
            @Override
            public ByteString
            getTypeIdBytes() {
                return instance.getTypeIdBytes();
            }
            /**
             * <pre>
             * Unique identifier of driver rest type
             * </pre>
             *
             * <code>string type_id = 2;</code>
             * @param value The typeId to set.
             * @return This builder for chaining.
             */
            public Builder setTypeId(
                    String value) {
                copyOnWrite();
                instance.setTypeId(value);
                return this;
            }
            /**
             * <pre>
             * Unique identifier of driver rest type
             * </pre>
             *
             * <code>string type_id = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearTypeId() {
                copyOnWrite();
                instance.clearTypeId();
                return this;
            }
            /**
             * <pre>
             * Unique identifier of driver rest type
             * </pre>
             *
             * <code>string type_id = 2;</code>
             * @param value The bytes for typeId to set.
             * @return This builder for chaining.
             */
            public Builder setTypeIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTypeIdBytes(value);
                return this;
            }

            /**
             * <code>string address_name = 3;</code>
             * @return The addressName.
             */
            @Override
            public String getAddressName() {
                return instance.getAddressName();
            }
            /**
             * <code>string address_name = 3;</code>
             * @return The bytes for addressName.
             */
            @Override
            public ByteString
            getAddressNameBytes() {
                return instance.getAddressNameBytes();
            }
            /**
             * <code>string address_name = 3;</code>
             * @param value The addressName to set.
             * @return This builder for chaining.
             */
            public Builder setAddressName(
                    String value) {
                copyOnWrite();
                instance.setAddressName(value);
                return this;
            }
            /**
             * <code>string address_name = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearAddressName() {
                copyOnWrite();
                instance.clearAddressName();
                return this;
            }
            /**
             * <code>string address_name = 3;</code>
             * @param value The bytes for addressName to set.
             * @return This builder for chaining.
             */
            public Builder setAddressNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAddressNameBytes(value);
                return this;
            }

            /**
             * <code>uint32 duration = 4;</code>
             * @return The duration.
             */
            @Override
            public int getDuration() {
                return instance.getDuration();
            }
            /**
             * <code>uint32 duration = 4;</code>
             * @param value The duration to set.
             * @return This builder for chaining.
             */
            public Builder setDuration(int value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }
            /**
             * <code>uint32 duration = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }

            /**
             * <pre>
             * Datetime when the driver rest was started.
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 5;</code>
             */
            @Override
            public boolean hasStartedAt() {
                return instance.hasStartedAt();
            }
            /**
             * <pre>
             * Datetime when the driver rest was started.
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 5;</code>
             * @return The startedAt.
             */
            @Override
            public Timestamp getStartedAt() {
                return instance.getStartedAt();
            }
            /**
             * <pre>
             * Datetime when the driver rest was started.
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 5;</code>
             */
            public Builder setStartedAt(Timestamp value) {
                copyOnWrite();
                instance.setStartedAt(value);
                return this;
            }
            /**
             * <pre>
             * Datetime when the driver rest was started.
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 5;</code>
             */
            public Builder setStartedAt(
                    Timestamp.Builder builderForValue) {
                copyOnWrite();
                instance.setStartedAt(builderForValue.build());
                return this;
            }
            /**
             * <pre>
             * Datetime when the driver rest was started.
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 5;</code>
             */
            public Builder mergeStartedAt(Timestamp value) {
                copyOnWrite();
                instance.mergeStartedAt(value);
                return this;
            }
            /**
             * <pre>
             * Datetime when the driver rest was started.
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 5;</code>
             */
            public Builder clearStartedAt() {  copyOnWrite();
                instance.clearStartedAt();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:proto.DriverRestProto.ActiveDriverRest)
        }
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ActiveDriverRest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "id_",
                            "typeId_",
                            "addressName_",
                            "duration_",
                            "startedAt_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000" +
                                    "\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u000b\u0005\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ActiveDriverRest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActiveDriverRest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ActiveDriverRest>(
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


        // @@protoc_insertion_point(class_scope:proto.DriverRestProto.ActiveDriverRest)
        private static final ActiveDriverRest DEFAULT_INSTANCE;
        static {
            ActiveDriverRest defaultInstance = new ActiveDriverRest();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ActiveDriverRest.class, defaultInstance);
        }

        public static ActiveDriverRest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ActiveDriverRest> PARSER;

        public static com.google.protobuf.Parser<ActiveDriverRest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CreateDriverRestPayloadOrBuilder extends
                                                              // @@protoc_insertion_point(interface_extends:proto.DriverRestProto.CreateDriverRestPayload)
            MessageLiteOrBuilder {

        /**
         * <pre>
         * Driver rest type identifier 
         * </pre>
         *
         * <code>string type_id = 1;</code>
         * @return The typeId.
         */
        String getTypeId();
        /**
         * <pre>
         * Driver rest type identifier 
         * </pre>
         *
         * <code>string type_id = 1;</code>
         * @return The bytes for typeId.
         */
        ByteString
        getTypeIdBytes();

        /**
         * <code>string address_name = 2;</code>
         * @return The addressName.
         */
        String getAddressName();
        /**
         * <code>string address_name = 2;</code>
         * @return The bytes for addressName.
         */
        ByteString
        getAddressNameBytes();
    }
    /**
     * <pre>
     * Message containing the driver rest payload
     * </pre>
     *
     * Protobuf type {@code proto.DriverRestProto.CreateDriverRestPayload}
     */
    public static final class CreateDriverRestPayload extends
            GeneratedMessageLite<
                    CreateDriverRestPayload, CreateDriverRestPayload.Builder> implements
            // @@protoc_insertion_point(message_implements:proto.DriverRestProto.CreateDriverRestPayload)
            CreateDriverRestPayloadOrBuilder {
        private CreateDriverRestPayload() {
            typeId_ = "";
            addressName_ = "";
        }
        public static final int TYPE_ID_FIELD_NUMBER = 1;
        private String typeId_;
        /**
         * <pre>
         * Driver rest type identifier 
         * </pre>
         *
         * <code>string type_id = 1;</code>
         * @return The typeId.
         */
        @Override
        public String getTypeId() {
            return typeId_;
        }
        /**
         * <pre>
         * Driver rest type identifier 
         * </pre>
         *
         * <code>string type_id = 1;</code>
         * @return The bytes for typeId.
         */
        @Override
        public ByteString
        getTypeIdBytes() {
            return ByteString.copyFromUtf8(typeId_);
        }
        /**
         * <pre>
         * Driver rest type identifier 
         * </pre>
         *
         * <code>string type_id = 1;</code>
         * @param value The typeId to set.
         */
        private void setTypeId(
                String value) {
            value.getClass();
            typeId_ = value;
        }
        /**
         * <pre>
         * Driver rest type identifier 
         * </pre>
         *
         * <code>string type_id = 1;</code>
         */
        private void clearTypeId() {

            typeId_ = getDefaultInstance().getTypeId();
        }
        /**
         * <pre>
         * Driver rest type identifier 
         * </pre>
         *
         * <code>string type_id = 1;</code>
         * @param value The bytes for typeId to set.
         */
        private void setTypeIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            typeId_ = value.toStringUtf8();

        }

        public static final int ADDRESS_NAME_FIELD_NUMBER = 2;
        private String addressName_;
        /**
         * <code>string address_name = 2;</code>
         * @return The addressName.
         */
        @Override
        public String getAddressName() {
            return addressName_;
        }
        /**
         * <code>string address_name = 2;</code>
         * @return The bytes for addressName.
         */
        @Override
        public ByteString
        getAddressNameBytes() {
            return ByteString.copyFromUtf8(addressName_);
        }
        /**
         * <code>string address_name = 2;</code>
         * @param value The addressName to set.
         */
        private void setAddressName(
                String value) {
            value.getClass();
            addressName_ = value;
        }
        /**
         * <code>string address_name = 2;</code>
         */
        private void clearAddressName() {

            addressName_ = getDefaultInstance().getAddressName();
        }
        /**
         * <code>string address_name = 2;</code>
         * @param value The bytes for addressName to set.
         */
        private void setAddressNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            addressName_ = value.toStringUtf8();

        }

        public static CreateDriverRestPayload parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CreateDriverRestPayload parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CreateDriverRestPayload parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CreateDriverRestPayload parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CreateDriverRestPayload parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CreateDriverRestPayload parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CreateDriverRestPayload parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CreateDriverRestPayload parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CreateDriverRestPayload parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CreateDriverRestPayload parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CreateDriverRestPayload parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CreateDriverRestPayload parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CreateDriverRestPayload prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * Message containing the driver rest payload
         * </pre>
         *
         * Protobuf type {@code proto.DriverRestProto.CreateDriverRestPayload}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CreateDriverRestPayload, Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.DriverRestProto.CreateDriverRestPayload)
                CreateDriverRestPayloadOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverRestProto.CreateDriverRestPayload.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * Driver rest type identifier 
             * </pre>
             *
             * <code>string type_id = 1;</code>
             * @return The typeId.
             */
            @Override
            public String getTypeId() {
                return instance.getTypeId();
            }
            /**
             * <pre>
             * Driver rest type identifier 
             * </pre>
             *
             * <code>string type_id = 1;</code>
             * @return The bytes for typeId.
             */
            @Override
            public ByteString
            getTypeIdBytes() {
                return instance.getTypeIdBytes();
            }
            /**
             * <pre>
             * Driver rest type identifier 
             * </pre>
             *
             * <code>string type_id = 1;</code>
             * @param value The typeId to set.
             * @return This builder for chaining.
             */
            public Builder setTypeId(
                    String value) {
                copyOnWrite();
                instance.setTypeId(value);
                return this;
            }
            /**
             * <pre>
             * Driver rest type identifier 
             * </pre>
             *
             * <code>string type_id = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearTypeId() {
                copyOnWrite();
                instance.clearTypeId();
                return this;
            }
            /**
             * <pre>
             * Driver rest type identifier 
             * </pre>
             *
             * <code>string type_id = 1;</code>
             * @param value The bytes for typeId to set.
             * @return This builder for chaining.
             */
            public Builder setTypeIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTypeIdBytes(value);
                return this;
            }

            /**
             * <code>string address_name = 2;</code>
             * @return The addressName.
             */
            @Override
            public String getAddressName() {
                return instance.getAddressName();
            }
            /**
             * <code>string address_name = 2;</code>
             * @return The bytes for addressName.
             */
            @Override
            public ByteString
            getAddressNameBytes() {
                return instance.getAddressNameBytes();
            }
            /**
             * <code>string address_name = 2;</code>
             * @param value The addressName to set.
             * @return This builder for chaining.
             */
            public Builder setAddressName(
                    String value) {
                copyOnWrite();
                instance.setAddressName(value);
                return this;
            }
            /**
             * <code>string address_name = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearAddressName() {
                copyOnWrite();
                instance.clearAddressName();
                return this;
            }
            /**
             * <code>string address_name = 2;</code>
             * @param value The bytes for addressName to set.
             * @return This builder for chaining.
             */
            public Builder setAddressNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAddressNameBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:proto.DriverRestProto.CreateDriverRestPayload)
        }
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CreateDriverRestPayload();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "typeId_",
                            "addressName_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<CreateDriverRestPayload> parser = PARSER;
                    if (parser == null) {
                        synchronized (CreateDriverRestPayload.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<CreateDriverRestPayload>(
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


        // @@protoc_insertion_point(class_scope:proto.DriverRestProto.CreateDriverRestPayload)
        private static final CreateDriverRestPayload DEFAULT_INSTANCE;
        static {
            CreateDriverRestPayload defaultInstance = new CreateDriverRestPayload();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    CreateDriverRestPayload.class, defaultInstance);
        }

        public static CreateDriverRestPayload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<CreateDriverRestPayload> PARSER;

        public static com.google.protobuf.Parser<CreateDriverRestPayload> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
