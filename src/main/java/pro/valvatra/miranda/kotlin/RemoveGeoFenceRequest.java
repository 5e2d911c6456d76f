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

public final class RemoveGeoFenceRequest extends GeneratedMessageLite<RemoveGeoFenceRequest, RemoveGeoFenceRequest.Builder> implements RemoveGeoFenceRequestOrBuilder {
    private RemoveGeoFenceRequest() {

    }
    public static final int HEADER_FIELD_NUMBER = 1;
    private Header header_;
    @Override
    public boolean hasHeader() {
        return header_ != null;
    }
    @Override
    public Header getHeader() {
        return header_ == null ? Header.getDefaultInstance() : header_;
    }
    private void setHeader(Header value) {

        value.getClass();
        header_ = value;
    }
    private void mergeHeader(Header value) {
        value.getClass();
        if (header_ != null &&
                header_ != Header.getDefaultInstance()) {
            header_ =
                    Header.newBuilder(header_).mergeFrom(value).buildPartial();
        } else {
            header_ = value;
        }
    }
    private void clearHeader() {  header_ = null;
    }

    public static final int FENCE_NAME_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> fenceName_ = GeneratedMessageLite.emptyProtobufList();
    @Override
    public List<String>
    getFenceNameList() {
        return fenceName_;
    }
    @Override
    public int getFenceNameCount() {
        return fenceName_.size();
    }
    @Override
    public String getFenceName(int index) {
        return fenceName_.get(index);
    }
    @Override
    public ByteString
    getFenceNameBytes(int index) {
        return ByteString.copyFromUtf8(
                fenceName_.get(index));
    }
    private void ensureFenceNameIsMutable() {
        Internal.ProtobufList<String> tmp = fenceName_;
        if (!tmp.isModifiable()) {
            fenceName_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setFenceName(
            int index, String value) {
        value.getClass();
        ensureFenceNameIsMutable();
        fenceName_.set(index, value);
    }
    private void addFenceName(
            String value) {
        value.getClass();
        ensureFenceNameIsMutable();
        fenceName_.add(value);
    }
    private void addAllFenceName(
            Iterable<String> values) {
        ensureFenceNameIsMutable();
        AbstractMessageLite.addAll(
                values, fenceName_);
    }
    private void clearFenceName() {
        fenceName_ = GeneratedMessageLite.emptyProtobufList();
    }
    private void addFenceNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureFenceNameIsMutable();
        fenceName_.add(value.toStringUtf8());
    }

    public static RemoveGeoFenceRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RemoveGeoFenceRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RemoveGeoFenceRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RemoveGeoFenceRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RemoveGeoFenceRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RemoveGeoFenceRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RemoveGeoFenceRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static RemoveGeoFenceRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RemoveGeoFenceRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RemoveGeoFenceRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RemoveGeoFenceRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static RemoveGeoFenceRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RemoveGeoFenceRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    RemoveGeoFenceRequest, Builder> implements
            RemoveGeoFenceRequestOrBuilder {
        // Construct using pro.valvatra.miranda.kotlin.RemoveGeoFenceRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasHeader() {
            return instance.hasHeader();
        }
        @Override
        public Header getHeader() {
            return instance.getHeader();
        }
        public Builder setHeader(Header value) {
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }
        public Builder setHeader(
                Header.Builder builderForValue) {
            copyOnWrite();
            instance.setHeader(builderForValue.build());
            return this;
        }
        public Builder mergeHeader(Header value) {
            copyOnWrite();
            instance.mergeHeader(value);
            return this;
        }
        public Builder clearHeader() { copyOnWrite();
            instance.clearHeader();
            return this;
        }

        @Override
        public List<String>
        getFenceNameList() {
            return Collections.unmodifiableList(
                    instance.getFenceNameList());
        }
        @Override
        public int getFenceNameCount() {
            return instance.getFenceNameCount();
        }
        @Override
        public String getFenceName(int index) {
            return instance.getFenceName(index);
        }
        @Override
        public ByteString
        getFenceNameBytes(int index) {
            return instance.getFenceNameBytes(index);
        }
        public Builder setFenceName(
                int index, String value) {
            copyOnWrite();
            instance.setFenceName(index, value);
            return this;
        }
        public Builder addFenceName(
                String value) {
            copyOnWrite();
            instance.addFenceName(value);
            return this;
        }
        public Builder addAllFenceName(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllFenceName(values);
            return this;
        }
        public Builder clearFenceName() {
            copyOnWrite();
            instance.clearFenceName();
            return this;
        }
        public Builder addFenceNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.addFenceNameBytes(value);
            return this;
        }
    }
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoveGeoFenceRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                {
                    Object[] objects = new Object[] {
                            "header_",
                            "fenceName_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002" +
                                    "\u021a";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
            case GET_DEFAULT_INSTANCE:
                {
                    return DEFAULT_INSTANCE;
                }
            case GET_PARSER:
                {
                    Parser<RemoveGeoFenceRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (RemoveGeoFenceRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<RemoveGeoFenceRequest>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                {
                    return (byte) 1;
                }
            case SET_MEMOIZED_IS_INITIALIZED:
                {
                    return null;
                }
        }
        throw new UnsupportedOperationException();
    }

    private static final RemoveGeoFenceRequest DEFAULT_INSTANCE;
    static {
        RemoveGeoFenceRequest defaultInstance = new RemoveGeoFenceRequest();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RemoveGeoFenceRequest.class, defaultInstance);
    }
    public static RemoveGeoFenceRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    private static volatile Parser<RemoveGeoFenceRequest> PARSER;
    public static Parser<RemoveGeoFenceRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
