/*
 * Declares no accessors of its own; it only extends protobuf's MessageLiteOrBuilder.
 */
package pro.valvatra.amelia.proto.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface WorkingShiftProtoOrBuilder extends
    MessageLiteOrBuilder {
}
