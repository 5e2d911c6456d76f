package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VehicleWashingProto extends GeneratedMessageLite<VehicleWashingProto, VehicleWashingProto.Builder> implements VehicleWashingProtoOrBuilder {
    private static final VehicleWashingProto DEFAULT_INSTANCE;
    private static volatile Parser<VehicleWashingProto> PARSER;

    private VehicleWashingProto() {
    }

    public interface ActiveVehicleWashingOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        String getAddressName();

        ByteString getAddressNameBytes();

        boolean hasStartedAt();

        Timestamp getStartedAt();
    }

    public interface CancelVehicleWashingRequestOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    public interface CreateVehicleWashingPayloadOrBuilder extends MessageLiteOrBuilder {
        String getAddressName();

        ByteString getAddressNameBytes();

        boolean getIsApplyNow();

        boolean hasAssignedAt();

        Timestamp getAssignedAt();
    }

    public interface FinishVehicleWashingRequestOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        String getSessionId();

        ByteString getSessionIdBytes();

        double getAmount();
    }

    public interface StartVehicleWashingRequestOrBuilder extends MessageLiteOrBuilder {
        String getRequestId();

        ByteString getRequestIdBytes();
    }

    public interface StartVehicleWashingResponseOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    public static final class ActiveVehicleWashing extends GeneratedMessageLite<ActiveVehicleWashing, ActiveVehicleWashing.Builder> implements ActiveVehicleWashingOrBuilder {
        public static final int ADDRESS_NAME_FIELD_NUMBER = 2;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int STARTED_AT_FIELD_NUMBER = 3;
        private static final ActiveVehicleWashing DEFAULT_INSTANCE;
        private static volatile Parser<ActiveVehicleWashing> PARSER;
        private String addressName_ = "";
        private String id_ = "";
        private Timestamp startedAt_;

        private ActiveVehicleWashing() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ActiveVehicleWashing, Builder> implements ActiveVehicleWashingOrBuilder {
            private Builder() {
                super(ActiveVehicleWashing.DEFAULT_INSTANCE);
            }

            @Override
            public String getId() {
                return this.instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).setIdBytes(value);
                return this;
            }

            @Override
            public String getAddressName() {
                return this.instance.getAddressName();
            }

            @Override
            public ByteString getAddressNameBytes() {
                return this.instance.getAddressNameBytes();
            }

            public Builder setAddressName(String value) {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).setAddressName(value);
                return this;
            }

            public Builder clearAddressName() {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).clearAddressName();
                return this;
            }

            public Builder setAddressNameBytes(ByteString value) {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).setAddressNameBytes(value);
                return this;
            }

            @Override
            public boolean hasStartedAt() {
                return this.instance.hasStartedAt();
            }

            @Override
            public Timestamp getStartedAt() {
                return this.instance.getStartedAt();
            }

            public Builder setStartedAt(Timestamp value) {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).setStartedAt(value);
                return this;
            }

            public Builder setStartedAt(Timestamp.Builder builderForValue) {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).setStartedAt(builderForValue.build());
                return this;
            }

            public Builder mergeStartedAt(Timestamp value) {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).mergeStartedAt(value);
                return this;
            }

            public Builder clearStartedAt() {
                copyOnWrite();
                ((ActiveVehicleWashing) this.instance).clearStartedAt();
                return this;
            }
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            if (value != null) {
                this.id_ = value;
                return;
            }
            throw null;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        @Override
        public String getAddressName() {
            return this.addressName_;
        }

        @Override
        public ByteString getAddressNameBytes() {
            return ByteString.copyFromUtf8(this.addressName_);
        }

        private void setAddressName(String value) {
            if (value != null) {
                this.addressName_ = value;
                return;
            }
            throw null;
        }

        private void clearAddressName() {
            this.addressName_ = getDefaultInstance().getAddressName();
        }

        private void setAddressNameBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.addressName_ = value.toStringUtf8();
        }

        @Override
        public boolean hasStartedAt() {
            if (this.startedAt_ != null) {
                return true;
            }
            return false;
        }

        @Override
        public Timestamp getStartedAt() {
            Timestamp timestamp = this.startedAt_;
            if (timestamp == null) {
                return Timestamp.getDefaultInstance();
            }
            return timestamp;
        }

        private void setStartedAt(Timestamp value) {
            if (value != null) {
                this.startedAt_ = value;
                return;
            }
            throw null;
        }

        private void mergeStartedAt(Timestamp value) {
            if (value != null) {
                Timestamp timestamp = this.startedAt_;
                if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
                    this.startedAt_ = value;
                } else {
                    this.startedAt_ = Timestamp.newBuilder(this.startedAt_).mergeFrom(value).buildPartial();
                }
            } else {
                throw null;
            }
        }

        private void clearStartedAt() {
            this.startedAt_ = null;
        }

        public static ActiveVehicleWashing parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActiveVehicleWashing parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActiveVehicleWashing parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActiveVehicleWashing parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActiveVehicleWashing parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActiveVehicleWashing parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActiveVehicleWashing parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActiveVehicleWashing parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActiveVehicleWashing parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActiveVehicleWashing parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActiveVehicleWashing parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActiveVehicleWashing parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ActiveVehicleWashing prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ActiveVehicleWashing();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\t", new Object[]{"id_", "addressName_", "startedAt_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ActiveVehicleWashing> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActiveVehicleWashing.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            ActiveVehicleWashing generatedMessageLite = new ActiveVehicleWashing();
            DEFAULT_INSTANCE = generatedMessageLite;
            GeneratedMessageLite.registerDefaultInstance(ActiveVehicleWashing.class, generatedMessageLite);
        }

        public static ActiveVehicleWashing getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ActiveVehicleWashing> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class CancelVehicleWashingRequest extends GeneratedMessageLite<CancelVehicleWashingRequest, CancelVehicleWashingRequest.Builder> implements CancelVehicleWashingRequestOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private static final CancelVehicleWashingRequest DEFAULT_INSTANCE;
        private static volatile Parser<CancelVehicleWashingRequest> PARSER;
        private String id_ = "";

        private CancelVehicleWashingRequest() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CancelVehicleWashingRequest, Builder> implements CancelVehicleWashingRequestOrBuilder {
            private Builder() {
                super(CancelVehicleWashingRequest.DEFAULT_INSTANCE);
            }

            @Override
            public String getId() {
                return this.instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((CancelVehicleWashingRequest) this.instance).setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((CancelVehicleWashingRequest) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((CancelVehicleWashingRequest) this.instance).setIdBytes(value);
                return this;
            }
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            if (value != null) {
                this.id_ = value;
                return;
            }
            throw null;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        public static CancelVehicleWashingRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CancelVehicleWashingRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CancelVehicleWashingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CancelVehicleWashingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CancelVehicleWashingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CancelVehicleWashingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CancelVehicleWashingRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CancelVehicleWashingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CancelVehicleWashingRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CancelVehicleWashingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CancelVehicleWashingRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CancelVehicleWashingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CancelVehicleWashingRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CancelVehicleWashingRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CancelVehicleWashingRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (CancelVehicleWashingRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            CancelVehicleWashingRequest generatedMessageLite = new CancelVehicleWashingRequest();
            DEFAULT_INSTANCE = generatedMessageLite;
            GeneratedMessageLite.registerDefaultInstance(CancelVehicleWashingRequest.class, generatedMessageLite);
        }

        public static CancelVehicleWashingRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CancelVehicleWashingRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class CreateVehicleWashingPayload extends GeneratedMessageLite<CreateVehicleWashingPayload, CreateVehicleWashingPayload.Builder> implements CreateVehicleWashingPayloadOrBuilder {
        public static final int ADDRESS_NAME_FIELD_NUMBER = 1;
        public static final int ASSIGNED_AT_FIELD_NUMBER = 3;
        public static final int IS_APPLY_NOW_FIELD_NUMBER = 2;
        private static final CreateVehicleWashingPayload DEFAULT_INSTANCE;
        private static volatile Parser<CreateVehicleWashingPayload> PARSER;
        private String addressName_ = "";
        private Timestamp assignedAt_;
        private boolean isApplyNow_;

        private CreateVehicleWashingPayload() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CreateVehicleWashingPayload, Builder> implements CreateVehicleWashingPayloadOrBuilder {
            private Builder() {
                super(CreateVehicleWashingPayload.DEFAULT_INSTANCE);
            }

            @Override
            public String getAddressName() {
                return this.instance.getAddressName();
            }

            @Override
            public ByteString getAddressNameBytes() {
                return this.instance.getAddressNameBytes();
            }

            public Builder setAddressName(String value) {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).setAddressName(value);
                return this;
            }

            public Builder clearAddressName() {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).clearAddressName();
                return this;
            }

            public Builder setAddressNameBytes(ByteString value) {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).setAddressNameBytes(value);
                return this;
            }

            @Override
            public boolean getIsApplyNow() {
                return this.instance.getIsApplyNow();
            }

            public Builder setIsApplyNow(boolean value) {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).setIsApplyNow(value);
                return this;
            }

            public Builder clearIsApplyNow() {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).clearIsApplyNow();
                return this;
            }

            @Override
            public boolean hasAssignedAt() {
                return this.instance.hasAssignedAt();
            }

            @Override
            public Timestamp getAssignedAt() {
                return this.instance.getAssignedAt();
            }

            public Builder setAssignedAt(Timestamp value) {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).setAssignedAt(value);
                return this;
            }

            public Builder setAssignedAt(Timestamp.Builder builderForValue) {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).setAssignedAt(builderForValue.build());
                return this;
            }

            public Builder mergeAssignedAt(Timestamp value) {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).mergeAssignedAt(value);
                return this;
            }

            public Builder clearAssignedAt() {
                copyOnWrite();
                ((CreateVehicleWashingPayload) this.instance).clearAssignedAt();
                return this;
            }
        }

        @Override
        public String getAddressName() {
            return this.addressName_;
        }

        @Override
        public ByteString getAddressNameBytes() {
            return ByteString.copyFromUtf8(this.addressName_);
        }

        private void setAddressName(String value) {
            if (value != null) {
                this.addressName_ = value;
                return;
            }
            throw null;
        }

        private void clearAddressName() {
            this.addressName_ = getDefaultInstance().getAddressName();
        }

        private void setAddressNameBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.addressName_ = value.toStringUtf8();
        }

        @Override
        public boolean getIsApplyNow() {
            return this.isApplyNow_;
        }

        private void setIsApplyNow(boolean value) {
            this.isApplyNow_ = value;
        }

        private void clearIsApplyNow() {
            this.isApplyNow_ = false;
        }

        @Override
        public boolean hasAssignedAt() {
            if (this.assignedAt_ != null) {
                return true;
            }
            return false;
        }

        @Override
        public Timestamp getAssignedAt() {
            Timestamp timestamp = this.assignedAt_;
            if (timestamp == null) {
                return Timestamp.getDefaultInstance();
            }
            return timestamp;
        }

        private void setAssignedAt(Timestamp value) {
            if (value != null) {
                this.assignedAt_ = value;
                return;
            }
            throw null;
        }

        private void mergeAssignedAt(Timestamp value) {
            if (value != null) {
                Timestamp timestamp = this.assignedAt_;
                if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
                    this.assignedAt_ = value;
                } else {
                    this.assignedAt_ = Timestamp.newBuilder(this.assignedAt_).mergeFrom(value).buildPartial();
                }
            } else {
                throw null;
            }
        }

        private void clearAssignedAt() {
            this.assignedAt_ = null;
        }

        public static CreateVehicleWashingPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CreateVehicleWashingPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateVehicleWashingPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CreateVehicleWashingPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateVehicleWashingPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CreateVehicleWashingPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateVehicleWashingPayload parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CreateVehicleWashingPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CreateVehicleWashingPayload parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CreateVehicleWashingPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CreateVehicleWashingPayload parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CreateVehicleWashingPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CreateVehicleWashingPayload prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CreateVehicleWashingPayload();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0007\u0003\t", new Object[]{"addressName_", "isApplyNow_", "assignedAt_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CreateVehicleWashingPayload> parser = PARSER;
                    if (parser == null) {
                        synchronized (CreateVehicleWashingPayload.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            CreateVehicleWashingPayload generatedMessageLite = new CreateVehicleWashingPayload();
            DEFAULT_INSTANCE = generatedMessageLite;
            GeneratedMessageLite.registerDefaultInstance(CreateVehicleWashingPayload.class, generatedMessageLite);
        }

        public static CreateVehicleWashingPayload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CreateVehicleWashingPayload> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class FinishVehicleWashingRequest extends GeneratedMessageLite<FinishVehicleWashingRequest, FinishVehicleWashingRequest.Builder> implements FinishVehicleWashingRequestOrBuilder {
        public static final int AMOUNT_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int SESSION_ID_FIELD_NUMBER = 2;
        private static final FinishVehicleWashingRequest DEFAULT_INSTANCE;
        private static volatile Parser<FinishVehicleWashingRequest> PARSER;
        private double amount_;
        private String id_ = "";
        private String sessionId_ = "";

        private FinishVehicleWashingRequest() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FinishVehicleWashingRequest, Builder> implements FinishVehicleWashingRequestOrBuilder {
            private Builder() {
                super(FinishVehicleWashingRequest.DEFAULT_INSTANCE);
            }

            @Override
            public String getId() {
                return this.instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((FinishVehicleWashingRequest) this.instance).setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((FinishVehicleWashingRequest) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((FinishVehicleWashingRequest) this.instance).setIdBytes(value);
                return this;
            }

            @Override
            public String getSessionId() {
                return this.instance.getSessionId();
            }

            @Override
            public ByteString getSessionIdBytes() {
                return this.instance.getSessionIdBytes();
            }

            public Builder setSessionId(String value) {
                copyOnWrite();
                ((FinishVehicleWashingRequest) this.instance).setSessionId(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                ((FinishVehicleWashingRequest) this.instance).clearSessionId();
                return this;
            }

            public Builder setSessionIdBytes(ByteString value) {
                copyOnWrite();
                ((FinishVehicleWashingRequest) this.instance).setSessionIdBytes(value);
                return this;
            }

            @Override
            public double getAmount() {
                return this.instance.getAmount();
            }

            public Builder setAmount(double value) {
                copyOnWrite();
                ((FinishVehicleWashingRequest) this.instance).setAmount(value);
                return this;
            }

            public Builder clearAmount() {
                copyOnWrite();
                ((FinishVehicleWashingRequest) this.instance).clearAmount();
                return this;
            }
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            if (value != null) {
                this.id_ = value;
                return;
            }
            throw null;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        @Override
        public String getSessionId() {
            return this.sessionId_;
        }

        @Override
        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(this.sessionId_);
        }

        private void setSessionId(String value) {
            if (value != null) {
                this.sessionId_ = value;
                return;
            }
            throw null;
        }

        private void clearSessionId() {
            this.sessionId_ = getDefaultInstance().getSessionId();
        }

        private void setSessionIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.sessionId_ = value.toStringUtf8();
        }

        @Override
        public double getAmount() {
            return this.amount_;
        }

        private void setAmount(double value) {
            this.amount_ = value;
        }

        private void clearAmount() {
            this.amount_ = 0.0d;
        }

        public static FinishVehicleWashingRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FinishVehicleWashingRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FinishVehicleWashingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FinishVehicleWashingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FinishVehicleWashingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FinishVehicleWashingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FinishVehicleWashingRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FinishVehicleWashingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FinishVehicleWashingRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FinishVehicleWashingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FinishVehicleWashingRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FinishVehicleWashingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FinishVehicleWashingRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FinishVehicleWashingRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\0", new Object[]{"id_", "sessionId_", "amount_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FinishVehicleWashingRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (FinishVehicleWashingRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            FinishVehicleWashingRequest generatedMessageLite = new FinishVehicleWashingRequest();
            DEFAULT_INSTANCE = generatedMessageLite;
            GeneratedMessageLite.registerDefaultInstance(FinishVehicleWashingRequest.class, generatedMessageLite);
        }

        public static FinishVehicleWashingRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FinishVehicleWashingRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class StartVehicleWashingRequest extends GeneratedMessageLite<StartVehicleWashingRequest, StartVehicleWashingRequest.Builder> implements StartVehicleWashingRequestOrBuilder {
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private static final StartVehicleWashingRequest DEFAULT_INSTANCE;
        private static volatile Parser<StartVehicleWashingRequest> PARSER;
        private String requestId_ = "";

        private StartVehicleWashingRequest() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StartVehicleWashingRequest, Builder> implements StartVehicleWashingRequestOrBuilder {
            private Builder() {
                super(StartVehicleWashingRequest.DEFAULT_INSTANCE);
            }

            @Override
            public String getRequestId() {
                return this.instance.getRequestId();
            }

            @Override
            public ByteString getRequestIdBytes() {
                return this.instance.getRequestIdBytes();
            }

            public Builder setRequestId(String value) {
                copyOnWrite();
                ((StartVehicleWashingRequest) this.instance).setRequestId(value);
                return this;
            }

            public Builder clearRequestId() {
                copyOnWrite();
                ((StartVehicleWashingRequest) this.instance).clearRequestId();
                return this;
            }

            public Builder setRequestIdBytes(ByteString value) {
                copyOnWrite();
                ((StartVehicleWashingRequest) this.instance).setRequestIdBytes(value);
                return this;
            }
        }

        @Override
        public String getRequestId() {
            return this.requestId_;
        }

        @Override
        public ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            if (value != null) {
                this.requestId_ = value;
                return;
            }
            throw null;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public static StartVehicleWashingRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartVehicleWashingRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartVehicleWashingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartVehicleWashingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartVehicleWashingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartVehicleWashingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartVehicleWashingRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartVehicleWashingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StartVehicleWashingRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StartVehicleWashingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StartVehicleWashingRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartVehicleWashingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(StartVehicleWashingRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StartVehicleWashingRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"requestId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StartVehicleWashingRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (StartVehicleWashingRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            StartVehicleWashingRequest generatedMessageLite = new StartVehicleWashingRequest();
            DEFAULT_INSTANCE = generatedMessageLite;
            GeneratedMessageLite.registerDefaultInstance(StartVehicleWashingRequest.class, generatedMessageLite);
        }

        public static StartVehicleWashingRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StartVehicleWashingRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class StartVehicleWashingResponse extends GeneratedMessageLite<StartVehicleWashingResponse, StartVehicleWashingResponse.Builder> implements StartVehicleWashingResponseOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private static final StartVehicleWashingResponse DEFAULT_INSTANCE;
        private static volatile Parser<StartVehicleWashingResponse> PARSER;
        private String id_ = "";

        private StartVehicleWashingResponse() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StartVehicleWashingResponse, Builder> implements StartVehicleWashingResponseOrBuilder {
            private Builder() {
                super(StartVehicleWashingResponse.DEFAULT_INSTANCE);
            }

            @Override
            public String getId() {
                return this.instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((StartVehicleWashingResponse) this.instance).setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((StartVehicleWashingResponse) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((StartVehicleWashingResponse) this.instance).setIdBytes(value);
                return this;
            }
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            if (value != null) {
                this.id_ = value;
                return;
            }
            throw null;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        public static StartVehicleWashingResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartVehicleWashingResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartVehicleWashingResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartVehicleWashingResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartVehicleWashingResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartVehicleWashingResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartVehicleWashingResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartVehicleWashingResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StartVehicleWashingResponse parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StartVehicleWashingResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StartVehicleWashingResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartVehicleWashingResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(StartVehicleWashingResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StartVehicleWashingResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<StartVehicleWashingResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (StartVehicleWashingResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            StartVehicleWashingResponse generatedMessageLite = new StartVehicleWashingResponse();
            DEFAULT_INSTANCE = generatedMessageLite;
            GeneratedMessageLite.registerDefaultInstance(StartVehicleWashingResponse.class, generatedMessageLite);
        }

        public static StartVehicleWashingResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StartVehicleWashingResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VehicleWashingProto, Builder> implements VehicleWashingProtoOrBuilder {
        private Builder() {
            super(VehicleWashingProto.DEFAULT_INSTANCE);
        }
    }

    public static VehicleWashingProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VehicleWashingProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VehicleWashingProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VehicleWashingProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VehicleWashingProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VehicleWashingProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VehicleWashingProto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VehicleWashingProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VehicleWashingProto parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VehicleWashingProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VehicleWashingProto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VehicleWashingProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VehicleWashingProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VehicleWashingProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VehicleWashingProto> parser = PARSER;
                if (parser == null) {
                    synchronized (VehicleWashingProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        VehicleWashingProto generatedMessageLite = new VehicleWashingProto();
        DEFAULT_INSTANCE = generatedMessageLite;
        GeneratedMessageLite.registerDefaultInstance(VehicleWashingProto.class, generatedMessageLite);
    }

    public static VehicleWashingProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VehicleWashingProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
