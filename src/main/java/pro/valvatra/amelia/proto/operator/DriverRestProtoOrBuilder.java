/*
 * Accessor type with no members of its own, so only the methods inherited from
 * MessageLiteOrBuilder apply.
 */
package pro.valvatra.amelia.proto.operator;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DriverRestProtoOrBuilder extends
        MessageLiteOrBuilder {
}
