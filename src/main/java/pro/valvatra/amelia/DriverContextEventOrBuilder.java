package pro.valvatra.amelia;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by DriverContextEvent and its Builder. getCabIdBytes re-encodes cabId as UTF-8 on every
 * call.
 */
public interface DriverContextEventOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *返回参数: 司机的cabID
     * </pre>
     * <p>
     * <code>string cab_id = 1;</code>
     *
     * @return The cabId.
     */
    String getCabId();

    /**
     * <pre>
     *返回参数: 司机的cabID
     * </pre>
     * <p>
     * <code>string cab_id = 1;</code>
     *
     * @return The bytes for cabId.
     */
    ByteString
    getCabIdBytes();
}
