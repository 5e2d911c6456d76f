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

public final class EventProto extends GeneratedMessageLite<EventProto, EventProto.Builder> implements EventProtoOrBuilder {
    private static final EventProto DEFAULT_INSTANCE;
    private static volatile Parser<EventProto> PARSER;

    private EventProto() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EventProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EventProto> parser = PARSER;
                if (parser == null) {
                    synchronized (EventProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        EventProto eventProto = new EventProto();
        DEFAULT_INSTANCE = eventProto;
        GeneratedMessageLite.registerDefaultInstance(EventProto.class, eventProto);
    }

    public static EventProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static EventProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static EventProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static EventProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static EventProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static EventProto parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static EventProto parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static EventProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static EventProto parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static EventProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static EventProto parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static EventProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(EventProto eventProto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(eventProto);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EventProto, Builder> implements EventProtoOrBuilder {
        private Builder() {
            super(EventProto.DEFAULT_INSTANCE);
        }
    }

    public static EventProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<EventProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class DriverReceiveActiveWorkingShiftEvent extends GeneratedMessageLite<DriverReceiveActiveWorkingShiftEvent, DriverReceiveActiveWorkingShiftEvent.Builder> implements DriverReceiveActiveWorkingShiftEventOrBuilder {
        private static final DriverReceiveActiveWorkingShiftEvent DEFAULT_INSTANCE;
        private static volatile Parser<DriverReceiveActiveWorkingShiftEvent> PARSER;
        public static final int REQUESTS_FIELD_NUMBER = 2;
        public static final int WORKING_SHIFT_FIELD_NUMBER = 1;
        private Internal.ProtobufList<DriverRequestProto.ActiveDriverRequest> requests_ = GeneratedMessageLite.emptyProtobufList();
        private WorkingShiftProto.DriverActiveWorkingShift workingShift_;

        private DriverReceiveActiveWorkingShiftEvent() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DriverReceiveActiveWorkingShiftEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002\u001b", new Object[]{"workingShift_", "requests_", DriverRequestProto.ActiveDriverRequest.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DriverReceiveActiveWorkingShiftEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (DriverReceiveActiveWorkingShiftEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            DriverReceiveActiveWorkingShiftEvent driverReceiveActiveWorkingShiftEvent = new DriverReceiveActiveWorkingShiftEvent();
            DEFAULT_INSTANCE = driverReceiveActiveWorkingShiftEvent;
            GeneratedMessageLite.registerDefaultInstance(DriverReceiveActiveWorkingShiftEvent.class, driverReceiveActiveWorkingShiftEvent);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
        public boolean hasWorkingShift() {
            return this.workingShift_ != null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
        public WorkingShiftProto.DriverActiveWorkingShift getWorkingShift() {
            WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift = this.workingShift_;
            return driverWorkingShift == null ? WorkingShiftProto.DriverActiveWorkingShift.getDefaultInstance() : driverWorkingShift;
        }

        private void setWorkingShift(WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift) {
            driverWorkingShift.getClass();
            this.workingShift_ = driverWorkingShift;
        }

        private void mergeWorkingShift(WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift) {
            driverWorkingShift.getClass();
            WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift2 = this.workingShift_;
            if (driverWorkingShift2 == null || driverWorkingShift2 == WorkingShiftProto.DriverActiveWorkingShift.getDefaultInstance()) {
                this.workingShift_ = driverWorkingShift;
            } else {
                this.workingShift_ = WorkingShiftProto.DriverActiveWorkingShift.newBuilder(this.workingShift_).mergeFrom(driverWorkingShift).buildPartial();
            }
        }

        private void clearWorkingShift() {
            this.workingShift_ = null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
        public List<DriverRequestProto.ActiveDriverRequest> getRequestsList() {
            return this.requests_;
        }

        public List<? extends DriverRequestProto.ActiveDriverRequestOrBuilder> getRequestsOrBuilderList() {
            return this.requests_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
        public int getRequestsCount() {
            return this.requests_.size();
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
        public DriverRequestProto.ActiveDriverRequest getRequests(int i) {
            return this.requests_.get(i);
        }

        public DriverRequestProto.ActiveDriverRequestOrBuilder getRequestsOrBuilder(int i) {
            return this.requests_.get(i);
        }

        private void ensureRequestsIsMutable() {
            Internal.ProtobufList<DriverRequestProto.ActiveDriverRequest> protobufList = this.requests_;
            if (!protobufList.isModifiable()) {
                this.requests_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setRequests(int i, DriverRequestProto.ActiveDriverRequest driverRequest) {
            driverRequest.getClass();
            ensureRequestsIsMutable();
            this.requests_.set(i, driverRequest);
        }

        private void addRequests(DriverRequestProto.ActiveDriverRequest driverRequest) {
            driverRequest.getClass();
            ensureRequestsIsMutable();
            this.requests_.add(driverRequest);
        }

        private void addRequests(int i, DriverRequestProto.ActiveDriverRequest driverRequest) {
            driverRequest.getClass();
            ensureRequestsIsMutable();
            this.requests_.add(i, driverRequest);
        }

        private void addAllRequests(Iterable<? extends DriverRequestProto.ActiveDriverRequest> iterable) {
            ensureRequestsIsMutable();
            AbstractMessageLite.addAll(iterable, this.requests_);
        }

        private void clearRequests() {
            this.requests_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeRequests(int i) {
            ensureRequestsIsMutable();
            this.requests_.remove(i);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DriverReceiveActiveWorkingShiftEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DriverReceiveActiveWorkingShiftEvent driverReceiveActiveWorkingShiftEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(driverReceiveActiveWorkingShiftEvent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DriverReceiveActiveWorkingShiftEvent, Builder> implements DriverReceiveActiveWorkingShiftEventOrBuilder {
            private Builder() {
                super(DriverReceiveActiveWorkingShiftEvent.DEFAULT_INSTANCE);
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
            public boolean hasWorkingShift() {
                return this.instance.hasWorkingShift();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
            public WorkingShiftProto.DriverActiveWorkingShift getWorkingShift() {
                return this.instance.getWorkingShift();
            }

            public Builder setWorkingShift(WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).setWorkingShift(driverWorkingShift);
                return this;
            }

            public Builder setWorkingShift(WorkingShiftProto.DriverActiveWorkingShift.Builder builder) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).setWorkingShift(builder.build());
                return this;
            }

            public Builder mergeWorkingShift(WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).mergeWorkingShift(driverWorkingShift);
                return this;
            }

            public Builder clearWorkingShift() {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).clearWorkingShift();
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
            public List<DriverRequestProto.ActiveDriverRequest> getRequestsList() {
                return Collections.unmodifiableList(((DriverReceiveActiveWorkingShiftEvent) this.instance).getRequestsList());
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
            public int getRequestsCount() {
                return this.instance.getRequestsCount();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveWorkingShiftEventOrBuilder
            public DriverRequestProto.ActiveDriverRequest getRequests(int i) {
                return this.instance.getRequests(i);
            }

            public Builder setRequests(int i, DriverRequestProto.ActiveDriverRequest driverRequest) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).setRequests(i, driverRequest);
                return this;
            }

            public Builder setRequests(int i, DriverRequestProto.ActiveDriverRequest.Builder builder) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).setRequests(i, builder.build());
                return this;
            }

            public Builder addRequests(DriverRequestProto.ActiveDriverRequest driverRequest) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).addRequests(driverRequest);
                return this;
            }

            public Builder addRequests(int i, DriverRequestProto.ActiveDriverRequest driverRequest) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).addRequests(i, driverRequest);
                return this;
            }

            public Builder addRequests(DriverRequestProto.ActiveDriverRequest.Builder builder) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).addRequests(builder.build());
                return this;
            }

            public Builder addRequests(int i, DriverRequestProto.ActiveDriverRequest.Builder builder) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).addRequests(i, builder.build());
                return this;
            }

            public Builder addAllRequests(Iterable<? extends DriverRequestProto.ActiveDriverRequest> iterable) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).addAllRequests(iterable);
                return this;
            }

            public Builder clearRequests() {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).clearRequests();
                return this;
            }

            public Builder removeRequests(int i) {
                copyOnWrite();
                ((DriverReceiveActiveWorkingShiftEvent) this.instance).removeRequests(i);
                return this;
            }
        }

        public static DriverReceiveActiveWorkingShiftEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DriverReceiveActiveWorkingShiftEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DriverReceiveActiveWorkingShiftEventOrBuilder extends MessageLiteOrBuilder {
        DriverRequestProto.ActiveDriverRequest getRequests(int i);

        int getRequestsCount();

        List<DriverRequestProto.ActiveDriverRequest> getRequestsList();

        WorkingShiftProto.DriverActiveWorkingShift getWorkingShift();

        boolean hasWorkingShift();
    }

    public static final class DriverStateEvent extends GeneratedMessageLite<DriverStateEvent, DriverStateEvent.Builder> implements DriverStateEventOrBuilder {
        private static final DriverStateEvent DEFAULT_INSTANCE;
        public static final int DRIVER_PAUSE_FIELD_NUMBER = 7;
        public static final int DRIVER_REST_FIELD_NUMBER = 6;
        private static volatile Parser<DriverStateEvent> PARSER;
        public static final int REQUESTS_FIELD_NUMBER = 3;
        public static final int SESSIONS_FIELD_NUMBER = 4;
        public static final int STATE_FIELD_NUMBER = 1;
        public static final int VEHICLE_WASHING_FIELD_NUMBER = 5;
        public static final int WORKING_SHIFT_FIELD_NUMBER = 2;
        private DriverPauseProto.ActiveDriverPause driverPause_;
        private DriverRestProto.ActiveDriverRest driverRest_;
        private Internal.ProtobufList<DriverRequestProto.ActiveDriverRequest> requests_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<SessionProto.ActiveSession> sessions_ = GeneratedMessageLite.emptyProtobufList();
        private DriverStateProto.DriverState state_;
        private VehicleWashingProto.ActiveVehicleWashing vehicleWashing_;
        private WorkingShiftProto.DriverActiveWorkingShift workingShift_;

        private DriverStateEvent() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DriverStateEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0002\u0000\u0001\t\u0002\t\u0003\u001b\u0004\u001b\u0005\t\u0006\t\u0007\t", new Object[]{"state_", "workingShift_", "requests_", DriverRequestProto.ActiveDriverRequest.class, "sessions_", SessionProto.ActiveSession.class, "vehicleWashing_", "driverRest_", "driverPause_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DriverStateEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (DriverStateEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            DriverStateEvent driverStateEvent = new DriverStateEvent();
            DEFAULT_INSTANCE = driverStateEvent;
            GeneratedMessageLite.registerDefaultInstance(DriverStateEvent.class, driverStateEvent);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public boolean hasState() {
            return this.state_ != null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public DriverStateProto.DriverState getState() {
            DriverStateProto.DriverState driverState = this.state_;
            return driverState == null ? DriverStateProto.DriverState.getDefaultInstance() : driverState;
        }

        private void setState(DriverStateProto.DriverState driverState) {
            driverState.getClass();
            this.state_ = driverState;
        }

        private void mergeState(DriverStateProto.DriverState driverState) {
            driverState.getClass();
            DriverStateProto.DriverState driverState2 = this.state_;
            if (driverState2 == null || driverState2 == DriverStateProto.DriverState.getDefaultInstance()) {
                this.state_ = driverState;
            } else {
                this.state_ = DriverStateProto.DriverState.newBuilder(this.state_).mergeFrom(driverState).buildPartial();
            }
        }

        private void clearState() {
            this.state_ = null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public boolean hasWorkingShift() {
            return this.workingShift_ != null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public WorkingShiftProto.DriverActiveWorkingShift getWorkingShift() {
            WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift = this.workingShift_;
            return driverWorkingShift == null ? WorkingShiftProto.DriverActiveWorkingShift.getDefaultInstance() : driverWorkingShift;
        }

        private void setWorkingShift(WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift) {
            driverWorkingShift.getClass();
            this.workingShift_ = driverWorkingShift;
        }

        private void mergeWorkingShift(WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift) {
            driverWorkingShift.getClass();
            WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift2 = this.workingShift_;
            if (driverWorkingShift2 == null || driverWorkingShift2 == WorkingShiftProto.DriverActiveWorkingShift.getDefaultInstance()) {
                this.workingShift_ = driverWorkingShift;
            } else {
                this.workingShift_ = WorkingShiftProto.DriverActiveWorkingShift.newBuilder(this.workingShift_).mergeFrom(driverWorkingShift).buildPartial();
            }
        }

        private void clearWorkingShift() {
            this.workingShift_ = null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public List<DriverRequestProto.ActiveDriverRequest> getRequestsList() {
            return this.requests_;
        }

        public List<? extends DriverRequestProto.ActiveDriverRequestOrBuilder> getRequestsOrBuilderList() {
            return this.requests_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public int getRequestsCount() {
            return this.requests_.size();
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public DriverRequestProto.ActiveDriverRequest getRequests(int i) {
            return this.requests_.get(i);
        }

        public DriverRequestProto.ActiveDriverRequestOrBuilder getRequestsOrBuilder(int i) {
            return this.requests_.get(i);
        }

        private void ensureRequestsIsMutable() {
            Internal.ProtobufList<DriverRequestProto.ActiveDriverRequest> protobufList = this.requests_;
            if (!protobufList.isModifiable()) {
                this.requests_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setRequests(int i, DriverRequestProto.ActiveDriverRequest driverRequest) {
            driverRequest.getClass();
            ensureRequestsIsMutable();
            this.requests_.set(i, driverRequest);
        }

        private void addRequests(DriverRequestProto.ActiveDriverRequest driverRequest) {
            driverRequest.getClass();
            ensureRequestsIsMutable();
            this.requests_.add(driverRequest);
        }

        private void addRequests(int i, DriverRequestProto.ActiveDriverRequest driverRequest) {
            driverRequest.getClass();
            ensureRequestsIsMutable();
            this.requests_.add(i, driverRequest);
        }

        private void addAllRequests(Iterable<? extends DriverRequestProto.ActiveDriverRequest> iterable) {
            ensureRequestsIsMutable();
            AbstractMessageLite.addAll(iterable, this.requests_);
        }

        private void clearRequests() {
            this.requests_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeRequests(int i) {
            ensureRequestsIsMutable();
            this.requests_.remove(i);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public List<SessionProto.ActiveSession> getSessionsList() {
            return this.sessions_;
        }

        public List<? extends SessionProto.ActiveSessionOrBuilder> getSessionsOrBuilderList() {
            return this.sessions_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public int getSessionsCount() {
            return this.sessions_.size();
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public SessionProto.ActiveSession getSessions(int i) {
            return this.sessions_.get(i);
        }

        public SessionProto.ActiveSessionOrBuilder getSessionsOrBuilder(int i) {
            return this.sessions_.get(i);
        }

        private void ensureSessionsIsMutable() {
            Internal.ProtobufList<SessionProto.ActiveSession> protobufList = this.sessions_;
            if (!protobufList.isModifiable()) {
                this.sessions_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setSessions(int i, SessionProto.ActiveSession session) {
            session.getClass();
            ensureSessionsIsMutable();
            this.sessions_.set(i, session);
        }

        private void addSessions(SessionProto.ActiveSession session) {
            session.getClass();
            ensureSessionsIsMutable();
            this.sessions_.add(session);
        }

        private void addSessions(int i, SessionProto.ActiveSession session) {
            session.getClass();
            ensureSessionsIsMutable();
            this.sessions_.add(i, session);
        }

        private void addAllSessions(Iterable<? extends SessionProto.ActiveSession> iterable) {
            ensureSessionsIsMutable();
            AbstractMessageLite.addAll(iterable, this.sessions_);
        }

        private void clearSessions() {
            this.sessions_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeSessions(int i) {
            ensureSessionsIsMutable();
            this.sessions_.remove(i);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public boolean hasVehicleWashing() {
            return this.vehicleWashing_ != null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public VehicleWashingProto.ActiveVehicleWashing getVehicleWashing() {
            VehicleWashingProto.ActiveVehicleWashing vehicleWashing = this.vehicleWashing_;
            return vehicleWashing == null ? VehicleWashingProto.ActiveVehicleWashing.getDefaultInstance() : vehicleWashing;
        }

        private void setVehicleWashing(VehicleWashingProto.ActiveVehicleWashing vehicleWashing) {
            vehicleWashing.getClass();
            this.vehicleWashing_ = vehicleWashing;
        }

        private void mergeVehicleWashing(VehicleWashingProto.ActiveVehicleWashing vehicleWashing) {
            vehicleWashing.getClass();
            VehicleWashingProto.ActiveVehicleWashing vehicleWashing2 = this.vehicleWashing_;
            if (vehicleWashing2 == null || vehicleWashing2 == VehicleWashingProto.ActiveVehicleWashing.getDefaultInstance()) {
                this.vehicleWashing_ = vehicleWashing;
            } else {
                this.vehicleWashing_ = VehicleWashingProto.ActiveVehicleWashing.newBuilder(this.vehicleWashing_).mergeFrom(vehicleWashing).buildPartial();
            }
        }

        private void clearVehicleWashing() {
            this.vehicleWashing_ = null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public boolean hasDriverRest() {
            return this.driverRest_ != null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public DriverRestProto.ActiveDriverRest getDriverRest() {
            DriverRestProto.ActiveDriverRest driverRest = this.driverRest_;
            return driverRest == null ? DriverRestProto.ActiveDriverRest.getDefaultInstance() : driverRest;
        }

        private void setDriverRest(DriverRestProto.ActiveDriverRest driverRest) {
            driverRest.getClass();
            this.driverRest_ = driverRest;
        }

        private void mergeDriverRest(DriverRestProto.ActiveDriverRest driverRest) {
            driverRest.getClass();
            DriverRestProto.ActiveDriverRest driverRest2 = this.driverRest_;
            if (driverRest2 == null || driverRest2 == DriverRestProto.ActiveDriverRest.getDefaultInstance()) {
                this.driverRest_ = driverRest;
            } else {
                this.driverRest_ = DriverRestProto.ActiveDriverRest.newBuilder(this.driverRest_).mergeFrom(driverRest).buildPartial();
            }
        }

        private void clearDriverRest() {
            this.driverRest_ = null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public boolean hasDriverPause() {
            return this.driverPause_ != null;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
        public DriverPauseProto.ActiveDriverPause getDriverPause() {
            DriverPauseProto.ActiveDriverPause driverPause = this.driverPause_;
            return driverPause == null ? DriverPauseProto.ActiveDriverPause.getDefaultInstance() : driverPause;
        }

        private void setDriverPause(DriverPauseProto.ActiveDriverPause driverPause) {
            driverPause.getClass();
            this.driverPause_ = driverPause;
        }

        private void mergeDriverPause(DriverPauseProto.ActiveDriverPause driverPause) {
            driverPause.getClass();
            DriverPauseProto.ActiveDriverPause driverPause2 = this.driverPause_;
            if (driverPause2 == null || driverPause2 == DriverPauseProto.ActiveDriverPause.getDefaultInstance()) {
                this.driverPause_ = driverPause;
            } else {
                this.driverPause_ = DriverPauseProto.ActiveDriverPause.newBuilder(this.driverPause_).mergeFrom(driverPause).buildPartial();
            }
        }

        private void clearDriverPause() {
            this.driverPause_ = null;
        }

        public static DriverStateEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static DriverStateEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static DriverStateEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DriverStateEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DriverStateEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DriverStateEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static DriverStateEvent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverStateEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverStateEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverStateEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverStateEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DriverStateEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DriverStateEvent driverStateEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(driverStateEvent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DriverStateEvent, Builder> implements DriverStateEventOrBuilder {
            private Builder() {
                super(DriverStateEvent.DEFAULT_INSTANCE);
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public boolean hasState() {
                return this.instance.hasState();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public DriverStateProto.DriverState getState() {
                return this.instance.getState();
            }

            public Builder setState(DriverStateProto.DriverState driverState) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setState(driverState);
                return this;
            }

            public Builder setState(DriverStateProto.DriverState.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setState(builder.build());
                return this;
            }

            public Builder mergeState(DriverStateProto.DriverState driverState) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).mergeState(driverState);
                return this;
            }

            public Builder clearState() {
                copyOnWrite();
                ((DriverStateEvent) this.instance).clearState();
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public boolean hasWorkingShift() {
                return this.instance.hasWorkingShift();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public WorkingShiftProto.DriverActiveWorkingShift getWorkingShift() {
                return this.instance.getWorkingShift();
            }

            public Builder setWorkingShift(WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setWorkingShift(driverWorkingShift);
                return this;
            }

            public Builder setWorkingShift(WorkingShiftProto.DriverActiveWorkingShift.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setWorkingShift(builder.build());
                return this;
            }

            public Builder mergeWorkingShift(WorkingShiftProto.DriverActiveWorkingShift driverWorkingShift) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).mergeWorkingShift(driverWorkingShift);
                return this;
            }

            public Builder clearWorkingShift() {
                copyOnWrite();
                ((DriverStateEvent) this.instance).clearWorkingShift();
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public List<DriverRequestProto.ActiveDriverRequest> getRequestsList() {
                return Collections.unmodifiableList(((DriverStateEvent) this.instance).getRequestsList());
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public int getRequestsCount() {
                return this.instance.getRequestsCount();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public DriverRequestProto.ActiveDriverRequest getRequests(int i) {
                return this.instance.getRequests(i);
            }

            public Builder setRequests(int i, DriverRequestProto.ActiveDriverRequest driverRequest) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setRequests(i, driverRequest);
                return this;
            }

            public Builder setRequests(int i, DriverRequestProto.ActiveDriverRequest.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setRequests(i, builder.build());
                return this;
            }

            public Builder addRequests(DriverRequestProto.ActiveDriverRequest driverRequest) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addRequests(driverRequest);
                return this;
            }

            public Builder addRequests(int i, DriverRequestProto.ActiveDriverRequest driverRequest) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addRequests(i, driverRequest);
                return this;
            }

            public Builder addRequests(DriverRequestProto.ActiveDriverRequest.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addRequests(builder.build());
                return this;
            }

            public Builder addRequests(int i, DriverRequestProto.ActiveDriverRequest.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addRequests(i, builder.build());
                return this;
            }

            public Builder addAllRequests(Iterable<? extends DriverRequestProto.ActiveDriverRequest> iterable) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addAllRequests(iterable);
                return this;
            }

            public Builder clearRequests() {
                copyOnWrite();
                ((DriverStateEvent) this.instance).clearRequests();
                return this;
            }

            public Builder removeRequests(int i) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).removeRequests(i);
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public List<SessionProto.ActiveSession> getSessionsList() {
                return Collections.unmodifiableList(((DriverStateEvent) this.instance).getSessionsList());
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public int getSessionsCount() {
                return this.instance.getSessionsCount();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public SessionProto.ActiveSession getSessions(int i) {
                return this.instance.getSessions(i);
            }

            public Builder setSessions(int i, SessionProto.ActiveSession session) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setSessions(i, session);
                return this;
            }

            public Builder setSessions(int i, SessionProto.ActiveSession.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setSessions(i, builder.build());
                return this;
            }

            public Builder addSessions(SessionProto.ActiveSession session) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addSessions(session);
                return this;
            }

            public Builder addSessions(int i, SessionProto.ActiveSession session) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addSessions(i, session);
                return this;
            }

            public Builder addSessions(SessionProto.ActiveSession.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addSessions(builder.build());
                return this;
            }

            public Builder addSessions(int i, SessionProto.ActiveSession.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addSessions(i, builder.build());
                return this;
            }

            public Builder addAllSessions(Iterable<? extends SessionProto.ActiveSession> iterable) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).addAllSessions(iterable);
                return this;
            }

            public Builder clearSessions() {
                copyOnWrite();
                ((DriverStateEvent) this.instance).clearSessions();
                return this;
            }

            public Builder removeSessions(int i) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).removeSessions(i);
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public boolean hasVehicleWashing() {
                return this.instance.hasVehicleWashing();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public VehicleWashingProto.ActiveVehicleWashing getVehicleWashing() {
                return this.instance.getVehicleWashing();
            }

            public Builder setVehicleWashing(VehicleWashingProto.ActiveVehicleWashing vehicleWashing) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setVehicleWashing(vehicleWashing);
                return this;
            }

            public Builder setVehicleWashing(VehicleWashingProto.ActiveVehicleWashing.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setVehicleWashing(builder.build());
                return this;
            }

            public Builder mergeVehicleWashing(VehicleWashingProto.ActiveVehicleWashing vehicleWashing) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).mergeVehicleWashing(vehicleWashing);
                return this;
            }

            public Builder clearVehicleWashing() {
                copyOnWrite();
                ((DriverStateEvent) this.instance).clearVehicleWashing();
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public boolean hasDriverRest() {
                return this.instance.hasDriverRest();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public DriverRestProto.ActiveDriverRest getDriverRest() {
                return this.instance.getDriverRest();
            }

            public Builder setDriverRest(DriverRestProto.ActiveDriverRest driverRest) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setDriverRest(driverRest);
                return this;
            }

            public Builder setDriverRest(DriverRestProto.ActiveDriverRest.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setDriverRest(builder.build());
                return this;
            }

            public Builder mergeDriverRest(DriverRestProto.ActiveDriverRest driverRest) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).mergeDriverRest(driverRest);
                return this;
            }

            public Builder clearDriverRest() {
                copyOnWrite();
                ((DriverStateEvent) this.instance).clearDriverRest();
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public boolean hasDriverPause() {
                return this.instance.hasDriverPause();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverStateEventOrBuilder
            public DriverPauseProto.ActiveDriverPause getDriverPause() {
                return this.instance.getDriverPause();
            }

            public Builder setDriverPause(DriverPauseProto.ActiveDriverPause driverPause) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setDriverPause(driverPause);
                return this;
            }

            public Builder setDriverPause(DriverPauseProto.ActiveDriverPause.Builder builder) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).setDriverPause(builder.build());
                return this;
            }

            public Builder mergeDriverPause(DriverPauseProto.ActiveDriverPause driverPause) {
                copyOnWrite();
                ((DriverStateEvent) this.instance).mergeDriverPause(driverPause);
                return this;
            }

            public Builder clearDriverPause() {
                copyOnWrite();
                ((DriverStateEvent) this.instance).clearDriverPause();
                return this;
            }
        }

        public static DriverStateEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DriverStateEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DriverStateEventOrBuilder extends MessageLiteOrBuilder {
        DriverPauseProto.ActiveDriverPause getDriverPause();

        DriverRestProto.ActiveDriverRest getDriverRest();

        DriverRequestProto.ActiveDriverRequest getRequests(int i);

        int getRequestsCount();

        List<DriverRequestProto.ActiveDriverRequest> getRequestsList();

        SessionProto.ActiveSession getSessions(int i);

        int getSessionsCount();

        List<SessionProto.ActiveSession> getSessionsList();

        DriverStateProto.DriverState getState();

        VehicleWashingProto.ActiveVehicleWashing getVehicleWashing();

        WorkingShiftProto.DriverActiveWorkingShift getWorkingShift();

        boolean hasDriverPause();

        boolean hasDriverRest();

        boolean hasState();

        boolean hasVehicleWashing();

        boolean hasWorkingShift();
    }

    public static final class DriverReceiveActiveSessionsEvent extends GeneratedMessageLite<DriverReceiveActiveSessionsEvent, DriverReceiveActiveSessionsEvent.Builder> implements DriverReceiveActiveSessionsEventOrBuilder {
        private static final DriverReceiveActiveSessionsEvent DEFAULT_INSTANCE;
        private static volatile Parser<DriverReceiveActiveSessionsEvent> PARSER;
        public static final int SESSIONS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<SessionProto.ActiveSession> sessions_ = GeneratedMessageLite.emptyProtobufList();

        private DriverReceiveActiveSessionsEvent() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DriverReceiveActiveSessionsEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"sessions_", SessionProto.ActiveSession.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DriverReceiveActiveSessionsEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (DriverReceiveActiveSessionsEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            DriverReceiveActiveSessionsEvent driverReceiveActiveSessionsEvent = new DriverReceiveActiveSessionsEvent();
            DEFAULT_INSTANCE = driverReceiveActiveSessionsEvent;
            GeneratedMessageLite.registerDefaultInstance(DriverReceiveActiveSessionsEvent.class, driverReceiveActiveSessionsEvent);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveSessionsEventOrBuilder
        public List<SessionProto.ActiveSession> getSessionsList() {
            return this.sessions_;
        }

        public List<? extends SessionProto.ActiveSessionOrBuilder> getSessionsOrBuilderList() {
            return this.sessions_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveSessionsEventOrBuilder
        public int getSessionsCount() {
            return this.sessions_.size();
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveSessionsEventOrBuilder
        public SessionProto.ActiveSession getSessions(int i) {
            return this.sessions_.get(i);
        }

        public SessionProto.ActiveSessionOrBuilder getSessionsOrBuilder(int i) {
            return this.sessions_.get(i);
        }

        private void ensureSessionsIsMutable() {
            Internal.ProtobufList<SessionProto.ActiveSession> protobufList = this.sessions_;
            if (!protobufList.isModifiable()) {
                this.sessions_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setSessions(int i, SessionProto.ActiveSession session) {
            session.getClass();
            ensureSessionsIsMutable();
            this.sessions_.set(i, session);
        }

        private void addSessions(SessionProto.ActiveSession session) {
            session.getClass();
            ensureSessionsIsMutable();
            this.sessions_.add(session);
        }

        private void addSessions(int i, SessionProto.ActiveSession session) {
            session.getClass();
            ensureSessionsIsMutable();
            this.sessions_.add(i, session);
        }

        private void addAllSessions(Iterable<? extends SessionProto.ActiveSession> iterable) {
            ensureSessionsIsMutable();
            AbstractMessageLite.addAll(iterable, this.sessions_);
        }

        private void clearSessions() {
            this.sessions_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeSessions(int i) {
            ensureSessionsIsMutable();
            this.sessions_.remove(i);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverReceiveActiveSessionsEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverReceiveActiveSessionsEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DriverReceiveActiveSessionsEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DriverReceiveActiveSessionsEvent driverReceiveActiveSessionsEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(driverReceiveActiveSessionsEvent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DriverReceiveActiveSessionsEvent, Builder> implements DriverReceiveActiveSessionsEventOrBuilder {
            private Builder() {
                super(DriverReceiveActiveSessionsEvent.DEFAULT_INSTANCE);
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveSessionsEventOrBuilder
            public List<SessionProto.ActiveSession> getSessionsList() {
                return Collections.unmodifiableList(((DriverReceiveActiveSessionsEvent) this.instance).getSessionsList());
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveSessionsEventOrBuilder
            public int getSessionsCount() {
                return this.instance.getSessionsCount();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveSessionsEventOrBuilder
            public SessionProto.ActiveSession getSessions(int i) {
                return this.instance.getSessions(i);
            }

            public Builder setSessions(int i, SessionProto.ActiveSession session) {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).setSessions(i, session);
                return this;
            }

            public Builder setSessions(int i, SessionProto.ActiveSession.Builder builder) {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).setSessions(i, builder.build());
                return this;
            }

            public Builder addSessions(SessionProto.ActiveSession session) {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).addSessions(session);
                return this;
            }

            public Builder addSessions(int i, SessionProto.ActiveSession session) {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).addSessions(i, session);
                return this;
            }

            public Builder addSessions(SessionProto.ActiveSession.Builder builder) {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).addSessions(builder.build());
                return this;
            }

            public Builder addSessions(int i, SessionProto.ActiveSession.Builder builder) {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).addSessions(i, builder.build());
                return this;
            }

            public Builder addAllSessions(Iterable<? extends SessionProto.ActiveSession> iterable) {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).addAllSessions(iterable);
                return this;
            }

            public Builder clearSessions() {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).clearSessions();
                return this;
            }

            public Builder removeSessions(int i) {
                copyOnWrite();
                ((DriverReceiveActiveSessionsEvent) this.instance).removeSessions(i);
                return this;
            }
        }

        public static DriverReceiveActiveSessionsEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DriverReceiveActiveSessionsEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DriverReceiveActiveSessionsEventOrBuilder extends MessageLiteOrBuilder {
        SessionProto.ActiveSession getSessions(int i);

        int getSessionsCount();

        List<SessionProto.ActiveSession> getSessionsList();
    }

    public static final class DriverWorkingShiftEvent extends GeneratedMessageLite<DriverWorkingShiftEvent, DriverWorkingShiftEvent.Builder> implements DriverWorkingShiftEventOrBuilder {
        private static final DriverWorkingShiftEvent DEFAULT_INSTANCE;
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<DriverWorkingShiftEvent> PARSER;
        private String id_ = "";

        private DriverWorkingShiftEvent() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DriverWorkingShiftEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DriverWorkingShiftEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (DriverWorkingShiftEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            DriverWorkingShiftEvent driverWorkingShiftEvent = new DriverWorkingShiftEvent();
            DEFAULT_INSTANCE = driverWorkingShiftEvent;
            GeneratedMessageLite.registerDefaultInstance(DriverWorkingShiftEvent.class, driverWorkingShiftEvent);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverWorkingShiftEventOrBuilder
        public String getId() {
            return this.id_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverWorkingShiftEventOrBuilder
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String str) {
            str.getClass();
            this.id_ = str;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.id_ = byteString.toStringUtf8();
        }

        public static DriverWorkingShiftEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static DriverWorkingShiftEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static DriverWorkingShiftEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DriverWorkingShiftEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DriverWorkingShiftEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DriverWorkingShiftEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static DriverWorkingShiftEvent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverWorkingShiftEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverWorkingShiftEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverWorkingShiftEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverWorkingShiftEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DriverWorkingShiftEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DriverWorkingShiftEvent driverWorkingShiftEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(driverWorkingShiftEvent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DriverWorkingShiftEvent, Builder> implements DriverWorkingShiftEventOrBuilder {
            private Builder() {
                super(DriverWorkingShiftEvent.DEFAULT_INSTANCE);
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverWorkingShiftEventOrBuilder
            public String getId() {
                return this.instance.getId();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverWorkingShiftEventOrBuilder
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String str) {
                copyOnWrite();
                ((DriverWorkingShiftEvent) this.instance).setId(str);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((DriverWorkingShiftEvent) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                ((DriverWorkingShiftEvent) this.instance).setIdBytes(byteString);
                return this;
            }
        }

        public static DriverWorkingShiftEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DriverWorkingShiftEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DriverWorkingShiftEventOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    public static final class WorkingShiftTripCounterEvent extends GeneratedMessageLite<WorkingShiftTripCounterEvent, WorkingShiftTripCounterEvent.Builder> implements WorkingShiftTripCounterEventOrBuilder {
        private static final WorkingShiftTripCounterEvent DEFAULT_INSTANCE;
        private static volatile Parser<WorkingShiftTripCounterEvent> PARSER;
        public static final int TRIPS_AMOUNT_FIELD_NUMBER = 3;
        public static final int TRIPS_COUNT_FIELD_NUMBER = 2;
        public static final int WSH_ID_FIELD_NUMBER = 1;
        private double tripsAmount_;
        private int tripsCount_;
        private String wshId_ = "";

        private WorkingShiftTripCounterEvent() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new WorkingShiftTripCounterEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\u000b\u0003\u0000", new Object[]{"wshId_", "tripsCount_", "tripsAmount_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<WorkingShiftTripCounterEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (WorkingShiftTripCounterEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            WorkingShiftTripCounterEvent workingShiftTripCounterEvent = new WorkingShiftTripCounterEvent();
            DEFAULT_INSTANCE = workingShiftTripCounterEvent;
            GeneratedMessageLite.registerDefaultInstance(WorkingShiftTripCounterEvent.class, workingShiftTripCounterEvent);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEventOrBuilder
        public String getWshId() {
            return this.wshId_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEventOrBuilder
        public ByteString getWshIdBytes() {
            return ByteString.copyFromUtf8(this.wshId_);
        }

        private void setWshId(String str) {
            str.getClass();
            this.wshId_ = str;
        }

        private void clearWshId() {
            this.wshId_ = getDefaultInstance().getWshId();
        }

        private void setWshIdBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.wshId_ = byteString.toStringUtf8();
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEventOrBuilder
        public int getTripsCount() {
            return this.tripsCount_;
        }

        private void setTripsCount(int i) {
            this.tripsCount_ = i;
        }

        private void clearTripsCount() {
            this.tripsCount_ = 0;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEventOrBuilder
        public double getTripsAmount() {
            return this.tripsAmount_;
        }

        private void setTripsAmount(double d) {
            this.tripsAmount_ = d;
        }

        private void clearTripsAmount() {
            this.tripsAmount_ = 0.0d;
        }

        public static WorkingShiftTripCounterEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static WorkingShiftTripCounterEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static WorkingShiftTripCounterEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static WorkingShiftTripCounterEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static WorkingShiftTripCounterEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static WorkingShiftTripCounterEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static WorkingShiftTripCounterEvent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static WorkingShiftTripCounterEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static WorkingShiftTripCounterEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static WorkingShiftTripCounterEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static WorkingShiftTripCounterEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static WorkingShiftTripCounterEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WorkingShiftTripCounterEvent workingShiftTripCounterEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(workingShiftTripCounterEvent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WorkingShiftTripCounterEvent, Builder> implements WorkingShiftTripCounterEventOrBuilder {
            private Builder() {
                super(WorkingShiftTripCounterEvent.DEFAULT_INSTANCE);
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEventOrBuilder
            public String getWshId() {
                return this.instance.getWshId();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEventOrBuilder
            public ByteString getWshIdBytes() {
                return this.instance.getWshIdBytes();
            }

            public Builder setWshId(String str) {
                copyOnWrite();
                ((WorkingShiftTripCounterEvent) this.instance).setWshId(str);
                return this;
            }

            public Builder clearWshId() {
                copyOnWrite();
                ((WorkingShiftTripCounterEvent) this.instance).clearWshId();
                return this;
            }

            public Builder setWshIdBytes(ByteString byteString) {
                copyOnWrite();
                ((WorkingShiftTripCounterEvent) this.instance).setWshIdBytes(byteString);
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEventOrBuilder
            public int getTripsCount() {
                return this.instance.getTripsCount();
            }

            public Builder setTripsCount(int i) {
                copyOnWrite();
                ((WorkingShiftTripCounterEvent) this.instance).setTripsCount(i);
                return this;
            }

            public Builder clearTripsCount() {
                copyOnWrite();
                ((WorkingShiftTripCounterEvent) this.instance).clearTripsCount();
                return this;
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.WorkingShiftTripCounterEventOrBuilder
            public double getTripsAmount() {
                return this.instance.getTripsAmount();
            }

            public Builder setTripsAmount(double d) {
                copyOnWrite();
                ((WorkingShiftTripCounterEvent) this.instance).setTripsAmount(d);
                return this;
            }

            public Builder clearTripsAmount() {
                copyOnWrite();
                ((WorkingShiftTripCounterEvent) this.instance).clearTripsAmount();
                return this;
            }
        }

        public static WorkingShiftTripCounterEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WorkingShiftTripCounterEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WorkingShiftTripCounterEventOrBuilder extends MessageLiteOrBuilder {
        double getTripsAmount();

        int getTripsCount();

        String getWshId();

        ByteString getWshIdBytes();
    }

    public static final class DriverRestEvent extends GeneratedMessageLite<DriverRestEvent, DriverRestEvent.Builder> implements DriverRestEventOrBuilder {
        private static final DriverRestEvent DEFAULT_INSTANCE;
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<DriverRestEvent> PARSER;
        private String id_ = "";

        private DriverRestEvent() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DriverRestEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DriverRestEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (DriverRestEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            DriverRestEvent driverRestEvent = new DriverRestEvent();
            DEFAULT_INSTANCE = driverRestEvent;
            GeneratedMessageLite.registerDefaultInstance(DriverRestEvent.class, driverRestEvent);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverRestEventOrBuilder
        public String getId() {
            return this.id_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverRestEventOrBuilder
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String str) {
            str.getClass();
            this.id_ = str;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.id_ = byteString.toStringUtf8();
        }

        public static DriverRestEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static DriverRestEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static DriverRestEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DriverRestEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DriverRestEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DriverRestEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static DriverRestEvent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverRestEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverRestEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverRestEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverRestEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DriverRestEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DriverRestEvent driverRestEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(driverRestEvent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DriverRestEvent, Builder> implements DriverRestEventOrBuilder {
            private Builder() {
                super(DriverRestEvent.DEFAULT_INSTANCE);
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverRestEventOrBuilder
            public String getId() {
                return this.instance.getId();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverRestEventOrBuilder
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String str) {
                copyOnWrite();
                ((DriverRestEvent) this.instance).setId(str);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((DriverRestEvent) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                ((DriverRestEvent) this.instance).setIdBytes(byteString);
                return this;
            }
        }

        public static DriverRestEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DriverRestEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DriverRestEventOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    public static final class VehicleWashingEvent extends GeneratedMessageLite<VehicleWashingEvent, VehicleWashingEvent.Builder> implements VehicleWashingEventOrBuilder {
        private static final VehicleWashingEvent DEFAULT_INSTANCE;
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<VehicleWashingEvent> PARSER;
        private String id_ = "";

        private VehicleWashingEvent() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new VehicleWashingEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<VehicleWashingEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (VehicleWashingEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            VehicleWashingEvent vehicleWashingEvent = new VehicleWashingEvent();
            DEFAULT_INSTANCE = vehicleWashingEvent;
            GeneratedMessageLite.registerDefaultInstance(VehicleWashingEvent.class, vehicleWashingEvent);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.VehicleWashingEventOrBuilder
        public String getId() {
            return this.id_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.VehicleWashingEventOrBuilder
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String str) {
            str.getClass();
            this.id_ = str;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.id_ = byteString.toStringUtf8();
        }

        public static VehicleWashingEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static VehicleWashingEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static VehicleWashingEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static VehicleWashingEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static VehicleWashingEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static VehicleWashingEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static VehicleWashingEvent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static VehicleWashingEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static VehicleWashingEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static VehicleWashingEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static VehicleWashingEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static VehicleWashingEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(VehicleWashingEvent vehicleWashingEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(vehicleWashingEvent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<VehicleWashingEvent, Builder> implements VehicleWashingEventOrBuilder {
            private Builder() {
                super(VehicleWashingEvent.DEFAULT_INSTANCE);
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.VehicleWashingEventOrBuilder
            public String getId() {
                return this.instance.getId();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.VehicleWashingEventOrBuilder
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String str) {
                copyOnWrite();
                ((VehicleWashingEvent) this.instance).setId(str);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((VehicleWashingEvent) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                ((VehicleWashingEvent) this.instance).setIdBytes(byteString);
                return this;
            }
        }

        public static VehicleWashingEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VehicleWashingEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface VehicleWashingEventOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    public static final class DriverPauseEvent extends GeneratedMessageLite<DriverPauseEvent, DriverPauseEvent.Builder> implements DriverPauseEventOrBuilder {
        private static final DriverPauseEvent DEFAULT_INSTANCE;
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<DriverPauseEvent> PARSER;
        private String id_ = "";

        private DriverPauseEvent() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DriverPauseEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DriverPauseEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (DriverPauseEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            DriverPauseEvent driverPauseEvent = new DriverPauseEvent();
            DEFAULT_INSTANCE = driverPauseEvent;
            GeneratedMessageLite.registerDefaultInstance(DriverPauseEvent.class, driverPauseEvent);
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverPauseEventOrBuilder
        public String getId() {
            return this.id_;
        }

        @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverPauseEventOrBuilder
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String str) {
            str.getClass();
            this.id_ = str;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.id_ = byteString.toStringUtf8();
        }

        public static DriverPauseEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static DriverPauseEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static DriverPauseEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DriverPauseEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DriverPauseEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DriverPauseEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static DriverPauseEvent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverPauseEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverPauseEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DriverPauseEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DriverPauseEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DriverPauseEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DriverPauseEvent driverPauseEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(driverPauseEvent);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DriverPauseEvent, Builder> implements DriverPauseEventOrBuilder {
            private Builder() {
                super(DriverPauseEvent.DEFAULT_INSTANCE);
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverPauseEventOrBuilder
            public String getId() {
                return this.instance.getId();
            }

            @Override // pro.valvatra.amelia.proto.driver.EventProto.DriverPauseEventOrBuilder
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String str) {
                copyOnWrite();
                ((DriverPauseEvent) this.instance).setId(str);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((DriverPauseEvent) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                ((DriverPauseEvent) this.instance).setIdBytes(byteString);
                return this;
            }
        }

        public static DriverPauseEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DriverPauseEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DriverPauseEventOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }
}
