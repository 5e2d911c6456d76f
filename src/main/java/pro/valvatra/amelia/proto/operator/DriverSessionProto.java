package pro.valvatra.amelia.proto.operator;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pro.valvatra.amelia.proto.SessionProto;

/**
 * Protobuf type {@code DriverSessionProto}
 */
public  final class DriverSessionProto extends
        GeneratedMessageLite<
                DriverSessionProto, DriverSessionProto.Builder> implements
        DriverSessionProtoOrBuilder {
    private DriverSessionProto() {
    }

    public static DriverSessionProto parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static DriverSessionProto parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverSessionProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static DriverSessionProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverSessionProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static DriverSessionProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverSessionProto parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static DriverSessionProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverSessionProto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverSessionProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverSessionProto parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static DriverSessionProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DriverSessionProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code DriverSessionProto}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DriverSessionProto, Builder> implements
            DriverSessionProtoOrBuilder {
        // Construct using DriverSessionProto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DriverSessionProto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                };
                String info =
                        "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<DriverSessionProto> parser = PARSER;
                if (parser == null) {
                    synchronized (DriverSessionProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DriverSessionProto>(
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


    private static final pro.valvatra.amelia.proto.operator.DriverSessionProto DEFAULT_INSTANCE;
    static {
        DriverSessionProto defaultInstance = new DriverSessionProto();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                DriverSessionProto.class, defaultInstance);
    }

    public static pro.valvatra.amelia.proto.operator.DriverSessionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DriverSessionProto> PARSER;

    public static com.google.protobuf.Parser<DriverSessionProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();

    }
    public interface ActiveDriverSessionOrBuilder extends MessageLiteOrBuilder {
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
         * <code>repeated SessionImage images = 2;</code>
         */
        List<SessionProto.SessionImage>
        getImagesList();
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        SessionProto.SessionImage getImages(int index);
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        int getImagesCount();
    }
    /**
     * Protobuf type {@code DriverSessionProto.ActiveDriverSession}
     */
    public static final class ActiveDriverSession extends
            GeneratedMessageLite<
                    ActiveDriverSession, ActiveDriverSession.Builder> implements
            ActiveDriverSessionOrBuilder {
        private ActiveDriverSession() {
            id_ = "";
            images_ = emptyProtobufList();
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

        public static final int IMAGES_FIELD_NUMBER = 2;
        private Internal.ProtobufList<SessionProto.SessionImage> images_;
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        @Override
        public List<SessionProto.SessionImage> getImagesList() {
            return images_;
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        public List<? extends SessionProto.SessionImageOrBuilder>
        getImagesOrBuilderList() {
            return images_;
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        @Override
        public int getImagesCount() {
            return images_.size();
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        @Override
        public SessionProto.SessionImage getImages(int index) {
            return images_.get(index);
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        public SessionProto.SessionImageOrBuilder getImagesOrBuilder(
                int index) {
            return images_.get(index);
        }
        private void ensureImagesIsMutable() {
            Internal.ProtobufList<SessionProto.SessionImage> tmp = images_;
            if (!tmp.isModifiable()) {
                images_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        private void setImages(
                int index, SessionProto.SessionImage value) {
            value.getClass();
            ensureImagesIsMutable();
            images_.set(index, value);
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        private void addImages(SessionProto.SessionImage value) {
            value.getClass();
            ensureImagesIsMutable();
            images_.add(value);
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        private void addImages(
                int index, SessionProto.SessionImage value) {
            value.getClass();
            ensureImagesIsMutable();
            images_.add(index, value);
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        private void addAllImages(
                Iterable<? extends SessionProto.SessionImage> values) {
            ensureImagesIsMutable();
            AbstractMessageLite.addAll(
                    values, images_);
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        private void clearImages() {
            images_ = emptyProtobufList();
        }
        /**
         * <code>repeated SessionImage images = 2;</code>
         */
        private void removeImages(int index) {
            ensureImagesIsMutable();
            images_.remove(index);
        }

        public static ActiveDriverSession parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ActiveDriverSession parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActiveDriverSession parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ActiveDriverSession parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActiveDriverSession parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ActiveDriverSession parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ActiveDriverSession parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ActiveDriverSession parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ActiveDriverSession parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ActiveDriverSession parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ActiveDriverSession parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ActiveDriverSession parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ActiveDriverSession prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code DriverSessionProto.ActiveDriverSession}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ActiveDriverSession, Builder> implements
                ActiveDriverSessionOrBuilder {
            // Construct using DriverSessionProto.ActiveDriverSession.newBuilder()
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
             * <code>repeated SessionImage images = 2;</code>
             */
            @Override
            public List<SessionProto.SessionImage> getImagesList() {
                return java.util.Collections.unmodifiableList(
                        instance.getImagesList());
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            @Override
            public int getImagesCount() {
                return instance.getImagesCount();
            }/**
             * <code>repeated SessionImage images = 2;</code>
             */
            @Override
            public SessionProto.SessionImage getImages(int index) {
                return instance.getImages(index);
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder setImages(
                    int index, SessionProto.SessionImage value) {
                copyOnWrite();
                instance.setImages(index, value);
                return this;
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder setImages(
                    int index, SessionProto.SessionImage.Builder builderForValue) {
                copyOnWrite();
                instance.setImages(index,
                        builderForValue.build());
                return this;
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder addImages(SessionProto.SessionImage value) {
                copyOnWrite();
                instance.addImages(value);
                return this;
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder addImages(
                    int index, SessionProto.SessionImage value) {
                copyOnWrite();
                instance.addImages(index, value);
                return this;
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder addImages(
                    SessionProto.SessionImage.Builder builderForValue) {
                copyOnWrite();
                instance.addImages(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder addImages(
                    int index, SessionProto.SessionImage.Builder builderForValue) {
                copyOnWrite();
                instance.addImages(index,
                        builderForValue.build());
                return this;
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder addAllImages(
                    Iterable<? extends SessionProto.SessionImage> values) {
                copyOnWrite();
                instance.addAllImages(values);
                return this;
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder clearImages() {
                copyOnWrite();
                instance.clearImages();
                return this;
            }
            /**
             * <code>repeated SessionImage images = 2;</code>
             */
            public Builder removeImages(int index) {
                copyOnWrite();
                instance.removeImages(index);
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
                    return new ActiveDriverSession();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "id_",
                            "images_",
                            SessionProto.SessionImage.class,
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002" +
                                    "\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ActiveDriverSession> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActiveDriverSession.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ActiveDriverSession>(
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


        private static final pro.valvatra.amelia.proto.operator.DriverSessionProto.ActiveDriverSession DEFAULT_INSTANCE;
        static {
            ActiveDriverSession defaultInstance = new ActiveDriverSession();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ActiveDriverSession.class, defaultInstance);
        }

        public static pro.valvatra.amelia.proto.operator.DriverSessionProto.ActiveDriverSession getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ActiveDriverSession> PARSER;

        public static com.google.protobuf.Parser<ActiveDriverSession> parser() {
            return DEFAULT_INSTANCE.getParserForType();

        }
    }


}
