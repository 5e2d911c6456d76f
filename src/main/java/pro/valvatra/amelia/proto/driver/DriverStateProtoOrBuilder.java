/*
 * Adds no members; implemented by the DriverStateProto message and its Builder as their shared
 * read view.
 */
package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DriverStateProtoOrBuilder extends
    MessageLiteOrBuilder {
}
