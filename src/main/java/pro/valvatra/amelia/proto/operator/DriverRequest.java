package pro.valvatra.amelia.proto.operator;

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

import pro.valvatra.amelia.proto.SessionProto;

public final class DriverRequest extends GeneratedMessageLite<DriverRequest, DriverRequest.Builder> implements DriverRequestOrBuilder {
    private static final DriverRequest DEFAULT_INSTANCE;
    private static volatile Parser<DriverRequest> PARSER;

    static {
        DEFAULT_INSTANCE = new DriverRequest();
        GeneratedMessageLite.registerDefaultInstance(DriverRequest.class, DEFAULT_INSTANCE);
    }

    private DriverRequest() {
    }

    public static DriverRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DriverRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DriverRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverRequest parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DriverRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DriverRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DriverRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DriverRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DriverRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DriverRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                String info =
                        "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, null);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DriverRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (DriverRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<DriverRequest>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<DriverRequest, Builder> implements DriverRequestOrBuilder {
        private Builder() {
            super(DriverRequest.DEFAULT_INSTANCE);
        }
    }

    public interface RejectDriverRequestOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    public interface ConfirmDriverRequestOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        int getDelay();
    }

    public interface ActiveDriverRequestOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        String getWshId();

        ByteString getWshIdBytes();

        String getCabId();

        ByteString getCabIdBytes();

        String getStatus();

        ByteString getStatusBytes();

        int getTypeValue();

        SessionProto.SessionType getType();

        boolean hasSession();

        DriverSessionProto.ActiveDriverSession getSession();

        ByteString getPayload();

        boolean hasCreatedAt();

        Timestamp getCreatedAt();

        boolean hasAssignedAt();

        Timestamp getAssignedAt();
    }

    public static final class ActiveDriverRequest extends GeneratedMessageLite<ActiveDriverRequest, ActiveDriverRequest.Builder> implements ActiveDriverRequestOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int WSH_ID_FIELD_NUMBER = 2;
        public static final int CAB_ID_FIELD_NUMBER = 3;
        public static final int STATUS_FIELD_NUMBER = 4;
        public static final int TYPE_FIELD_NUMBER = 5;
        public static final int SESSION_FIELD_NUMBER = 6;
        public static final int PAYLOAD_FIELD_NUMBER = 7;
        public static final int CREATED_AT_FIELD_NUMBER = 8;
        public static final int ASSIGNED_AT_FIELD_NUMBER = 9;
        private static final ActiveDriverRequest DEFAULT_INSTANCE;
        private static volatile Parser<ActiveDriverRequest> PARSER;

        static {
            DEFAULT_INSTANCE = new ActiveDriverRequest();
            GeneratedMessageLite.registerDefaultInstance(ActiveDriverRequest.class, DEFAULT_INSTANCE);
        }

        private String id_ = "";

        private String wshId_ = "";

        private String cabId_ = "";

        private String status_ = "";

        private int type_;

        private DriverSessionProto.ActiveDriverSession session_;

        private ByteString payload_ = ByteString.EMPTY;

        private Timestamp createdAt_;

        private Timestamp assignedAt_;

        private ActiveDriverRequest() {
        }

        public static ActiveDriverRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActiveDriverRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActiveDriverRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActiveDriverRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActiveDriverRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActiveDriverRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActiveDriverRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActiveDriverRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActiveDriverRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActiveDriverRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActiveDriverRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActiveDriverRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ActiveDriverRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ActiveDriverRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ActiveDriverRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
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
            value.getClass();
            this.id_ = value;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        @Override
        public String getWshId() {
            return this.wshId_;
        }

        @Override
        public ByteString getWshIdBytes() {
            return ByteString.copyFromUtf8(this.wshId_);
        }

        private void setWshId(String value) {
            value.getClass();
            this.wshId_ = value;
        }

        private void clearWshId() {
            this.wshId_ = getDefaultInstance().getWshId();
        }

        private void setWshIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.wshId_ = value.toStringUtf8();
        }

        @Override
        public String getCabId() {
            return this.cabId_;
        }

        @Override
        public ByteString getCabIdBytes() {
            return ByteString.copyFromUtf8(this.cabId_);
        }

        private void setCabId(String value) {
            value.getClass();
            this.cabId_ = value;
        }

        private void clearCabId() {
            this.cabId_ = getDefaultInstance().getCabId();
        }

        private void setCabIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.cabId_ = value.toStringUtf8();
        }

        @Override
        public String getStatus() {
            return this.status_;
        }

        @Override
        public ByteString getStatusBytes() {
            return ByteString.copyFromUtf8(this.status_);
        }

        private void setStatus(String value) {
            value.getClass();
            this.status_ = value;
        }

        private void clearStatus() {
            this.status_ = getDefaultInstance().getStatus();
        }

        private void setStatusBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.status_ = value.toStringUtf8();
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        @Override
        public SessionProto.SessionType getType() {
            SessionProto.SessionType result = SessionProto.SessionType.forNumber(this.type_);
            return result == null ? SessionProto.SessionType.UNRECOGNIZED : result;
        }

        private void setTypeValue(int value) {
            this.type_ = value;
        }

        private void setType(SessionProto.SessionType value) {
            this.type_ = value.getNumber();
        }

        private void clearType() {
            this.type_ = 0;
        }

        @Override
        public boolean hasSession() {
            return this.session_ != null;
        }

        @Override
        public DriverSessionProto.ActiveDriverSession getSession() {
            return this.session_ == null ? DriverSessionProto.ActiveDriverSession.getDefaultInstance() : this.session_;
        }

        private void setSession(DriverSessionProto.ActiveDriverSession value) {
            value.getClass();
            this.session_ = value;
        }

        private void mergeSession(DriverSessionProto.ActiveDriverSession value) {
            value.getClass();
            if (this.session_ != null && this.session_ != DriverSessionProto.ActiveDriverSession.getDefaultInstance()) {
                this.session_ = DriverSessionProto.ActiveDriverSession.newBuilder(this.session_).mergeFrom(value).buildPartial();
            } else {
                this.session_ = value;
            }
        }

        private void clearSession() {
            this.session_ = null;
        }

        @Override
        public ByteString getPayload() {
            return this.payload_;
        }

        private void setPayload(ByteString value) {
            value.getClass();
            this.payload_ = value;
        }

        private void clearPayload() {
            this.payload_ = getDefaultInstance().getPayload();
        }

        @Override
        public boolean hasCreatedAt() {
            return this.createdAt_ != null;
        }

        @Override
        public Timestamp getCreatedAt() {
            return this.createdAt_ == null ? Timestamp.getDefaultInstance() : this.createdAt_;
        }

        private void setCreatedAt(Timestamp value) {
            value.getClass();
            this.createdAt_ = value;
        }

        private void mergeCreatedAt(Timestamp value) {
            value.getClass();
            if (this.createdAt_ != null && this.createdAt_ != Timestamp.getDefaultInstance()) {
                this.createdAt_ = Timestamp.newBuilder(this.createdAt_).mergeFrom(value).buildPartial();
            } else {
                this.createdAt_ = value;
            }
        }

        private void clearCreatedAt() {
            this.createdAt_ = null;
        }

        @Override
        public boolean hasAssignedAt() {
            return this.assignedAt_ != null;
        }

        @Override
        public Timestamp getAssignedAt() {
            return this.assignedAt_ == null ? Timestamp.getDefaultInstance() : this.assignedAt_;
        }

        private void setAssignedAt(Timestamp value) {
            value.getClass();
            this.assignedAt_ = value;
        }

        private void mergeAssignedAt(Timestamp value) {
            value.getClass();
            if (this.assignedAt_ != null && this.assignedAt_ != Timestamp.getDefaultInstance()) {
                this.assignedAt_ = Timestamp.newBuilder(this.assignedAt_).mergeFrom(value).buildPartial();
            } else {
                this.assignedAt_ = value;
            }
        }

        private void clearAssignedAt() {
            this.assignedAt_ = null;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ActiveDriverRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "id_",
                            "wshId_",
                            "cabId_",
                            "status_",
                            "type_",
                            "session_",
                            "payload_",
                            "createdAt_",
                            "assignedAt_"
                    };
                    String info =
                            "\u0000\t\u0000\u0000\u0001\t\t" +
                                    "\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005" +
                                    "\f\u0006\t\u0007\n\b\t\t\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ActiveDriverRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActiveDriverRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<ActiveDriverRequest>(DEFAULT_INSTANCE);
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

        public static final class Builder extends GeneratedMessageLite.Builder<ActiveDriverRequest, Builder> implements ActiveDriverRequestOrBuilder {
            private Builder() {
                super(ActiveDriverRequest.DEFAULT_INSTANCE);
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
                this.copyOnWrite();
                this.instance.setId(value);
                return this;
            }

            public Builder clearId() {
                this.copyOnWrite();
                this.instance.clearId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setIdBytes(value);
                return this;
            }

            @Override
            public String getWshId() {
                return this.instance.getWshId();
            }

            @Override
            public ByteString getWshIdBytes() {
                return this.instance.getWshIdBytes();
            }

            public Builder setWshId(String value) {
                this.copyOnWrite();
                this.instance.setWshId(value);
                return this;
            }

            public Builder clearWshId() {
                this.copyOnWrite();
                this.instance.clearWshId();
                return this;
            }

            public Builder setWshIdBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setWshIdBytes(value);
                return this;
            }

            @Override
            public String getCabId() {
                return this.instance.getCabId();
            }

            @Override
            public ByteString getCabIdBytes() {
                return this.instance.getCabIdBytes();
            }

            public Builder setCabId(String value) {
                this.copyOnWrite();
                this.instance.setCabId(value);
                return this;
            }

            public Builder clearCabId() {
                this.copyOnWrite();
                this.instance.clearCabId();
                return this;
            }

            public Builder setCabIdBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setCabIdBytes(value);
                return this;
            }

            @Override
            public String getStatus() {
                return this.instance.getStatus();
            }

            @Override
            public ByteString getStatusBytes() {
                return this.instance.getStatusBytes();
            }

            public Builder setStatus(String value) {
                this.copyOnWrite();
                this.instance.setStatus(value);
                return this;
            }

            public Builder clearStatus() {
                this.copyOnWrite();
                this.instance.clearStatus();
                return this;
            }

            public Builder setStatusBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setStatusBytes(value);
                return this;
            }

            @Override
            public int getTypeValue() {
                return this.instance.getTypeValue();
            }

            public Builder setTypeValue(int value) {
                this.copyOnWrite();
                this.instance.setTypeValue(value);
                return this;
            }

            @Override
            public SessionProto.SessionType getType() {
                return this.instance.getType();
            }

            public Builder setType(SessionProto.SessionType value) {
                this.copyOnWrite();
                this.instance.setType(value);
                return this;
            }

            public Builder clearType() {
                this.copyOnWrite();
                this.instance.clearType();
                return this;
            }

            @Override
            public boolean hasSession() {
                return this.instance.hasSession();
            }

            @Override
            public DriverSessionProto.ActiveDriverSession getSession() {
                return this.instance.getSession();
            }

            public Builder setSession(DriverSessionProto.ActiveDriverSession value) {
                this.copyOnWrite();
                this.instance.setSession(value);
                return this;
            }

            public Builder setSession(DriverSessionProto.ActiveDriverSession.Builder builderForValue) {
                this.copyOnWrite();
                this.instance.setSession(builderForValue.build());
                return this;
            }

            public Builder mergeSession(DriverSessionProto.ActiveDriverSession value) {
                this.copyOnWrite();
                this.instance.mergeSession(value);
                return this;
            }

            public Builder clearSession() {
                this.copyOnWrite();
                this.instance.clearSession();
                return this;
            }

            @Override
            public ByteString getPayload() {
                return this.instance.getPayload();
            }

            public Builder setPayload(ByteString value) {
                this.copyOnWrite();
                this.instance.setPayload(value);
                return this;
            }

            public Builder clearPayload() {
                this.copyOnWrite();
                this.instance.clearPayload();
                return this;
            }

            @Override
            public boolean hasCreatedAt() {
                return this.instance.hasCreatedAt();
            }

            @Override
            public Timestamp getCreatedAt() {
                return this.instance.getCreatedAt();
            }

            public Builder setCreatedAt(Timestamp value) {
                this.copyOnWrite();
                this.instance.setCreatedAt(value);
                return this;
            }

            public Builder setCreatedAt(Timestamp.Builder builderForValue) {
                this.copyOnWrite();
                this.instance.setCreatedAt(builderForValue.build());
                return this;
            }

            public Builder mergeCreatedAt(Timestamp value) {
                this.copyOnWrite();
                this.instance.mergeCreatedAt(value);
                return this;
            }

            public Builder clearCreatedAt() {
                this.copyOnWrite();
                this.instance.clearCreatedAt();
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
                this.copyOnWrite();
                this.instance.setAssignedAt(value);
                return this;
            }

            public Builder setAssignedAt(Timestamp.Builder builderForValue) {
                this.copyOnWrite();
                this.instance.setAssignedAt(builderForValue.build());
                return this;
            }

            public Builder mergeAssignedAt(Timestamp value) {
                this.copyOnWrite();
                this.instance.mergeAssignedAt(value);
                return this;
            }

            public Builder clearAssignedAt() {
                this.copyOnWrite();
                this.instance.clearAssignedAt();
                return this;
            }
        }
    }

    public static final class ConfirmDriverRequest extends GeneratedMessageLite<ConfirmDriverRequest, ConfirmDriverRequest.Builder> implements ConfirmDriverRequestOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int DELAY_FIELD_NUMBER = 2;
        private static final ConfirmDriverRequest DEFAULT_INSTANCE;
        private static volatile Parser<ConfirmDriverRequest> PARSER;

        static {
            DEFAULT_INSTANCE = new ConfirmDriverRequest();
            GeneratedMessageLite.registerDefaultInstance(ConfirmDriverRequest.class, DEFAULT_INSTANCE);
        }

        private String id_ = "";

        private int delay_;

        private ConfirmDriverRequest() {
        }

        public static ConfirmDriverRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfirmDriverRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfirmDriverRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfirmDriverRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfirmDriverRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfirmDriverRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfirmDriverRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfirmDriverRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfirmDriverRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfirmDriverRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfirmDriverRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfirmDriverRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ConfirmDriverRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ConfirmDriverRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConfirmDriverRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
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
            value.getClass();
            this.id_ = value;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        @Override
        public int getDelay() {
            return this.delay_;
        }

        private void setDelay(int value) {
            this.delay_ = value;
        }

        private void clearDelay() {
            this.delay_ = 0;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ConfirmDriverRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "id_",
                            "delay_"
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002" +
                                    "\u0000\u0000\u0000\u0001\u0208\u0002\u000b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ConfirmDriverRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ConfirmDriverRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<ConfirmDriverRequest>(DEFAULT_INSTANCE);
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

        public static final class Builder extends GeneratedMessageLite.Builder<ConfirmDriverRequest, Builder> implements ConfirmDriverRequestOrBuilder {
            private Builder() {
                super(ConfirmDriverRequest.DEFAULT_INSTANCE);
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
                this.copyOnWrite();
                this.instance.setId(value);
                return this;
            }

            public Builder clearId() {
                this.copyOnWrite();
                this.instance.clearId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setIdBytes(value);
                return this;
            }

            @Override
            public int getDelay() {
                return this.instance.getDelay();
            }

            public Builder setDelay(int value) {
                this.copyOnWrite();
                this.instance.setDelay(value);
                return this;
            }

            public Builder clearDelay() {
                this.copyOnWrite();
                this.instance.clearDelay();
                return this;
            }
        }
    }

    public static final class RejectDriverRequest extends GeneratedMessageLite<RejectDriverRequest, RejectDriverRequest.Builder> implements RejectDriverRequestOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private static final RejectDriverRequest DEFAULT_INSTANCE;
        private static volatile Parser<RejectDriverRequest> PARSER;

        static {
            DEFAULT_INSTANCE = new RejectDriverRequest();
            GeneratedMessageLite.registerDefaultInstance(RejectDriverRequest.class, DEFAULT_INSTANCE);
        }

        private String id_ = "";

        private RejectDriverRequest() {
        }

        public static RejectDriverRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RejectDriverRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RejectDriverRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RejectDriverRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RejectDriverRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RejectDriverRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RejectDriverRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RejectDriverRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RejectDriverRequest parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RejectDriverRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RejectDriverRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RejectDriverRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RejectDriverRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RejectDriverRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RejectDriverRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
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
            value.getClass();
            this.id_ = value;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RejectDriverRequest();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "id_"
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001" +
                                    "\u0000\u0000\u0000\u0001\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<RejectDriverRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (RejectDriverRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<RejectDriverRequest>(DEFAULT_INSTANCE);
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

        public static final class Builder extends GeneratedMessageLite.Builder<RejectDriverRequest, Builder> implements RejectDriverRequestOrBuilder {
            private Builder() {
                super(RejectDriverRequest.DEFAULT_INSTANCE);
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
                this.copyOnWrite();
                this.instance.setId(value);
                return this;
            }

            public Builder clearId() {
                this.copyOnWrite();
                this.instance.clearId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                this.copyOnWrite();
                this.instance.setIdBytes(value);
                return this;
            }
        }
    }
}
