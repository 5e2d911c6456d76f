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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DriverExpenseProto extends
        GeneratedMessageLite<
                DriverExpenseProto, DriverExpenseProto.Builder> implements
        DriverExpenseProtoOrBuilder {
    private DriverExpenseProto() {
    }

    public interface DriverExpenseTypeOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         *
         * @return The id.
         */
        String getId();

        /**
         * <code>string id = 1;</code>
         *
         * @return The bytes for id.
         */
        ByteString getIdBytes();

        /**
         * <code>string display_name = 2;</code>
         *
         * @return The displayName.
         */
        String getDisplayName();

        /**
         * <code>string display_name = 2;</code>
         *
         * @return The bytes for displayName.
         */
        ByteString getDisplayNameBytes();

        /**
         * <code>bool require_item_photo = 3;</code>
         *
         * @return The requireItemPhoto.
         */
        boolean getRequireItemPhoto();
    }

    /**
     * <pre>
     *	DriverExpenseType defines a driver expense type.
     * </pre>
     */
    public static final class DriverExpenseType extends
            GeneratedMessageLite<
                    DriverExpenseType, DriverExpenseType.Builder> implements
            DriverExpenseTypeOrBuilder {
        private DriverExpenseType() {
            id_ = "";
            displayName_ = "";
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_;

        /**
         * <code>string id = 1;</code>
         *
         * @return The id.
         */
        @Override
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return The bytes for id.
         */
        @Override
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
         *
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
         *
         * @param value The bytes for id to set.
         */
        private void setIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
        private String displayName_;

        /**
         * <code>string display_name = 2;</code>
         *
         * @return The displayName.
         */
        @Override
        public String getDisplayName() {
            return displayName_;
        }

        /**
         * <code>string display_name = 2;</code>
         *
         * @return The bytes for displayName.
         */
        @Override
        public ByteString
        getDisplayNameBytes() {
            return ByteString.copyFromUtf8(displayName_);
        }

        /**
         * <code>string display_name = 2;</code>
         *
         * @param value The displayName to set.
         */
        private void setDisplayName(
                String value) {
            value.getClass();

            displayName_ = value;
        }

        /**
         * <code>string display_name = 2;</code>
         */
        private void clearDisplayName() {

            displayName_ = getDefaultInstance().getDisplayName();
        }

        /**
         * <code>string display_name = 2;</code>
         *
         * @param value The bytes for displayName to set.
         */
        private void setDisplayNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            displayName_ = value.toStringUtf8();
        }

        public static final int REQUIRE_ITEM_PHOTO_FIELD_NUMBER = 3;
        private boolean requireItemPhoto_;

        /**
         * <code>bool require_item_photo = 3;</code>
         *
         * @return The requireItemPhoto.
         */
        @Override
        public boolean getRequireItemPhoto() {
            return requireItemPhoto_;
        }

        /**
         * <code>bool require_item_photo = 3;</code>
         *
         * @param value The requireItemPhoto to set.
         */
        private void setRequireItemPhoto(boolean value) {

            requireItemPhoto_ = value;
        }

        /**
         * <code>bool require_item_photo = 3;</code>
         */
        private void clearRequireItemPhoto() {

            requireItemPhoto_ = false;
        }

        public static DriverExpenseType parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DriverExpenseType parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DriverExpenseType parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DriverExpenseType parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DriverExpenseType parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DriverExpenseType parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DriverExpenseType parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DriverExpenseType parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DriverExpenseType parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DriverExpenseType parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DriverExpenseType parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DriverExpenseType parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DriverExpenseType prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         *	DriverExpenseType defines a driver expense type.
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DriverExpenseType, Builder> implements
                DriverExpenseTypeOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverExpenseProto.DriverExpenseType.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string id = 1;</code>
             *
             * @return The id.
             */
            @Override
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             *
             * @return The bytes for id.
             */
            @Override
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             *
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
             * <code>string display_name = 2;</code>
             *
             * @return The displayName.
             */
            @Override
            public String getDisplayName() {
                return instance.getDisplayName();
            }

            /**
             * <code>string display_name = 2;</code>
             *
             * @return The bytes for displayName.
             */
            @Override
            public ByteString
            getDisplayNameBytes() {
                return instance.getDisplayNameBytes();
            }

            /**
             * <code>string display_name = 2;</code>
             *
             * @param value The displayName to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayName(
                    String value) {
                copyOnWrite();
                instance.setDisplayName(value);
                return this;
            }

            /**
             * <code>string display_name = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDisplayName() {
                copyOnWrite();
                instance.clearDisplayName();
                return this;
            }

            /**
             * <code>string display_name = 2;</code>
             *
             * @param value The bytes for displayName to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDisplayNameBytes(value);
                return this;
            }

            /**
             * <code>bool require_item_photo = 3;</code>
             *
             * @return The requireItemPhoto.
             */
            @Override
            public boolean getRequireItemPhoto() {
                return instance.getRequireItemPhoto();
            }

            /**
             * <code>bool require_item_photo = 3;</code>
             *
             * @param value The requireItemPhoto to set.
             * @return This builder for chaining.
             */
            public Builder setRequireItemPhoto(boolean value) {
                copyOnWrite();
                instance.setRequireItemPhoto(value);
                return this;
            }

            /**
             * <code>bool require_item_photo = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRequireItemPhoto() {
                copyOnWrite();
                instance.clearRequireItemPhoto();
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
                    return new DriverExpenseType();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "id_",
                            "displayName_",
                            "requireItemPhoto_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                                    "\u0003\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DriverExpenseType> parser = PARSER;
                    if (parser == null) {
                        synchronized (DriverExpenseType.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        private static final DriverExpenseType DEFAULT_INSTANCE;

        static {
            DriverExpenseType defaultInstance = new DriverExpenseType();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    DriverExpenseType.class, defaultInstance);
        }

        public static DriverExpenseType getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DriverExpenseType> PARSER;

        public static Parser<DriverExpenseType> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface GetDriverExpenseTypesResponseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        List<DriverExpenseType> getTypesList();

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        DriverExpenseType getTypes(int index);

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        int getTypesCount();
    }

    /**
     * <pre>
     * GetDriverExpenseTypesResponse defines the response, which contains driver expense types.
     * </pre>
     */
    public static final class GetDriverExpenseTypesResponse extends
            GeneratedMessageLite<
                    GetDriverExpenseTypesResponse, GetDriverExpenseTypesResponse.Builder> implements
            GetDriverExpenseTypesResponseOrBuilder {
        private GetDriverExpenseTypesResponse() {
        }

        public static final int TYPES_FIELD_NUMBER = 1;
        private Internal.ProtobufList<DriverExpenseType> types_ = emptyProtobufList();

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        @Override
        public List<DriverExpenseType> getTypesList() {
            return types_;
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        public List<? extends DriverExpenseTypeOrBuilder>
        getTypesOrBuilderList() {
            return types_;
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        @Override
        public int getTypesCount() {
            return types_.size();
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        @Override
        public DriverExpenseType getTypes(int index) {
            return types_.get(index);
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        public DriverExpenseTypeOrBuilder getTypesOrBuilder(
                int index) {
            return types_.get(index);
        }

        private void ensureTypesIsMutable() {
            Internal.ProtobufList<DriverExpenseType> tmp = types_;
            if (!tmp.isModifiable()) {
                types_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        private void setTypes(
                int index, DriverExpenseType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.set(index, value);
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        private void addTypes(DriverExpenseType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.add(value);
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        private void addTypes(
                int index, DriverExpenseType value) {
            value.getClass();
            ensureTypesIsMutable();
            types_.add(index, value);
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        private void addAllTypes(
                Iterable<? extends DriverExpenseType> values) {
            ensureTypesIsMutable();
            AbstractMessageLite.addAll(
                    values, types_);
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        private void clearTypes() {
            types_ = emptyProtobufList();
        }

        /**
         * <code>repeated DriverExpenseType types = 1;</code>
         */
        private void removeTypes(int index) {
            ensureTypesIsMutable();
            types_.remove(index);
        }

        public static GetDriverExpenseTypesResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetDriverExpenseTypesResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetDriverExpenseTypesResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetDriverExpenseTypesResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetDriverExpenseTypesResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetDriverExpenseTypesResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetDriverExpenseTypesResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetDriverExpenseTypesResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetDriverExpenseTypesResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetDriverExpenseTypesResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetDriverExpenseTypesResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetDriverExpenseTypesResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(GetDriverExpenseTypesResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * GetDriverExpenseTypesResponse defines the response, which contains driver expense types.
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GetDriverExpenseTypesResponse, Builder> implements
                GetDriverExpenseTypesResponseOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverExpenseProto.GetDriverExpenseTypesResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            @Override
            public List<DriverExpenseType> getTypesList() {
                return Collections.unmodifiableList(
                        instance.getTypesList());
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            @Override
            public int getTypesCount() {
                return instance.getTypesCount();
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            @Override
            public DriverExpenseType getTypes(int index) {
                return instance.getTypes(index);
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder setTypes(
                    int index, DriverExpenseType value) {
                copyOnWrite();
                instance.setTypes(index, value);
                return this;
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder setTypes(
                    int index, DriverExpenseType.Builder builderForValue) {
                copyOnWrite();
                instance.setTypes(index, builderForValue.build());
                return this;
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder addTypes(DriverExpenseType value) {
                copyOnWrite();
                instance.addTypes(value);
                return this;
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder addTypes(
                    int index, DriverExpenseType value) {
                copyOnWrite();
                instance.addTypes(index, value);
                return this;
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder addTypes(
                    DriverExpenseType.Builder builderForValue) {
                copyOnWrite();
                instance.addTypes(builderForValue.build());
                return this;
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder addTypes(
                    int index, DriverExpenseType.Builder builderForValue) {
                copyOnWrite();
                instance.addTypes(index, builderForValue.build());
                return this;
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder addAllTypes(
                    Iterable<? extends DriverExpenseType> values) {
                copyOnWrite();
                instance.addAllTypes(values);
                return this;
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder clearTypes() {
                copyOnWrite();
                instance.clearTypes();
                return this;
            }

            /**
             * <code>repeated DriverExpenseType types = 1;</code>
             */
            public Builder removeTypes(int index) {
                copyOnWrite();
                instance.removeTypes(index);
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
                    return new GetDriverExpenseTypesResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "types_",
                            DriverExpenseType.class,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<GetDriverExpenseTypesResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetDriverExpenseTypesResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        private static final GetDriverExpenseTypesResponse DEFAULT_INSTANCE;

        static {
            GetDriverExpenseTypesResponse defaultInstance = new GetDriverExpenseTypesResponse();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    GetDriverExpenseTypesResponse.class, defaultInstance);
        }

        public static GetDriverExpenseTypesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GetDriverExpenseTypesResponse> PARSER;

        public static Parser<GetDriverExpenseTypesResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface StoreDriverExpenseRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string type_id = 1;</code>
         *
         * @return The typeId.
         */
        String getTypeId();

        /**
         * <code>string type_id = 1;</code>
         *
         * @return The bytes for typeId.
         */
        ByteString
        getTypeIdBytes();

        /**
         * <code>string session_id = 2;</code>
         *
         * @return The sessionId.
         */
        String getSessionId();

        /**
         * <code>string session_id = 2;</code>
         *
         * @return The bytes for sessionId.
         */
        ByteString
        getSessionIdBytes();

        /**
         * <code>double amount = 3;</code>
         *
         * @return The amount.
         */
        double getAmount();

        /**
         * <code>string comment = 4;</code>
         *
         * @return The comment.
         */
        String getComment();

        /**
         * <code>string comment = 4;</code>
         *
         * @return The bytes for comment.
         */
        ByteString
        getCommentBytes();
    }

    /**
     * Request to store a driver expense.
     */
    public static final class StoreDriverExpenseRequest extends
            GeneratedMessageLite<
                    StoreDriverExpenseRequest, StoreDriverExpenseRequest.Builder> implements
            StoreDriverExpenseRequestOrBuilder {
        private StoreDriverExpenseRequest() {
            typeId_ = "";
            sessionId_ = "";
            comment_ = "";
        }

        public static final int TYPE_ID_FIELD_NUMBER = 1;
        private String typeId_;

        /**
         * <code>string type_id = 1;</code>
         *
         * @return The typeId.
         */
        @Override
        public String getTypeId() {
            return typeId_;
        }

        /**
         * <code>string type_id = 1;</code>
         *
         * @return The bytes for typeId.
         */
        @Override
        public ByteString
        getTypeIdBytes() {
            return ByteString.copyFromUtf8(typeId_);
        }

        /**
         * <code>string type_id = 1;</code>
         *
         * @param value The typeId to set.
         */
        private void setTypeId(
                String value) {
            value.getClass();

            typeId_ = value;
        }

        /**
         * <code>string type_id = 1;</code>
         */
        private void clearTypeId() {

            typeId_ = getDefaultInstance().getTypeId();
        }

        /**
         * <code>string type_id = 1;</code>
         *
         * @param value The bytes for typeId to set.
         */
        private void setTypeIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            typeId_ = value.toStringUtf8();
        }

        public static final int SESSION_ID_FIELD_NUMBER = 2;
        private String sessionId_;

        /**
         * <code>string session_id = 2;</code>
         *
         * @return The sessionId.
         */
        @Override
        public String getSessionId() {
            return sessionId_;
        }

        /**
         * <code>string session_id = 2;</code>
         *
         * @return The bytes for sessionId.
         */
        @Override
        public ByteString
        getSessionIdBytes() {
            return ByteString.copyFromUtf8(sessionId_);
        }

        /**
         * <code>string session_id = 2;</code>
         *
         * @param value The sessionId to set.
         */
        private void setSessionId(
                String value) {
            value.getClass();

            sessionId_ = value;
        }

        /**
         * <code>string session_id = 2;</code>
         */
        private void clearSessionId() {

            sessionId_ = getDefaultInstance().getSessionId();
        }

        /**
         * <code>string session_id = 2;</code>
         *
         * @param value The bytes for sessionId to set.
         */
        private void setSessionIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            sessionId_ = value.toStringUtf8();
        }

        public static final int AMOUNT_FIELD_NUMBER = 3;
        private double amount_;

        /**
         * <code>double amount = 3;</code>
         *
         * @return The amount.
         */
        @Override
        public double getAmount() {
            return amount_;
        }

        /**
         * <code>double amount = 3;</code>
         *
         * @param value The amount to set.
         */
        private void setAmount(double value) {

            amount_ = value;
        }

        /**
         * <code>double amount = 3;</code>
         */
        private void clearAmount() {

            amount_ = 0D;
        }

        public static final int COMMENT_FIELD_NUMBER = 4;
        private String comment_;

        /**
         * <code>string comment = 4;</code>
         *
         * @return The comment.
         */
        @Override
        public String getComment() {
            return comment_;
        }

        /**
         * <code>string comment = 4;</code>
         *
         * @return The bytes for comment.
         */
        @Override
        public ByteString
        getCommentBytes() {
            return ByteString.copyFromUtf8(comment_);
        }

        /**
         * <code>string comment = 4;</code>
         *
         * @param value The comment to set.
         */
        private void setComment(
                String value) {
            value.getClass();

            comment_ = value;
        }

        /**
         * <code>string comment = 4;</code>
         */
        private void clearComment() {

            comment_ = getDefaultInstance().getComment();
        }

        /**
         * <code>string comment = 4;</code>
         *
         * @param value The bytes for comment to set.
         */
        private void setCommentBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            comment_ = value.toStringUtf8();
        }

        public static StoreDriverExpenseRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StoreDriverExpenseRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StoreDriverExpenseRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StoreDriverExpenseRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StoreDriverExpenseRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StoreDriverExpenseRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StoreDriverExpenseRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StoreDriverExpenseRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StoreDriverExpenseRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StoreDriverExpenseRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StoreDriverExpenseRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StoreDriverExpenseRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(StoreDriverExpenseRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for {@link StoreDriverExpenseRequest}.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StoreDriverExpenseRequest, Builder> implements
                StoreDriverExpenseRequestOrBuilder {
            // Construct using pro.valvatra.amelia.proto.driver.DriverExpenseProto.StoreDriverExpenseRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string type_id = 1;</code>
             *
             * @return The typeId.
             */
            @Override
            public String getTypeId() {
                return instance.getTypeId();
            }

            /**
             * <code>string type_id = 1;</code>
             *
             * @return The bytes for typeId.
             */
            @Override
            public ByteString
            getTypeIdBytes() {
                return instance.getTypeIdBytes();
            }

            /**
             * <code>string type_id = 1;</code>
             *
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
             * <code>string type_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTypeId() {
                copyOnWrite();
                instance.clearTypeId();
                return this;
            }

            /**
             * <code>string type_id = 1;</code>
             *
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
             * <code>string session_id = 2;</code>
             *
             * @return The sessionId.
             */
            @Override
            public String getSessionId() {
                return instance.getSessionId();
            }

            /**
             * <code>string session_id = 2;</code>
             *
             * @return The bytes for sessionId.
             */
            @Override
            public ByteString
            getSessionIdBytes() {
                return instance.getSessionIdBytes();
            }

            /**
             * <code>string session_id = 2;</code>
             *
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
             * <code>string session_id = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSessionId() {
                copyOnWrite();
                instance.clearSessionId();
                return this;
            }

            /**
             * <code>string session_id = 2;</code>
             *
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
             * <code>double amount = 3;</code>
             *
             * @return The amount.
             */
            @Override
            public double getAmount() {
                return instance.getAmount();
            }

            /**
             * <code>double amount = 3;</code>
             *
             * @param value The amount to set.
             * @return This builder for chaining.
             */
            public Builder setAmount(double value) {
                copyOnWrite();
                instance.setAmount(value);
                return this;
            }

            /**
             * <code>double amount = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAmount() {
                copyOnWrite();
                instance.clearAmount();
                return this;
            }

            /**
             * <code>string comment = 4;</code>
             *
             * @return The comment.
             */
            @Override
            public String getComment() {
                return instance.getComment();
            }

            /**
             * <code>string comment = 4;</code>
             *
             * @return The bytes for comment.
             */
            @Override
            public ByteString
            getCommentBytes() {
                return instance.getCommentBytes();
            }

            /**
             * <code>string comment = 4;</code>
             *
             * @param value The comment to set.
             * @return This builder for chaining.
             */
            public Builder setComment(
                    String value) {
                copyOnWrite();
                instance.setComment(value);
                return this;
            }

            /**
             * <code>string comment = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearComment() {
                copyOnWrite();
                instance.clearComment();
                return this;
            }

            /**
             * <code>string comment = 4;</code>
             *
             * @param value The bytes for comment to set.
             * @return This builder for chaining.
             */
            public Builder setCommentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCommentBytes(value);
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
                    return new StoreDriverExpenseRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "typeId_",
                            "sessionId_",
                            "amount_",
                            "comment_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                                    "\u0003\u0000\u0004\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<StoreDriverExpenseRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (StoreDriverExpenseRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        private static final StoreDriverExpenseRequest DEFAULT_INSTANCE;

        static {
            StoreDriverExpenseRequest defaultInstance = new StoreDriverExpenseRequest();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    StoreDriverExpenseRequest.class, defaultInstance);
        }

        public static StoreDriverExpenseRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StoreDriverExpenseRequest> PARSER;

        public static Parser<StoreDriverExpenseRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static DriverExpenseProto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverExpenseProto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverExpenseProto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverExpenseProto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverExpenseProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverExpenseProto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverExpenseProto parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverExpenseProto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverExpenseProto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverExpenseProto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverExpenseProto parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverExpenseProto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DriverExpenseProto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for {@link DriverExpenseProto}, which has no fields.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DriverExpenseProto, Builder> implements
            DriverExpenseProtoOrBuilder {
        // Construct using pro.valvatra.amelia.proto.driver.DriverExpenseProto.newBuilder()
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
                return new DriverExpenseProto();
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
                Parser<DriverExpenseProto> parser = PARSER;
                if (parser == null) {
                    synchronized (DriverExpenseProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    private static final DriverExpenseProto DEFAULT_INSTANCE;

    static {
        DriverExpenseProto defaultInstance = new DriverExpenseProto();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                DriverExpenseProto.class, defaultInstance);
    }

    public static DriverExpenseProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DriverExpenseProto> PARSER;

    public static Parser<DriverExpenseProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
