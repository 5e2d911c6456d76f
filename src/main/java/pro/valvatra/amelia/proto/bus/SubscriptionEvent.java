package pro.valvatra.amelia.proto.bus;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;

public final class SubscriptionEvent extends GeneratedMessageLite<SubscriptionEvent, SubscriptionEvent.Builder> implements SubscriptionEventOrBuilder {
    private SubscriptionEvent() {
        payload_ = ByteString.EMPTY;
        channels_ = emptyProtobufList();
    }

    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    @Override
    public int getId() {
        return id_;
    }
    private void setId(int value) {

        id_ = value;
    }
    private void clearId() {

        id_ = 0;
    }

    public static final int PAYLOAD_FIELD_NUMBER = 2;
    private ByteString payload_;
    @Override
    public ByteString getPayload() {
        return payload_;
    }
    private void setPayload(ByteString value) {
        // null check
        value.getClass();

        payload_ = value;
    }
    private void clearPayload() {

        payload_ = getDefaultInstance().getPayload();
    }

    public static final int CHANNELS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<String> channels_;
    @Override
    public List<String>
    getChannelsList() {
        return channels_;
    }
    @Override
    public int getChannelsCount() {
        return channels_.size();
    }
    @Override
    public String getChannels(int index) {
        return channels_.get(index);
    }
    @Override
    public ByteString
    getChannelsBytes(int index) {
        return ByteString.copyFromUtf8(
                channels_.get(index));
    }
    private void ensureChannelsIsMutable() {
        Internal.ProtobufList<String> tmp = channels_;
        if (!tmp.isModifiable()) {
            channels_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setChannels(
            int index, String value) {
        // null check
        value.getClass();
        ensureChannelsIsMutable();
        channels_.set(index, value);
    }
    private void addChannels(
            String value) {
        // null check
        value.getClass();
        ensureChannelsIsMutable();
        channels_.add(value);
    }
    private void addAllChannels(
            Iterable<String> values) {
        ensureChannelsIsMutable();
        AbstractMessageLite.addAll(
                values, channels_);
    }
    private void clearChannels() {
        channels_ = emptyProtobufList();
    }
    private void addChannelsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureChannelsIsMutable();
        channels_.add(value.toStringUtf8());
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SubscriptionEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "id_",
                        "payload_",
                        "channels_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u000b\u0002" +
                                "\n\u0003\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SubscriptionEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SubscriptionEvent>(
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


    private static final SubscriptionEvent DEFAULT_INSTANCE;
    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new SubscriptionEvent();
        GeneratedMessageLite.registerDefaultInstance(
                SubscriptionEvent.class, DEFAULT_INSTANCE);
    }

    public static SubscriptionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SubscriptionEvent> PARSER;

    public static Parser<SubscriptionEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SubscriptionEvent parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionEvent parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionEvent parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionEvent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionEvent parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionEvent parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SubscriptionEvent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionEvent parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionEvent parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionEvent parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionEvent parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionEvent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SubscriptionEvent, Builder> implements
            SubscriptionEventOrBuilder {
        // Construct using SubscriptionEvent.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>uint32 id = 1;</code>
         */
        @Override
        public int getId() {
            return instance.getId();
        }
        /**
         * <code>uint32 id = 1;</code>
         */
        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        /**
         * <code>uint32 id = 1;</code>
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>bytes payload = 2;</code>
         */
        @Override
        public ByteString getPayload() {
            return instance.getPayload();
        }
        /**
         * <code>bytes payload = 2;</code>
         */
        public Builder setPayload(ByteString value) {
            copyOnWrite();
            instance.setPayload(value);
            return this;
        }
        /**
         * <code>bytes payload = 2;</code>
         */
        public Builder clearPayload() {
            copyOnWrite();
            instance.clearPayload();
            return this;
        }

        /**
         * <code>repeated string channels = 3;</code>
         */
        @Override
        public List<String>
        getChannelsList() {
            return Collections.unmodifiableList(
                    ((SubscriptionEvent) instance).getChannelsList());
        }
        /**
         * <code>repeated string channels = 3;</code>
         */
        @Override
        public int getChannelsCount() {
            return instance.getChannelsCount();
        }
        /**
         * <code>repeated string channels = 3;</code>
         */
        @Override
        public String getChannels(int index) {
            return instance.getChannels(index);
        }
        /**
         * <code>repeated string channels = 3;</code>
         */
        @Override
        public ByteString
        getChannelsBytes(int index) {
            return instance.getChannelsBytes(index);
        }
        /**
         * <code>repeated string channels = 3;</code>
         */
        public Builder setChannels(
                int index, String value) {
            copyOnWrite();
            instance.setChannels(index, value);
            return this;
        }
        /**
         * <code>repeated string channels = 3;</code>
         */
        public Builder addChannels(
                String value) {
            copyOnWrite();
            instance.addChannels(value);
            return this;
        }
        /**
         * <code>repeated string channels = 3;</code>
         */
        public Builder addAllChannels(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllChannels(values);
            return this;
        }
        /**
         * <code>repeated string channels = 3;</code>
         */
        public Builder clearChannels() {
            copyOnWrite();
            instance.clearChannels();
            return this;
        }
        /**
         * <code>repeated string channels = 3;</code>
         */
        public Builder addChannelsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addChannelsBytes(value);
            return this;
        }
    }
}
