package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageProto extends GeneratedMessageLite<ImageProto, ImageProto.Builder> implements ImageProtoOrBuilder {

    public static final class UploadImageRequest extends GeneratedMessageLite<UploadImageRequest, UploadImageRequest.Builder> implements UploadImageRequestOrBuilder {
        private UploadImageRequest() {
            this.sessionId_ = "";
            this.type_ = "";
            this.mimeType_ = "";
            this.data_ = ByteString.EMPTY;
        }

        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        private void clearMimeType() {
            this.mimeType_ = getDefaultInstance().getMimeType();
        }

        private void clearSessionId() {
            this.sessionId_ = getDefaultInstance().getSessionId();
        }

        private void clearType() {
            this.type_ = getDefaultInstance().getType();
        }

        public static UploadImageRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UploadImageRequest, Builder> implements UploadImageRequestOrBuilder {
            private Builder() {
                super(UploadImageRequest.DEFAULT_INSTANCE);
            }

            public Builder clearData() {
                copyOnWrite();
                ((UploadImageRequest) this.instance).clearData();
                return this;
            }

            @Override
            public ByteString getData() {
                return ((UploadImageRequest) this.instance).getData();
            }

            @Override
            public String getMimeType() {
                return ((UploadImageRequest) this.instance).getMimeType();
            }

            @Override
            public ByteString getMimeTypeBytes() {
                return ((UploadImageRequest) this.instance).getMimeTypeBytes();
            }

            @Override
            public String getSessionId() {
                return ((UploadImageRequest) this.instance).getSessionId();
            }

            @Override
            public ByteString getSessionIdBytes() {
                return ((UploadImageRequest) this.instance).getSessionIdBytes();
            }

            @Override
            public String getType() {
                return ((UploadImageRequest) this.instance).getType();
            }

            @Override
            public ByteString getTypeBytes() {
                return ((UploadImageRequest) this.instance).getTypeBytes();
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                ((UploadImageRequest) this.instance).setData(value);
                return this;
            }

            public Builder clearMimeType() {
                copyOnWrite();
                ((UploadImageRequest) this.instance).clearMimeType();
                return this;
            }

            public Builder setMimeType(String value) {
                copyOnWrite();
                ((UploadImageRequest) this.instance).setMimeType(value);
                return this;
            }

            public Builder setMimeTypeBytes(ByteString value) {
                copyOnWrite();
                ((UploadImageRequest) this.instance).setMimeTypeBytes(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                ((UploadImageRequest) this.instance).clearSessionId();
                return this;
            }

            public Builder setSessionId(String value) {
                copyOnWrite();
                ((UploadImageRequest) this.instance).setSessionId(value);
                return this;
            }

            public Builder setSessionIdBytes(ByteString value) {
                copyOnWrite();
                ((UploadImageRequest) this.instance).setSessionIdBytes(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((UploadImageRequest) this.instance).clearType();
                return this;
            }

            public Builder setType(String value) {
                copyOnWrite();
                ((UploadImageRequest) this.instance).setType(value);
                return this;
            }

            public Builder setTypeBytes(ByteString value) {
                copyOnWrite();
                ((UploadImageRequest) this.instance).setTypeBytes(value);
                return this;
            }
        }

        private void setData(ByteString value) {
            value.getClass();
            this.data_ = value;
        }

        private void setMimeType(String value) {
            value.getClass();
            this.mimeType_ = value;
        }

        private void setMimeTypeBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.mimeType_ = value.toStringUtf8();
        }

        private void setSessionId(String value) {
            value.getClass();
            this.sessionId_ = value;
        }

        private void setSessionIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.sessionId_ = value.toStringUtf8();
        }

        private void setType(String value) {
            value.getClass();
            this.type_ = value;
        }

        private void setTypeBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.type_ = value.toStringUtf8();
        }

        public static UploadImageRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UploadImageRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadImageRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UploadImageRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadImageRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UploadImageRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadImageRequest parseFrom(InputStream input) throws IOException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UploadImageRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UploadImageRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (UploadImageRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UploadImageRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UploadImageRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UploadImageRequest parseFrom(CodedInputStream input) throws IOException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UploadImageRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UploadImageRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UploadImageRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<UploadImageRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UploadImageRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\n", new Object[]{"sessionId_", "type_", "mimeType_", "data_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<UploadImageRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (UploadImageRequest.class) {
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

        private static final UploadImageRequest DEFAULT_INSTANCE;

        private ByteString data_;
        private String mimeType_;
        private String sessionId_;
        private String type_;

        private static volatile Parser<UploadImageRequest> PARSER;

        static {
            UploadImageRequest instance = new UploadImageRequest();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(UploadImageRequest.class, instance);
        }

        public static final int DATA_FIELD_NUMBER = 4;
        public static final int MIME_TYPE_FIELD_NUMBER = 3;
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 2;

        @Override
        public ByteString getData() {
            return this.data_;
        }

        @Override
        public String getMimeType() {
            return this.mimeType_;
        }

        @Override
        public ByteString getMimeTypeBytes() {
            return ByteString.copyFromUtf8(this.mimeType_);
        }

        @Override
        public String getSessionId() {
            return this.sessionId_;
        }

        @Override
        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(this.sessionId_);
        }

        @Override
        public String getType() {
            return this.type_;
        }

        @Override
        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(this.type_);
        }
    }

    public interface UploadImageRequestOrBuilder extends MessageLiteOrBuilder {
        ByteString getData();

        String getMimeType();

        ByteString getMimeTypeBytes();

        String getSessionId();

        ByteString getSessionIdBytes();

        String getType();

        ByteString getTypeBytes();
    }

    public static final class UploadImageResponse extends GeneratedMessageLite<UploadImageResponse, UploadImageResponse.Builder> implements UploadImageResponseOrBuilder {
        private UploadImageResponse() {
            this.id_ = "";
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        public static UploadImageResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UploadImageResponse, Builder> implements UploadImageResponseOrBuilder {
            private Builder() {
                super(UploadImageResponse.DEFAULT_INSTANCE);
            }

            public Builder clearId() {
                copyOnWrite();
                ((UploadImageResponse) this.instance).clearId();
                return this;
            }

            @Override
            public String getId() {
                return ((UploadImageResponse) this.instance).getId();
            }

            @Override
            public ByteString getIdBytes() {
                return ((UploadImageResponse) this.instance).getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((UploadImageResponse) this.instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((UploadImageResponse) this.instance).setIdBytes(value);
                return this;
            }
        }

        private void setId(String value) {
            value.getClass();
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        public static UploadImageResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UploadImageResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadImageResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UploadImageResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadImageResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UploadImageResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadImageResponse parseFrom(InputStream input) throws IOException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UploadImageResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UploadImageResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (UploadImageResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UploadImageResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UploadImageResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UploadImageResponse parseFrom(CodedInputStream input) throws IOException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UploadImageResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UploadImageResponse) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UploadImageResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<UploadImageResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UploadImageResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<UploadImageResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (UploadImageResponse.class) {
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

        private static final UploadImageResponse DEFAULT_INSTANCE;

        private String id_;

        private static volatile Parser<UploadImageResponse> PARSER;

        static {
            UploadImageResponse instance = new UploadImageResponse();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(UploadImageResponse.class, instance);
        }

        public static final int ID_FIELD_NUMBER = 1;

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }
    }

    public interface UploadImageResponseOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    public static final class GetImageRequest extends GeneratedMessageLite<GetImageRequest, GetImageRequest.Builder> implements GetImageRequestOrBuilder {
        private GetImageRequest() {
            this.id_ = "";
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        public static GetImageRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GetImageRequest, Builder> implements GetImageRequestOrBuilder {
            private Builder() {
                super(GetImageRequest.DEFAULT_INSTANCE);
            }

            public Builder clearId() {
                copyOnWrite();
                ((GetImageRequest) this.instance).clearId();
                return this;
            }

            @Override
            public String getId() {
                return ((GetImageRequest) this.instance).getId();
            }

            @Override
            public ByteString getIdBytes() {
                return ((GetImageRequest) this.instance).getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((GetImageRequest) this.instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((GetImageRequest) this.instance).setIdBytes(value);
                return this;
            }
        }

        private void setId(String value) {
            value.getClass();
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        public static GetImageRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImageRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImageRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImageRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImageRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImageRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImageRequest parseFrom(InputStream input) throws IOException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImageRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImageRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (GetImageRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImageRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetImageRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImageRequest parseFrom(CodedInputStream input) throws IOException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImageRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetImageRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(GetImageRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<GetImageRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetImageRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GetImageRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetImageRequest.class) {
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

        private static final GetImageRequest DEFAULT_INSTANCE;

        private String id_;

        private static volatile Parser<GetImageRequest> PARSER;

        static {
            GetImageRequest instance = new GetImageRequest();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(GetImageRequest.class, instance);
        }

        public static final int ID_FIELD_NUMBER = 1;

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }
    }

    public interface GetImageRequestOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    public static final class DeleteImageRequest extends GeneratedMessageLite<DeleteImageRequest, DeleteImageRequest.Builder> implements DeleteImageRequestOrBuilder {
        private DeleteImageRequest() {
            this.id_ = "";
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        public static DeleteImageRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeleteImageRequest, Builder> implements DeleteImageRequestOrBuilder {
            private Builder() {
                super(DeleteImageRequest.DEFAULT_INSTANCE);
            }

            public Builder clearId() {
                copyOnWrite();
                ((DeleteImageRequest) this.instance).clearId();
                return this;
            }

            @Override
            public String getId() {
                return ((DeleteImageRequest) this.instance).getId();
            }

            @Override
            public ByteString getIdBytes() {
                return ((DeleteImageRequest) this.instance).getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((DeleteImageRequest) this.instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((DeleteImageRequest) this.instance).setIdBytes(value);
                return this;
            }
        }

        private void setId(String value) {
            value.getClass();
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        public static DeleteImageRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteImageRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteImageRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteImageRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteImageRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteImageRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteImageRequest parseFrom(InputStream input) throws IOException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteImageRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteImageRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (DeleteImageRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteImageRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeleteImageRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteImageRequest parseFrom(CodedInputStream input) throws IOException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteImageRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeleteImageRequest) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeleteImageRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<DeleteImageRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeleteImageRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeleteImageRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeleteImageRequest.class) {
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

        private static final DeleteImageRequest DEFAULT_INSTANCE;

        private String id_;

        private static volatile Parser<DeleteImageRequest> PARSER;

        static {
            DeleteImageRequest instance = new DeleteImageRequest();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(DeleteImageRequest.class, instance);
        }

        public static final int ID_FIELD_NUMBER = 1;

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }
    }

    public interface DeleteImageRequestOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();
    }

    private ImageProto() {
    }

    public static ImageProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ImageProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ImageProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ImageProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ImageProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ImageProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ImageProto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ImageProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ImageProto parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ImageProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ImageProto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ImageProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ImageProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ImageProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ImageProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ImageProto, Builder> implements ImageProtoOrBuilder {
        private Builder() {
            super(ImageProto.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ImageProto> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageProto.class) {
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

    private static final ImageProto DEFAULT_INSTANCE;

    private static volatile Parser<ImageProto> PARSER;

    static {
        ImageProto instance = new ImageProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ImageProto.class, instance);
    }
}
