package pro.valvatra.amelia;

/**
 * ##### WorkingShift
 * <p>
 * Protobuf message describing a working shift with its mileage, start and finish times and duration.
 */
public final class WorkingShift extends com.google.protobuf.GeneratedMessageLite<
        WorkingShift, WorkingShift.Builder> implements
        WorkingShiftOrBuilder {
    private WorkingShift() {
    }

    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_ = "";

    /**
     * <code>id = 1;</code>
     *
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
        return id_;
    }

    /**
     * <code>id = 1;</code>
     *
     * @return The bytes for id.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }

    /**
     * <code>id = 1;</code>
     *
     * @param value The id to set.
     */
    private void setId(
            java.lang.String value) {
        value.getClass();

        id_ = value;
    }

    /**
     * <code>id = 1;</code>
     */
    private void clearId() {
        id_ = getDefaultInstance().getId();
    }

    /**
     * <code>id = 1;</code>
     *
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.GeneratedMessageLite.checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();

    }

    public static final int START_MILEAGE_FIELD_NUMBER = 2;
    private long startMileage_;

    /**
     * <code>start_mileage = 2;</code>
     *
     * @return The startMileage.
     */
    @java.lang.Override
    public long getStartMileage() {
        return startMileage_;
    }

    /**
     * <code>start_mileage = 2;</code>
     *
     * @param value The startMileage to set.
     */
    private void setStartMileage(long value) {

        startMileage_ = value;
    }

    /**
     * <code>start_mileage = 2;</code>
     */
    private void clearStartMileage() {

        startMileage_ = 0L;
    }

    public static final int FINISH_MILEAGE_FIELD_NUMBER = 3;
    private long finishMileage_;

    /**
     * <code>finish_mileage = 3;</code>
     *
     * @return The finishMileage.
     */
    @java.lang.Override
    public long getFinishMileage() {
        return finishMileage_;
    }

    /**
     * <code>finish_mileage = 3;</code>
     *
     * @param value The finishMileage to set.
     */
    private void setFinishMileage(long value) {

        finishMileage_ = value;
    }

    /**
     * <code>finish_mileage = 3;</code>
     */
    private void clearFinishMileage() {

        finishMileage_ = 0L;
    }

    public static final int TOTAL_MILEAGE_FIELD_NUMBER = 4;
    private long totalMileage_;

    /**
     * <code>total_mileage = 4;</code>
     *
     * @return The totalMileage.
     */
    @java.lang.Override
    public long getTotalMileage() {
        return totalMileage_;
    }

    /**
     * <code>total_mileage = 4;</code>
     *
     * @param value The totalMileage to set.
     */
    private void setTotalMileage(long value) {

        totalMileage_ = value;
    }

    /**
     * <code>total_mileage = 4;</code>
     */
    private void clearTotalMileage() {

        totalMileage_ = 0L;
    }

    public static final int STARTED_AT_FIELD_NUMBER = 5;
    private com.google.protobuf.Timestamp startedAt_;

    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    @java.lang.Override
    public boolean hasStartedAt() {
        return startedAt_ != null;
    }

    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     *
     * @return The startedAt.
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getStartedAt() {
        return startedAt_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : startedAt_;
    }

    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    private void setStartedAt(com.google.protobuf.Timestamp value) {
        value.getClass();
        startedAt_ = value;

    }

    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    private void mergeStartedAt(com.google.protobuf.Timestamp value) {
        value.getClass();
        if (startedAt_ != null &&
                startedAt_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
            startedAt_ =
                    com.google.protobuf.Timestamp.newBuilder(startedAt_).mergeFrom(value).buildPartial();
        } else {
            startedAt_ = value;
        }

    }

    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    private void clearStartedAt() {
        startedAt_ = null;

    }

    public static final int FINISHED_AT_FIELD_NUMBER = 6;
    private com.google.protobuf.Timestamp finishedAt_;

    /**
     * <code>.google.protobuf.Timestamp finished_at = 6;</code>
     */
    @java.lang.Override
    public boolean hasFinishedAt() {
        return finishedAt_ != null;
    }

    /**
     * <code>.google.protobuf.Timestamp finished_at = 6;</code>
     *
     * @return The finishedAt.
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getFinishedAt() {
        return finishedAt_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : finishedAt_;
    }

    /**
     * <code>.google.protobuf.Timestamp finished_at = 6;</code>
     */
    private void setFinishedAt(com.google.protobuf.Timestamp value) {
        value.getClass();
        finishedAt_ = value;

    }

    /**
     * <code>.google.protobuf.Timestamp finished_at = 6;</code>
     */
    private void mergeFinishedAt(com.google.protobuf.Timestamp value) {
        value.getClass();
        if (finishedAt_ != null &&
                finishedAt_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
            finishedAt_ =
                    com.google.protobuf.Timestamp.newBuilder(finishedAt_).mergeFrom(value).buildPartial();
        } else {
            finishedAt_ = value;
        }

    }

    /**
     * <code>.google.protobuf.Timestamp finished_at = 6;</code>
     */
    private void clearFinishedAt() {
        finishedAt_ = null;

    }

    public static final int DURATION_FIELD_NUMBER = 7;
    private long duration_;

    /**
     * <code>duration = 7;</code>
     *
     * @return The duration.
     */
    @java.lang.Override
    public long getDuration() {
        return duration_;
    }

    /**
     * <code>duration = 7;</code>
     *
     * @param value The duration to set.
     */
    private void setDuration(long value) {

        duration_ = value;
    }

    /**
     * <code>duration = 7;</code>
     */
    private void clearDuration() {

        duration_ = 0L;
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static pro.valvatra.amelia.WorkingShift parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static pro.valvatra.amelia.WorkingShift parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static pro.valvatra.amelia.WorkingShift parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(pro.valvatra.amelia.WorkingShift prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * ##### WorkingShift
     * <p>
     * Builder for the working shift message.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    pro.valvatra.amelia.WorkingShift, Builder> implements
            pro.valvatra.amelia.WorkingShiftOrBuilder {
        // Construct using pro.valvatra.amelia.WorkingShift.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>id = 1;</code>
         *
         * @return The id.
         */
        @java.lang.Override
        public java.lang.String getId() {
            return instance.getId();
        }

        /**
         * <code>id = 1;</code>
         *
         * @return The bytes for id.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }

        /**
         * <code>id = 1;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(
                java.lang.String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <code>id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>id = 1;</code>
         *
         * @param value The bytes for id to set.
         * @return This builder for chaining.
         */
        public Builder setIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        /**
         * <code>start_mileage = 2;</code>
         *
         * @return The startMileage.
         */
        @java.lang.Override
        public long getStartMileage() {
            return instance.getStartMileage();
        }

        /**
         * <code>start_mileage = 2;</code>
         *
         * @param value The startMileage to set.
         * @return This builder for chaining.
         */
        public Builder setStartMileage(long value) {
            copyOnWrite();
            instance.setStartMileage(value);
            return this;
        }

        /**
         * <code>start_mileage = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearStartMileage() {
            copyOnWrite();
            instance.clearStartMileage();
            return this;
        }

        /**
         * <code>finish_mileage = 3;</code>
         *
         * @return The finishMileage.
         */
        @java.lang.Override
        public long getFinishMileage() {
            return instance.getFinishMileage();
        }

        /**
         * <code>finish_mileage = 3;</code>
         *
         * @param value The finishMileage to set.
         * @return This builder for chaining.
         */
        public Builder setFinishMileage(long value) {
            copyOnWrite();
            instance.setFinishMileage(value);
            return this;
        }

        /**
         * <code>finish_mileage = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFinishMileage() {
            copyOnWrite();
            instance.clearFinishMileage();
            return this;
        }

        /**
         * <code>total_mileage = 4;</code>
         *
         * @return The totalMileage.
         */
        @java.lang.Override
        public long getTotalMileage() {
            return instance.getTotalMileage();
        }

        /**
         * <code>total_mileage = 4;</code>
         *
         * @param value The totalMileage to set.
         * @return This builder for chaining.
         */
        public Builder setTotalMileage(long value) {
            copyOnWrite();
            instance.setTotalMileage(value);
            return this;
        }

        /**
         * <code>total_mileage = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTotalMileage() {
            copyOnWrite();
            instance.clearTotalMileage();
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         */
        @java.lang.Override
        public boolean hasStartedAt() {
            return instance.hasStartedAt();
        }

        /**
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         *
         * @return The startedAt.
         */
        @java.lang.Override
        public com.google.protobuf.Timestamp getStartedAt() {
            return instance.getStartedAt();
        }

        /**
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         */
        public Builder setStartedAt(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.setStartedAt(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         */
        public Builder setStartedAt(
                com.google.protobuf.Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setStartedAt(builderForValue.build());
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         */
        public Builder mergeStartedAt(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.mergeStartedAt(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp started_at = 5;</code>
         */
        public Builder clearStartedAt() {
            copyOnWrite();
            instance.clearStartedAt();
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp finished_at = 6;</code>
         */
        @java.lang.Override
        public boolean hasFinishedAt() {
            return instance.hasFinishedAt();
        }

        /**
         * <code>.google.protobuf.Timestamp finished_at = 6;</code>
         *
         * @return The finishedAt.
         */
        @java.lang.Override
        public com.google.protobuf.Timestamp getFinishedAt() {
            return instance.getFinishedAt();
        }

        /**
         * <code>.google.protobuf.Timestamp finished_at = 6;</code>
         */
        public Builder setFinishedAt(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.setFinishedAt(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp finished_at = 6;</code>
         */
        public Builder setFinishedAt(
                com.google.protobuf.Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setFinishedAt(builderForValue.build());
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp finished_at = 6;</code>
         */
        public Builder mergeFinishedAt(com.google.protobuf.Timestamp value) {
            copyOnWrite();
            instance.mergeFinishedAt(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp finished_at = 6;</code>
         */
        public Builder clearFinishedAt() {
            copyOnWrite();
            instance.clearFinishedAt();
            return this;
        }

        /**
         * <code>duration = 7;</code>
         *
         * @return The duration.
         */
        @java.lang.Override
        public long getDuration() {
            return instance.getDuration();
        }

        /**
         * <code>duration = 7;</code>
         *
         * @param value The duration to set.
         * @return This builder for chaining.
         */
        public Builder setDuration(long value) {
            copyOnWrite();
            instance.setDuration(value);
            return this;
        }

        /**
         * <code>duration = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDuration() {
            copyOnWrite();
            instance.clearDuration();
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new pro.valvatra.amelia.WorkingShift();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "id_",
                        "startMileage_",
                        "finishMileage_",
                        "totalMileage_",
                        "startedAt_",
                        "finishedAt_",
                        "duration_",
                };
                java.lang.String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\u0002\u0003\u0002\u0004\u0002\u0005\t\u0006\t\u0007\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<pro.valvatra.amelia.WorkingShift> parser = PARSER;
                if (parser == null) {
                    synchronized (pro.valvatra.amelia.WorkingShift.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<pro.valvatra.amelia.WorkingShift>(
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


    private static final pro.valvatra.amelia.WorkingShift DEFAULT_INSTANCE;

    static {
        WorkingShift defaultInstance = new WorkingShift();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                WorkingShift.class, defaultInstance);
    }

    public static pro.valvatra.amelia.WorkingShift getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<pro.valvatra.amelia.WorkingShift> PARSER;

    public static com.google.protobuf.Parser<pro.valvatra.amelia.WorkingShift> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
