/*
 * Read-only access to pingId, as a string or UTF-8 bytes, shared by message and builder.
 */
package pro.valvatra.amelia;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PongOrBuilder extends MessageLiteOrBuilder {
    String getPingId();

    ByteString getPingIdBytes();
}
