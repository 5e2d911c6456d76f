/*
 * Shared read-only view that DriverRestProto and its Builder implement; it adds no accessors.
 */
package pro.valvatra.amelia.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DriverRestProtoOrBuilder extends
        MessageLiteOrBuilder {
}
