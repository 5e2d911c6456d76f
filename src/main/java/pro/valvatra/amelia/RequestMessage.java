package pro.valvatra.amelia;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code pro.valvatra.amelia.RequestMessage}
 */
public final class RequestMessage extends
        com.google.protobuf.GeneratedMessageLite<
                RequestMessage, RequestMessage.Builder> implements
        RequestMessageOrBuilder {
    private RequestMessage() {
        id_ = "";
        path_ = "";
        properties_ = emptyProtobufList();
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

    public static final int PATH_FIELD_NUMBER = 2;
    private String path_;
    /**
     * <code>string path = 2;</code>
     * @return The path.
     */
    @Override
    public String getPath() {
        return path_;
    }
    /**
     * <code>string path = 2;</code>
     * @return The bytes for path.
     */
    @Override
    public com.google.protobuf.ByteString
    getPathBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(path_);
    }
    /**
     * <code>string path = 2;</code>
     * @param value The path to set.
     */
    private void setPath(
            String value) {
        value.getClass();
        path_ = value;
    }
    /**
     * <code>string path = 2;</code>
     */
    private void clearPath() {

        path_ = getDefaultInstance().getPath();
    }
    /**
     * <code>string path = 2;</code>
     * @param value The bytes for path to set.
     */
    private void setPathBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        path_ = value.toStringUtf8();

    }

    public static final int PROPERTIES_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<MessageProperty> properties_;
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    @Override
    public List<MessageProperty> getPropertiesList() {
        return properties_;
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    public List<? extends MessagePropertyOrBuilder>
    getPropertiesOrBuilderList() {
        return properties_;
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    @Override
    public int getPropertiesCount() {
        return properties_.size();
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    @Override
    public MessageProperty getProperties(int index) {
        return properties_.get(index);
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    public MessagePropertyOrBuilder getPropertiesOrBuilder(
            int index) {
        return properties_.get(index);
    }
    private void ensurePropertiesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<MessageProperty> tmp = properties_;
        if (!tmp.isModifiable()) {
            properties_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    private void setProperties(
            int index, MessageProperty value) {
        value.getClass();
        ensurePropertiesIsMutable();
        properties_.set(index, value);
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    private void addProperties(MessageProperty value) {
        value.getClass();
        ensurePropertiesIsMutable();
        properties_.add(value);
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    private void addProperties(
            int index, MessageProperty value) {
        value.getClass();
        ensurePropertiesIsMutable();
        properties_.add(index, value);
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    private void addAllProperties(
            Iterable<? extends MessageProperty> values) {
        ensurePropertiesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, properties_);
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    private void clearProperties() {
        properties_ = emptyProtobufList();
    }
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    private void removeProperties(int index) {
        ensurePropertiesIsMutable();
        properties_.remove(index);
    }

    public static final int BODY_FIELD_NUMBER = 4;
    private com.google.protobuf.Any body_;
    /**
     * <code>.google.protobuf.Any body = 4;</code>
     */
    @Override
    public boolean hasBody() {
        return body_ != null;
    }
    /**
     * <code>.google.protobuf.Any body = 4;</code>
     */
    @Override
    public com.google.protobuf.Any getBody() {
        return body_ == null ? com.google.protobuf.Any.getDefaultInstance() : body_;
    }
    /**
     * <code>.google.protobuf.Any body = 4;</code>
     */
    private void setBody(com.google.protobuf.Any value) {
        value.getClass();
        body_ = value;
    }
    /**
     * <code>.google.protobuf.Any body = 4;</code>
     */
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
     * <code>.google.protobuf.Any body = 4;</code>
     */
    private void clearBody() {  body_ = null;
    }

    public static RequestMessage parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RequestMessage parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RequestMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RequestMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RequestMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RequestMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RequestMessage parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static RequestMessage parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RequestMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RequestMessage parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RequestMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static RequestMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RequestMessage.Builder newBuilder() {
        return (RequestMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static RequestMessage.Builder newBuilder(RequestMessage prototype) {
        return (RequestMessage.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code pro.valvatra.amelia.RequestMessage}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    RequestMessage, RequestMessage.Builder> implements
            RequestMessageOrBuilder {
        // Construct using pro.valvatra.amelia.RequestMessage.newBuilder()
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

        /**
         * <code>string path = 2;</code>
         * @return The path.
         */
        @Override
        public String getPath() {
            return instance.getPath();
        }
        /**
         * <code>string path = 2;</code>
         * @return The bytes for path.
         */
        @Override
        public com.google.protobuf.ByteString
        getPathBytes() {
            return instance.getPathBytes();
        }
        /**
         * <code>string path = 2;</code>
         * @param value The path to set.
         * @return This builder for chaining.
         */
        public Builder setPath(
                String value) {
            copyOnWrite();
            instance.setPath(value);
            return this;
        }
        /**
         * <code>string path = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearPath() {
            copyOnWrite();
            instance.clearPath();
            return this;
        }
        /**
         * <code>string path = 2;</code>
         * @param value The bytes for path to set.
         * @return This builder for chaining.
         */
        public Builder setPathBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPathBytes(value);
            return this;
        }

        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        @Override
        public List<MessageProperty> getPropertiesList() {
            return java.util.Collections.unmodifiableList(
                    instance.getPropertiesList());
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        @Override
        public int getPropertiesCount() {
            return instance.getPropertiesCount();
        }/**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        @Override
        public MessageProperty getProperties(int index) {
            return instance.getProperties(index);
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder setProperties(
                int index, MessageProperty value) {
            copyOnWrite();
            instance.setProperties(index, value);
            return this;
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder setProperties(
                int index, MessageProperty.Builder builderForValue) {
            copyOnWrite();
            instance.setProperties(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder addProperties(MessageProperty value) {
            copyOnWrite();
            instance.addProperties(value);
            return this;
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder addProperties(
                int index, MessageProperty value) {
            copyOnWrite();
            instance.addProperties(index, value);
            return this;
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder addProperties(
                MessageProperty.Builder builderForValue) {
            copyOnWrite();
            instance.addProperties(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder addProperties(
                int index, MessageProperty.Builder builderForValue) {
            copyOnWrite();
            instance.addProperties(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder addAllProperties(
                Iterable<? extends MessageProperty> values) {
            copyOnWrite();
            instance.addAllProperties(values);
            return this;
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder clearProperties() {
            copyOnWrite();
            instance.clearProperties();
            return this;
        }
        /**
         * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
         */
        public Builder removeProperties(int index) {
            copyOnWrite();
            instance.removeProperties(index);
            return this;
        }

        /**
         * <code>.google.protobuf.Any body = 4;</code>
         */
        @Override
        public boolean hasBody() {
            return instance.hasBody();
        }
        /**
         * <code>.google.protobuf.Any body = 4;</code>
         */
        @Override
        public com.google.protobuf.Any getBody() {
            return instance.getBody();
        }
        /**
         * <code>.google.protobuf.Any body = 4;</code>
         */
        public Builder setBody(com.google.protobuf.Any value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Any body = 4;</code>
         */
        public Builder setBody(
                com.google.protobuf.Any.Builder builderForValue) {
            copyOnWrite();
            instance.setBody(builderForValue.build());
            return this;
        }
        /**
         * <code>.google.protobuf.Any body = 4;</code>
         */
        public Builder mergeBody(com.google.protobuf.Any value) {
            copyOnWrite();
            instance.mergeBody(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Any body = 4;</code>
         */
        public Builder clearBody() {
            copyOnWrite();
            instance.clearBody();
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
                return new RequestMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "id_",
                        "path_",
                        "properties_",
                        MessageProperty.class,
                        "body_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000" +
                                "\u0001\u0208\u0002\u0208\u0003\u001b\u0004\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<RequestMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RequestMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<RequestMessage>(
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


    private static final RequestMessage DEFAULT_INSTANCE;
    static {
        RequestMessage defaultInstance = new RequestMessage();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                RequestMessage.class, defaultInstance);
    }

    public static RequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RequestMessage> PARSER;

    public static com.google.protobuf.Parser<RequestMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
