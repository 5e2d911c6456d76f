/*
 * Shared read interface that VehicleRefillProto and its Builder implement; it adds no methods.
 */
package pro.valvatra.amelia.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface VehicleRefillProtoOrBuilder extends
        MessageLiteOrBuilder {
}
