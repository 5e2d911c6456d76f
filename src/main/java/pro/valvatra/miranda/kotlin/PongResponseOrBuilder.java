/*
 * Read-only view shared by PongResponse and its Builder; getters for unset message fields return
 * default instances.
 */
package pro.valvatra.miranda.kotlin;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface PongResponseOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasHeader();

    Header getHeader();

    boolean hasStart();

    Timestamp getStart();

    long getDurationNs();
}
