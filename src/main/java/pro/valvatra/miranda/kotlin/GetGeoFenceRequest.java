package pro.valvatra.miranda.kotlin;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetGeoFenceRequest extends GeneratedMessageLite<GetGeoFenceRequest, GetGeoFenceRequest.Builder> implements GetGeoFenceRequestOrBuilder {
    public static final int HEADER_FIELD_NUMBER = 1;
    public static final int POINT_FIELD_NUMBER = 2;
    private static final GetGeoFenceRequest DEFAULT_INSTANCE;
    private static volatile Parser<GetGeoFenceRequest> PARSER;
    private Header header_;
    private Point point_;

    private GetGeoFenceRequest() {}

    public static GetGeoFenceRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetGeoFenceRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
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

    public boolean hasPoint() {
        return this.point_ != null;
    }

    public Point getPoint() {
        return this.point_ == null ? Point.getDefaultInstance() : this.point_;
    }

    private void setPoint(Point value) {
        value.getClass();
        this.point_ = value;
    }

    private void mergePoint(Point value) {
        value.getClass();
        this.point_ = this.point_ != null && this.point_ != Point.getDefaultInstance() ? ((Point.Builder) Point.newBuilder(this.point_).mergeFrom(value)).buildPartial() : value;
    }

    private void clearPoint() {
        this.point_ = null;
    }

    public static GetGeoFenceRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetGeoFenceRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetGeoFenceRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetGeoFenceRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetGeoFenceRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetGeoFenceRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetGeoFenceRequest parseFrom(InputStream input) throws IOException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetGeoFenceRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetGeoFenceRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (GetGeoFenceRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetGeoFenceRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetGeoFenceRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetGeoFenceRequest parseFrom(CodedInputStream input) throws IOException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetGeoFenceRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetGeoFenceRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetGeoFenceRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetGeoFenceRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"header_", "point_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetGeoFenceRequest> tmp = PARSER;
                if (tmp == null) {
                    synchronized (GetGeoFenceRequest.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new GetGeoFenceRequest();
        registerDefaultInstance(GetGeoFenceRequest.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetGeoFenceRequest, GetGeoFenceRequest.Builder> implements GetGeoFenceRequestOrBuilder {

        private Builder() {
            super(GetGeoFenceRequest.DEFAULT_INSTANCE);
        }

        public boolean hasHeader() {
            return ((GetGeoFenceRequest) this.instance).hasHeader();
        }

        public Header getHeader() {
            return ((GetGeoFenceRequest) this.instance).getHeader();
        }

        public Builder setHeader(Header value) {
            copyOnWrite();
            ((GetGeoFenceRequest) this.instance).setHeader(value);
            return this;
        }

        public Builder setHeader(Header.Builder builderForValue) {
            copyOnWrite();
            ((GetGeoFenceRequest) this.instance).setHeader((Header) builderForValue.build());
            return this;
        }

        public Builder mergeHeader(Header value) {
            copyOnWrite();
            ((GetGeoFenceRequest) this.instance).mergeHeader(value);
            return this;
        }

        public Builder clearHeader() {
            copyOnWrite();
            ((GetGeoFenceRequest) this.instance).clearHeader();
            return this;
        }

        public boolean hasPoint() {
            return ((GetGeoFenceRequest) this.instance).hasPoint();
        }

        public Point getPoint() {
            return ((GetGeoFenceRequest) this.instance).getPoint();
        }

        public Builder setPoint(Point value) {
            copyOnWrite();
            ((GetGeoFenceRequest) this.instance).setPoint(value);
            return this;
        }

        public Builder setPoint(Point.Builder builderForValue) {
            copyOnWrite();
            ((GetGeoFenceRequest) this.instance).setPoint((Point) builderForValue.build());
            return this;
        }

        public Builder mergePoint(Point value) {
            copyOnWrite();
            ((GetGeoFenceRequest) this.instance).mergePoint(value);
            return this;
        }

        public Builder clearPoint() {
            copyOnWrite();
            ((GetGeoFenceRequest) this.instance).clearPoint();
            return this;
        }
    }
}
