package pro.valvatra.amelia;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DriverContextEvent extends GeneratedMessageLite<DriverContextEvent, DriverContextEvent.Builder>
        implements DriverContextEventOrBuilder {
    public static final int CAB_ID_FIELD_NUMBER = 1;
    private static final DriverContextEvent DEFAULT_INSTANCE;
    private static volatile Parser<DriverContextEvent> PARSER;
    private String cabId_ = "";

    static {
        DEFAULT_INSTANCE = new DriverContextEvent();
        GeneratedMessageLite.registerDefaultInstance(DriverContextEvent.class, DEFAULT_INSTANCE);
    }

    private DriverContextEvent() {
    }

    public static DriverContextEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DriverContextEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * <pre>
     *返回参数: 司机的cabID
     * </pre>
     * <p>
     * <code>string cab_id = 1;</code>
     *
     * @return The cabId.
     */
    @Override
    public String getCabId() {
        return cabId_;
    }

    private void setCabId(String value) {
        Class<?> valueClass = value.getClass();
        cabId_ = value;
    }

    private void clearCabId() {

        cabId_ = getDefaultInstance().getCabId();
    }

    /**
     * <pre>
     *返回参数: 司机的cabID
     * </pre>
     * <p>
     * <code>string cab_id = 1;</code>
     *
     * @return The bytes for cabId.
     */
    @Override
    public ByteString getCabIdBytes() {
        return ByteString.copyFromUtf8(cabId_);
    }

    private void setCabIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        cabId_ = value.toStringUtf8();

    }

    public static DriverContextEvent parseFrom(final ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverContextEvent parseFrom(
            final ByteBuffer data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverContextEvent parseFrom(final ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverContextEvent parseFrom(
            final ByteString data,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverContextEvent parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverContextEvent parseFrom(
            final byte[] data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverContextEvent parseFrom(final InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverContextEvent parseFrom(
            final InputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverContextEvent parseDelimitedFrom(final InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverContextEvent parseDelimitedFrom(
            final InputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverContextEvent parseFrom(final CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverContextEvent parseFrom(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverContextEvent.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static DriverContextEvent.Builder newBuilder(DriverContextEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            final GeneratedMessageLite.MethodToInvoke method,
            final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DriverContextEvent();
            }
            case NEW_BUILDER: {
                return new DriverContextEvent.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = new Object[]{
                        "cabId_",
                };
                final String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DriverContextEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (DriverContextEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DriverContextEvent>(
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

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DriverContextEvent, DriverContextEvent.Builder>
            implements DriverContextEventOrBuilder {
        // Construct using pro.valvatra.amelia.DriverContextEvent.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         *返回参数: 司机的cabID
         * </pre>
         * <p>
         * <code>string cab_id = 1;</code>
         *
         * @return The cabId.
         */
        @Override
        public String getCabId() {
            return instance.getCabId();
        }

        /**
         * <pre>
         *返回参数: 司机的cabID
         * </pre>
         * <p>
         * <code>string cab_id = 1;</code>
         *
         * @param value The cabId to set.
         * @return This builder for chaining.
         */
        public Builder setCabId(String value) {
            copyOnWrite();
            instance.setCabId(value);
            return this;
        }

        /**
         * <pre>
         *返回参数: 司机的cabID
         * </pre>
         * <p>
         * <code>string cab_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCabId() {
            copyOnWrite();
            instance.clearCabId();
            return this;
        }

        /**
         * <pre>
         *返回参数: 司机的cabID
         * </pre>
         * <p>
         * <code>string cab_id = 1;</code>
         *
         * @return The bytes for cabId.
         */
        @Override
        public ByteString getCabIdBytes() {
            return instance.getCabIdBytes();
        }

        /**
         * <pre>
         *返回参数: 司机的cabID
         * </pre>
         * <p>
         * <code>string cab_id = 1;</code>
         *
         * @param value The bytes for cabId to set.
         * @return This builder for chaining.
         */
        public Builder setCabIdBytes(ByteString value) {
            copyOnWrite();
            instance.setCabIdBytes(value);
            return this;
        }
    }
}
