package pro.valvatra.amelia.proto.operator;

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

import pro.valvatra.amelia.proto.DriverRestProto.DriverRestType;
import pro.valvatra.amelia.proto.DriverRestProto.DriverRestTypeOrBuilder;

public final class DriverRestProto extends GeneratedMessageLite<
        DriverRestProto, DriverRestProto.Builder> implements DriverRestProtoOrBuilder {

    private DriverRestProto() {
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

    public static DriverRestProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverRestProto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRestProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverRestProto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRestProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DriverRestProto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DriverRestProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<
            DriverRestProto, Builder> implements DriverRestProtoOrBuilder {
        // Construct using pro.valvatra.amelia.proto.operator.DriverRestProto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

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

    // @@protoc_insertion_point(class_scope:pro.valvatra.amelia.proto.operator.DriverRestProto)
    private static final DriverRestProto DEFAULT_INSTANCE;

    static {
        DriverRestProto defaultInstance = new DriverRestProto();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                DriverRestProto.class, defaultInstance);
    }

    private static volatile Parser<DriverRestProto> PARSER;

    public static Parser<DriverRestProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class GetDriverRestTypesResponse extends
            GeneratedMessageLite<
                    GetDriverRestTypesResponse, GetDriverRestTypesResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.GetDriverRestTypesResponse)
            GetDriverRestTypesResponseOrBuilder {
        private GetDriverRestTypesResponse() {
            types_ = emptyProtobufList();
        }

        public static final int TYPES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<DriverRestType> types_;

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        @Override
        public java.util.List<DriverRestType> getTypesList() {
            return types_;
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        public java.util.List<? extends DriverRestTypeOrBuilder>
        getTypesOrBuilderList() {
            return types_;
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        @Override
        public int getTypesCount() {
            return types_.size();
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        @Override
        public DriverRestType getTypes(int index) {
            return types_.get(index);
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        public DriverRestTypeOrBuilder getTypesOrBuilder(
                int index) {
            return types_.get(index);
        }

        private void ensureTypesIsMutable() {
            Internal.ProtobufList<DriverRestType> tmp = types_;
            if (!tmp.isModifiable()) {
                types_ =
                        GeneratedMessageLite.mutableCopy(tmp);

            }
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        private void setTypes(
                int index, DriverRestType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.set(index, value);
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        private void addTypes(DriverRestType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.add(value);
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        private void addTypes(
                int index, DriverRestType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.add(index, value);
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        private void addAllTypes(
                Iterable<? extends DriverRestType> values) {
            ensureTypesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, types_);
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        private void clearTypes() {
            types_ = emptyProtobufList();
        }

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
         * Protobuf type {@code pro.valvatra.amelia.proto.operator.DriverRestProto.GetDriverRestTypesResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetDriverRestTypesResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.GetDriverRestTypesResponse)
                GetDriverRestTypesResponseOrBuilder {
            // Construct using pro.valvatra.amelia.proto.operator.DriverRestProto.GetDriverRestTypesResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            @Override
            public java.util.List<DriverRestType> getTypesList() {
                return java.util.Collections.unmodifiableList(
                        instance.getTypesList());
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            @Override
            public int getTypesCount() {
                return instance.getTypesCount();
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            @Override
            public DriverRestType getTypes(int index) {
                return instance.getTypes(index);
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder setTypes(
                    int index, DriverRestType value) {
                copyOnWrite();
                instance.setTypes(index, value);
                return this;
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder setTypes(
                    int index, DriverRestType.Builder builderForValue) {
                copyOnWrite();
                instance.setTypes(index,
                        builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder addTypes(DriverRestType value) {
                copyOnWrite();
                instance.addTypes(value);
                return this;
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder addTypes(
                    int index, DriverRestType value) {
                copyOnWrite();
                instance.addTypes(index, value);
                return this;
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder addTypes(
                    DriverRestType.Builder builderForValue) {
                copyOnWrite();
                instance.addTypes(builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder addTypes(
                    int index, DriverRestType.Builder builderForValue) {
                copyOnWrite();
                instance.addTypes(index,
                        builderForValue.build());
                return this;
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder addAllTypes(
                    Iterable<? extends DriverRestType> values) {
                copyOnWrite();
                instance.addAllTypes(values);
                return this;
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder clearTypes() {
                copyOnWrite();
                instance.clearTypes();
                return this;
            }

            /**
             * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
             */
            public Builder removeTypes(int index) {
                copyOnWrite();
                instance.removeTypes(index);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.GetDriverRestTypesResponse)
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetDriverRestTypesResponse();
                }
                case NEW_BUILDER: {
                    return new GetDriverRestTypesResponse.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "types_",
                            DriverRestType.class,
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


        // @@protoc_insertion_point(class_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.GetDriverRestTypesResponse)
        private static final GetDriverRestTypesResponse DEFAULT_INSTANCE;

        static {
            GetDriverRestTypesResponse defaultInstance = new GetDriverRestTypesResponse();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    GetDriverRestTypesResponse.class, defaultInstance);
        }

        private static volatile Parser<GetDriverRestTypesResponse> PARSER;

        public static GetDriverRestTypesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetDriverRestTypesResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface GetDriverRestTypesResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:pro.valvatra.amelia.proto.operator.DriverRestProto.GetDriverRestTypesResponse)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        java.util.List<DriverRestType>
        getTypesList();

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        DriverRestType getTypes(int index);

        /**
         * <code>repeated .pro.valvatra.amelia.proto.DriverRestType types = 1;</code>
         */
        int getTypesCount();
    }

    public static final class StartDriverRestRequest extends
            GeneratedMessageLite<
                    StartDriverRestRequest, StartDriverRestRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestRequest)
            StartDriverRestRequestOrBuilder {
        private StartDriverRestRequest() {
        }

        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private String requestId_ = "";

        /**
         * <code>string request_id = 1;</code>
         */
        @Override
        public String getRequestId() {
            return requestId_;
        }

        /**
         * <code>string request_id = 1;</code>
         */
        @Override
        public ByteString
        getRequestIdBytes() {
            return ByteString.copyFromUtf8(requestId_);
        }

        /**
         * <code>string request_id = 1;</code>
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
         * Сообщение запроса на запуск
         * </pre>
         * <p>
         * Protobuf type {@code pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StartDriverRestRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestRequest)
                StartDriverRestRequestOrBuilder {
            // Construct using pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string request_id = 1;</code>
             */
            @Override
            public String getRequestId() {
                return instance.getRequestId();
            }

            /**
             * <code>string request_id = 1;</code>
             */
            @Override
            public ByteString
            getRequestIdBytes() {
                return instance.getRequestIdBytes();
            }

            /**
             * <code>string request_id = 1;</code>
             */
            public Builder setRequestId(
                    String value) {
                copyOnWrite();
                instance.setRequestId(value);
                return this;
            }

            /**
             * <code>string request_id = 1;</code>
             */
            public Builder clearRequestId() {
                copyOnWrite();
                instance.clearRequestId();
                return this;
            }

            /**
             * <code>string request_id = 1;</code>
             */
            public Builder setRequestIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRequestIdBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestRequest)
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
                    return new StartDriverRestRequest.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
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


        // @@protoc_insertion_point(class_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestRequest)
        private static final StartDriverRestRequest DEFAULT_INSTANCE;

        static {
            StartDriverRestRequest defaultInstance = new StartDriverRestRequest();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    StartDriverRestRequest.class, defaultInstance);
        }

        private static volatile Parser<StartDriverRestRequest> PARSER;

        public static StartDriverRestRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StartDriverRestRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface StartDriverRestRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestRequest)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string request_id = 1;</code>
         */
        String getRequestId();

        /**
         * <code>string request_id = 1;</code>
         */
        ByteString
        getRequestIdBytes();
    }

    public static final class StartDriverRestResponse extends
            GeneratedMessageLite<
                    StartDriverRestResponse, StartDriverRestResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestResponse)
            StartDriverRestResponseOrBuilder {
        private StartDriverRestResponse() {
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_ = "";

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
         * Protobuf type {@code pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StartDriverRestResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestResponse)
                StartDriverRestResponseOrBuilder {
            // Construct using pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            @Override
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestResponse)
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
                    return new StartDriverRestResponse.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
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


        // @@protoc_insertion_point(class_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestResponse)
        private static final StartDriverRestResponse DEFAULT_INSTANCE;

        static {
            StartDriverRestResponse defaultInstance = new StartDriverRestResponse();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    StartDriverRestResponse.class, defaultInstance);
        }

        private static volatile Parser<StartDriverRestResponse> PARSER;

        public static StartDriverRestResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StartDriverRestResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface StartDriverRestResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:pro.valvatra.amelia.proto.operator.DriverRestProto.StartDriverRestResponse)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();

        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();
    }

    public static final class FinishDriverRestRequest extends
            GeneratedMessageLite<
                    FinishDriverRestRequest, FinishDriverRestRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.FinishDriverRestRequest)
            FinishDriverRestRequestOrBuilder {
        private FinishDriverRestRequest() {
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_ = "";

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
         * Сообщение запроса на остановку
         * </pre>
         * <p>
         * Protobuf type {@code pro.valvatra.amelia.proto.operator.DriverRestProto.FinishDriverRestRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FinishDriverRestRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.FinishDriverRestRequest)
                FinishDriverRestRequestOrBuilder {
            // Construct using pro.valvatra.amelia.proto.operator.DriverRestProto.FinishDriverRestRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            @Override
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.FinishDriverRestRequest)
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FinishDriverRestRequest();
                }
                case NEW_BUILDER: {
                    return new FinishDriverRestRequest.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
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


        // @@protoc_insertion_point(class_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.FinishDriverRestRequest)
        private static final FinishDriverRestRequest DEFAULT_INSTANCE;

        static {
            FinishDriverRestRequest defaultInstance = new FinishDriverRestRequest();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    FinishDriverRestRequest.class, defaultInstance);
        }

        private static volatile Parser<FinishDriverRestRequest> PARSER;

        public static FinishDriverRestRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FinishDriverRestRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FinishDriverRestRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:pro.valvatra.amelia.proto.operator.DriverRestProto.FinishDriverRestRequest)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();

        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();
    }

    public static final class ActiveDriverRest extends
            GeneratedMessageLite<
                    ActiveDriverRest, ActiveDriverRest.Builder> implements
            // @@protoc_insertion_point(message_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.ActiveDriverRest)
            ActiveDriverRestOrBuilder {
        private ActiveDriverRest() {
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_ = "";

        /**
         * <pre>
         * Идентификатор
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        @Override
        public String getId() {
            return id_;
        }

        /**
         * <pre>
         * Идентификатор
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <pre>
         * Идентификатор
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        private void setId(
                String value) {
            value.getClass();
            id_ = value;
        }

        /**
         * <pre>
         * Идентификатор
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * <pre>
         * Идентификатор
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        private void setIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            id_ = value.toStringUtf8();

        }

        public static final int REQUEST_ID_FIELD_NUMBER = 2;
        private String requestId_ = "";

        /**
         * <pre>/**
         *  Идентификатор запроса
         * </pre>
         *
         * <code>string request_id = 2;</code>
         */
        @Override
        public String getRequestId() {
            return requestId_;
        }

        /**
         * <pre>/**
         *  Идентификатор запроса
         * </pre>
         *
         * <code>string request_id = 2;</code>
         */
        @Override
        public ByteString
        getRequestIdBytes() {
            return ByteString.copyFromUtf8(requestId_);
        }

        /**
         * <pre>/**
         *  Идентификатор запроса
         * </pre>
         *
         * <code>string request_id = 2;</code>
         */
        private void setRequestId(
                String value) {
            value.getClass();
            requestId_ = value;
        }

        /**
         * <pre>/**
         *  Идентификатор запроса
         * </pre>
         *
         * <code>string request_id = 2;</code>
         */
        private void clearRequestId() {

            requestId_ = getDefaultInstance().getRequestId();
        }

        /**
         * <pre>/**
         *  Идентификатор запроса
         * </pre>
         *
         * <code>string request_id = 2;</code>
         */
        private void setRequestIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            requestId_ = value.toStringUtf8();

        }

        public static final int TYPE_ID_FIELD_NUMBER = 3;
        private String typeId_ = "";

        /**
         * <pre>
         * Идентификатор типа
         * </pre>
         *
         * <code>string type_id = 3;</code>
         */
        @Override
        public String getTypeId() {
            return typeId_;
        }

        /**
         * <pre>
         * Идентификатор типа
         * </pre>
         *
         * <code>string type_id = 3;</code>
         */
        @Override
        public ByteString
        getTypeIdBytes() {
            return ByteString.copyFromUtf8(typeId_);
        }

        /**
         * <pre>
         * Идентификатор типа
         * </pre>
         *
         * <code>string type_id = 3;</code>
         */
        private void setTypeId(
                String value) {
            value.getClass();
            typeId_ = value;
        }

        /**
         * <pre>
         * Идентификатор типа
         * </pre>
         *
         * <code>string type_id = 3;</code>
         */
        private void clearTypeId() {

            typeId_ = getDefaultInstance().getTypeId();
        }

        /**
         * <pre>
         * Идентификатор типа
         * </pre>
         *
         * <code>string type_id = 3;</code>
         */
        private void setTypeIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            typeId_ = value.toStringUtf8();

        }

        public static final int ADDRESS_NAME_FIELD_NUMBER = 4;
        private String addressName_ = "";

        /**
         * <pre>
         * Наименование адреса
         * </pre>
         *
         * <code>string address_name = 4;</code>
         */
        @Override
        public String getAddressName() {
            return addressName_;
        }

        /**
         * <pre>
         * Наименование адреса
         * </pre>
         *
         * <code>string address_name = 4;</code>
         */
        @Override
        public ByteString
        getAddressNameBytes() {
            return ByteString.copyFromUtf8(addressName_);
        }

        /**
         * <pre>
         * Наименование адреса
         * </pre>
         *
         * <code>string address_name = 4;</code>
         */
        private void setAddressName(
                String value) {
            value.getClass();
            addressName_ = value;
        }

        /**
         * <pre>
         * Наименование адреса
         * </pre>
         *
         * <code>string address_name = 4;</code>
         */
        private void clearAddressName() {

            addressName_ = getDefaultInstance().getAddressName();
        }

        /**
         * <pre>
         * Наименование адреса
         * </pre>
         *
         * <code>string address_name = 4;</code>
         */
        private void setAddressNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            addressName_ = value.toStringUtf8();

        }

        public static final int DURATION_FIELD_NUMBER = 5;
        private int duration_;

        /**
         * <code>int32 duration = 5;</code>
         */
        @Override
        public int getDuration() {
            return duration_;
        }

        /**
         * <code>int32 duration = 5;</code>
         */
        private void setDuration(int value) {

            duration_ = value;
        }

        /**
         * <code>int32 duration = 5;</code>
         */
        private void clearDuration() {

            duration_ = 0;
        }

        public static final int STARTED_AT_FIELD_NUMBER = 6;
        private com.google.protobuf.Timestamp startedAt_;

        /**
         * <pre>
         * Время запуска
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 6;</code>
         */
        @Override
        public boolean hasStartedAt() {
            return startedAt_ != null;
        }

        /**
         * <pre>
         * Время запуска
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 6;</code>
         */
        @Override
        public com.google.protobuf.Timestamp getStartedAt() {
            return startedAt_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : startedAt_;
        }

        /**
         * <pre>
         * Время запуска
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 6;</code>
         */
        private void setStartedAt(com.google.protobuf.Timestamp value) {
            value.getClass();
            startedAt_ = value;

        }

        /**
         * <pre>
         * Время запуска
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 6;</code>
         */
        private void mergeStartedAt(com.google.protobuf.Timestamp value) {
            value.getClass();
            if (startedAt_ != null &&
                    startedAt_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
                startedAt_ =
                        com.google.protobuf.Timestamp.newBuilder(startedAt_).mergeFrom(value).buildPartial();
            } else {
                startedAt_ = value;
            }

        }

        /**
         * <pre>
         * Время запуска
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 6;</code>
         */
        private void clearStartedAt() {
            startedAt_ = null;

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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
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
         * Protobuf type {@code pro.valvatra.amelia.proto.operator.DriverRestProto.ActiveDriverRest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ActiveDriverRest, Builder> implements
                // @@protoc_insertion_point(builder_implements:pro.valvatra.amelia.proto.operator.DriverRestProto.ActiveDriverRest)
                ActiveDriverRestOrBuilder {
            // Construct using pro.valvatra.amelia.proto.operator.DriverRestProto.ActiveDriverRest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * Идентификатор
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            @Override
            public String getId() {
                return instance.getId();
            }

            /**
             * <pre>
             * Идентификатор
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <pre>
             * Идентификатор
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <pre>
             * Идентификатор
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <pre>
             * Идентификатор
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }


            /**
             * <pre>/**
             *  Идентификатор запроса
             * </pre>
             *
             * <code>string request_id = 2;</code>
             */
            @Override
            public String getRequestId() {
                return instance.getRequestId();
            }

            /**
             * <pre>/**
             *  Идентификатор запроса
             * </pre>
             *
             * <code>string request_id = 2;</code>
             */
            @Override
            public ByteString
            getRequestIdBytes() {
                return instance.getRequestIdBytes();
            }

            /**
             * <pre>/**
             *  Идентификатор запроса
             * </pre>
             *
             * <code>string request_id = 2;</code>
             */
            public Builder setRequestId(
                    String value) {
                copyOnWrite();
                instance.setRequestId(value);
                return this;
            }

            /**
             * <pre>/**
             *  Идентификатор запроса
             * </pre>
             *
             * <code>string request_id = 2;</code>
             */
            public Builder clearRequestId() {
                copyOnWrite();
                instance.clearRequestId();
                return this;
            }

            /**
             * <pre>/**
             *  Идентификатор запроса
             * </pre>
             *
             * <code>string request_id = 2;</code>
             */
            public Builder setRequestIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRequestIdBytes(value);
                return this;
            }


            /**
             * <pre>
             * Идентификатор типа
             * </pre>
             *
             * <code>string type_id = 3;</code>
             */
            @Override
            public String getTypeId() {
                return instance.getTypeId();
            }

            /**
             * <pre>
             * Идентификатор типа
             * </pre>
             *
             * <code>string type_id = 3;</code>
             */
            @Override
            public ByteString
            getTypeIdBytes() {
                return instance.getTypeIdBytes();
            }

            /**
             * <pre>
             * Идентификатор типа
             * </pre>
             *
             * <code>string type_id = 3;</code>
             */
            public Builder setTypeId(
                    String value) {
                copyOnWrite();
                instance.setTypeId(value);
                return this;
            }

            /**
             * <pre>
             * Идентификатор типа
             * </pre>
             *
             * <code>string type_id = 3;</code>
             */
            public Builder clearTypeId() {
                copyOnWrite();
                instance.clearTypeId();
                return this;
            }

            /**
             * <pre>
             * Идентификатор типа
             * </pre>
             *
             * <code>string type_id = 3;</code>
             */
            public Builder setTypeIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTypeIdBytes(value);
                return this;
            }


            /**
             * <pre>
             * Наименование адреса
             * </pre>
             *
             * <code>string address_name = 4;</code>
             */
            @Override
            public String getAddressName() {
                return instance.getAddressName();
            }

            /**
             * <pre>
             * Наименование адреса
             * </pre>
             *
             * <code>string address_name = 4;</code>
             */
            @Override
            public ByteString
            getAddressNameBytes() {
                return instance.getAddressNameBytes();
            }

            /**
             * <pre>
             * Наименование адреса
             * </pre>
             *
             * <code>string address_name = 4;</code>
             */
            public Builder setAddressName(
                    String value) {
                copyOnWrite();
                instance.setAddressName(value);
                return this;
            }

            /**
             * <pre>
             * Наименование адреса
             * </pre>
             *
             * <code>string address_name = 4;</code>
             */
            public Builder clearAddressName() {
                copyOnWrite();
                instance.clearAddressName();
                return this;
            }

            /**
             * <pre>
             * Наименование адреса
             * </pre>
             *
             * <code>string address_name = 4;</code>
             */
            public Builder setAddressNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAddressNameBytes(value);
                return this;
            }


            /**
             * <code>int32 duration = 5;</code>
             */
            @Override
            public int getDuration() {
                return instance.getDuration();
            }

            /**
             * <code>int32 duration = 5;</code>
             */
            public Builder setDuration(int value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }

            /**
             * <code>int32 duration = 5;</code>
             */
            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }


            /**
             * <pre>
             * Время запуска
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 6;</code>
             */
            @Override
            public boolean hasStartedAt() {
                return instance.hasStartedAt();
            }

            /**
             * <pre>
             * Время запуска
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 6;</code>
             */
            @Override
            public com.google.protobuf.Timestamp getStartedAt() {
                return instance.getStartedAt();
            }

            /**
             * <pre>
             * Время запуска
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 6;</code>
             */
            public Builder setStartedAt(com.google.protobuf.Timestamp value) {
                copyOnWrite();
                instance.setStartedAt(value);
                return this;
            }

            /**
             * <pre>
             * Время запуска
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 6;</code>
             */
            public Builder setStartedAt(
                    com.google.protobuf.Timestamp.Builder builderForValue) {
                copyOnWrite();
                instance.setStartedAt(builderForValue.build());
                return this;
            }

            /**
             * <pre>
             * Время запуска
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 6;</code>
             */
            public Builder mergeStartedAt(com.google.protobuf.Timestamp value) {
                copyOnWrite();
                instance.mergeStartedAt(value);
                return this;
            }

            /**
             * <pre>
             * Время запуска
             * </pre>
             *
             * <code>.google.protobuf.Timestamp started_at = 6;</code>
             */
            public Builder clearStartedAt() {
                copyOnWrite();
                instance.clearStartedAt();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.ActiveDriverRest)
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ActiveDriverRest();
                }
                case NEW_BUILDER: {
                    return new ActiveDriverRest.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "id_",
                            "requestId_",
                            "typeId_",
                            "addressName_",
                            "duration_",
                            "startedAt_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u000b\u0006\t";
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


        // @@protoc_insertion_point(class_scope:pro.valvatra.amelia.proto.operator.DriverRestProto.ActiveDriverRest)
        private static final ActiveDriverRest DEFAULT_INSTANCE;

        static {
            ActiveDriverRest defaultInstance = new ActiveDriverRest();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ActiveDriverRest.class, defaultInstance);
        }

        private static volatile Parser<ActiveDriverRest> PARSER;

        public static ActiveDriverRest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ActiveDriverRest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ActiveDriverRestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:pro.valvatra.amelia.proto.operator.DriverRestProto.ActiveDriverRest)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * Идентификатор
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        String getId();

        /**
         * <pre>
         * Идентификатор
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <pre>/**
         *  Идентификатор запроса
         * </pre>
         *
         * <code>string request_id = 2;</code>
         */
        String getRequestId();

        /**
         * <pre>/**
         *  Идентификатор запроса
         * </pre>
         *
         * <code>string request_id = 2;</code>
         */
        ByteString
        getRequestIdBytes();

        /**
         * <pre>
         * Идентификатор типа
         * </pre>
         *
         * <code>string type_id = 3;</code>
         */
        String getTypeId();

        /**
         * <pre>
         * Идентификатор типа
         * </pre>
         *
         * <code>string type_id = 3;</code>
         */
        ByteString
        getTypeIdBytes();

        /**
         * <pre>
         * Наименование адреса
         * </pre>
         *
         * <code>string address_name = 4;</code>
         */
        String getAddressName();

        /**
         * <pre>
         * Наименование адреса
         * </pre>
         *
         * <code>string address_name = 4;</code>
         */
        ByteString
        getAddressNameBytes();

        /**
         * <code>int32 duration = 5;</code>
         */
        int getDuration();

        /**
         * <pre>
         * Время запуска
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 6;</code>
         */
        boolean hasStartedAt();

        /**
         * <pre>
         * Время запуска
         * </pre>
         *
         * <code>.google.protobuf.Timestamp started_at = 6;</code>
         */
        com.google.protobuf.Timestamp getStartedAt();
    }

}
