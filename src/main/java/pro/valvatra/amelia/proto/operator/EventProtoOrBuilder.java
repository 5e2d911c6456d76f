/*
 * Accessor interface with no members, so only the methods inherited from MessageLiteOrBuilder are
 * available.
 */
package pro.valvatra.amelia.proto.operator;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventProtoOrBuilder extends
    MessageLiteOrBuilder {
}
