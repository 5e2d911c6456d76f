package pro.valvatra.miranda.kotlin;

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

public final class GeoFenceResponce extends
        GeneratedMessageLite<GeoFenceResponce, GeoFenceResponce.Builder> implements
        GeoFenceResponceOrBuilder {
    public static final int HEADER_FIELD_NUMBER = 1;
    public static final int FENCES_FIELD_NUMBER = 2;
    public static final int TIMER_FIELD_NUMBER = 3;
    private static final GeoFenceResponce DEFAULT_INSTANCE;
    private static volatile Parser<GeoFenceResponce> PARSER;
    private Header header_;
    private Internal.ProtobufList<GeoFence> fences_;
    private boolean timer_;

    private GeoFenceResponce() {
        this.fences_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static GeoFenceResponce getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GeoFenceResponce> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE = new GeoFenceResponce();
        GeneratedMessageLite.registerDefaultInstance(GeoFenceResponce.class, DEFAULT_INSTANCE);
    }

    public boolean hasHeader() {
        return this.header_ != null;
    }

    public Header getHeader() {
        return this.header_ == null ? Header.getDefaultInstance() : this.header_;
    }

    private void setHeader(Header value) {
        value.getClass();
        this.header_ = value;
    }

    private void mergeHeader(Header value) {
        value.getClass();
        this.header_ = this.header_ != null && this.header_ != Header.getDefaultInstance() ? ((Header.Builder) Header.newBuilder(this.header_).mergeFrom(value)).buildPartial() : value;
    }

    private void clearHeader() {
        this.header_ = null;
    }

    public List<GeoFence> getFencesList() {
        return this.fences_;
    }

    public List<? extends GeoFenceOrBuilder> getFencesOrBuilderList() {
        return this.fences_;
    }

    public int getFencesCount() {
        return this.fences_.size();
    }

    public GeoFence getFences(int index) {
        return this.fences_.get(index);
    }

    public GeoFenceOrBuilder getFencesOrBuilder(int index) {
        return this.fences_.get(index);
    }

    private void ensureFencesIsMutable() {
        Internal.ProtobufList<GeoFence> tmp = this.fences_;
        if (!tmp.isModifiable()) {
            this.fences_ = GeneratedMessageLite.mutableCopy(tmp);
        }

    }

    private void setFences(int index, GeoFence value) {
        value.getClass();
        this.ensureFencesIsMutable();
        this.fences_.set(index, value);
    }

    private void addFences(GeoFence value) {
        value.getClass();
        this.ensureFencesIsMutable();
        this.fences_.add(value);
    }

    private void addFences(int index, GeoFence value) {
        value.getClass();
        this.ensureFencesIsMutable();
        this.fences_.add(index, value);
    }

    private void addAllFences(Iterable<? extends GeoFence> values) {
        this.ensureFencesIsMutable();
        AbstractMessageLite.addAll(values, this.fences_);
    }

    private void clearFences() {
        this.fences_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeFences(int index) {
        this.ensureFencesIsMutable();
        this.fences_.remove(index);
    }

    public boolean getTimer() {
        return this.timer_;
    }

    private void setTimer(boolean value) {
        this.timer_ = value;
    }

    private void clearTimer() {
        this.timer_ = false;
    }

    public static GeoFenceResponce parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GeoFenceResponce parseFrom(ByteBuffer data,
                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GeoFenceResponce parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GeoFenceResponce parseFrom(ByteString data,
                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GeoFenceResponce parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GeoFenceResponce parseFrom(byte[] data,
                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GeoFenceResponce parseFrom(InputStream input) throws IOException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoFenceResponce parseFrom(InputStream input,
                                             ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GeoFenceResponce parseDelimitedFrom(InputStream input) throws IOException {
        return (GeoFenceResponce) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoFenceResponce parseDelimitedFrom(InputStream input,
                                                      ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GeoFenceResponce) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GeoFenceResponce parseFrom(CodedInputStream input) throws IOException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoFenceResponce parseFrom(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GeoFenceResponce) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GeoFenceResponce prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method,
                                         Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new GeoFenceResponce();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"header_", "fences_", GeoFence.class, "timer_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\t\u0002\u001b\u0003\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GeoFenceResponce> tmp = PARSER;
                if (tmp == null) {
                    synchronized(GeoFenceResponce.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }

                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GeoFenceResponce, GeoFenceResponce.Builder> implements GeoFenceResponceOrBuilder {
        private Builder() {
            super(GeoFenceResponce.DEFAULT_INSTANCE);
        }

        public boolean hasHeader() {
            return ((GeoFenceResponce)this.instance).hasHeader();
        }

        public Header getHeader() {
            return ((GeoFenceResponce)this.instance).getHeader();
        }

        public Builder setHeader(Header value) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).setHeader(value);
            return this;
        }

        public Builder setHeader(Header.Builder builderForValue) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).setHeader((Header) builderForValue.build());
            return this;
        }

        public Builder mergeHeader(Header value) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).mergeHeader(value);
            return this;
        }

        public Builder clearHeader() {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).clearHeader();
            return this;
        }

        public List<GeoFence> getFencesList() {
            return Collections.unmodifiableList(((GeoFenceResponce)this.instance).getFencesList());
        }

        public int getFencesCount() {
            return ((GeoFenceResponce)this.instance).getFencesCount();
        }

        public GeoFence getFences(int index) {
            return ((GeoFenceResponce)this.instance).getFences(index);
        }

        public Builder setFences(int index, GeoFence value) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).setFences(index, value);
            return this;
        }

        public Builder setFences(int index,
                                 GeoFence.Builder builderForValue) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).setFences(index, (GeoFence)builderForValue.build());
            return this;
        }

        public Builder addFences(GeoFence value) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).addFences(value);
            return this;
        }

        public Builder addFences(int index, GeoFence value) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).addFences(index, value);
            return this;
        }

        public Builder addFences(
                GeoFence.Builder builderForValue) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).addFences((GeoFence)builderForValue.build());
            return this;
        }

        public Builder addFences(int index,
                                 GeoFence.Builder builderForValue) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).addFences(index, (GeoFence)builderForValue.build());
            return this;
        }

        public Builder addAllFences(Iterable<? extends GeoFence> values) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).addAllFences(values);
            return this;
        }

        public Builder clearFences() {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).clearFences();
            return this;
        }

        public Builder removeFences(int index) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).removeFences(index);
            return this;
        }

        public boolean getTimer() {
            return ((GeoFenceResponce)this.instance).getTimer();
        }

        public Builder setTimer(boolean value) {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).setTimer(value);
            return this;
        }

        public Builder clearTimer() {
            this.copyOnWrite();
            ((GeoFenceResponce)this.instance).clearTimer();
            return this;
        }
    }
}
