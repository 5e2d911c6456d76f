/*
 * Shared accessor type that DriverSessionProto and its Builder both implement; it declares no
 * field accessors.
 */
package pro.valvatra.amelia.proto.operator;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DriverSessionProtoOrBuilder extends
    MessageLiteOrBuilder {
}
