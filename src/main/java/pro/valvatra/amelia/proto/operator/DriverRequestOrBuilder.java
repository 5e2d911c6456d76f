/*
 * Declares an accessor interface that adds nothing beyond the methods of MessageLiteOrBuilder.
 */
package pro.valvatra.amelia.proto.operator;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DriverRequestOrBuilder extends
    MessageLiteOrBuilder {
}
