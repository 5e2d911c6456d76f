package pro.valvatra.amelia;

/**
 * Read view shared by WorkingShift and its Builder. An unset started_at or finished_at reads as
 * the default Timestamp, never null, so use hasStartedAt or hasFinishedAt to tell unset from zero.
 * The other fields have no presence check.
 */
public interface WorkingShiftOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>id = 1;</code>
     *
     * @return The id.
     */
    java.lang.String getId();

    /**
     * <code>id = 1;</code>
     *
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
    getIdBytes();

    /**
     * <code>start_mileage = 2;</code>
     *
     * @return The startMileage.
     */
    long getStartMileage();

    /**
     * <code>finish_mileage = 3;</code>
     *
     * @return The finishMileage.
     */
    long getFinishMileage();

    /**
     * <code>total_mileage = 4;</code>
     *
     * @return The totalMileage.
     */
    long getTotalMileage();

    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     */
    boolean hasStartedAt();

    /**
     * <code>.google.protobuf.Timestamp started_at = 5;</code>
     *
     * @return The startedAt.
     */
    com.google.protobuf.Timestamp getStartedAt();

    /**
     * <code>.google.protobuf.Timestamp finished_at = 6;</code>
     */
    boolean hasFinishedAt();

    /**
     * <code>.google.protobuf.Timestamp finished_at = 6;</code>
     *
     * @return The finishedAt.
     */
    com.google.protobuf.Timestamp getFinishedAt();

    /**
     * <code>duration = 7;</code>
     *
     * @return The duration.
     */
    long getDuration();
}
