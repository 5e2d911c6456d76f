/*
 * Declares no accessors of its own, only those inherited from MessageLiteOrBuilder.
 */
package pro.valvatra.amelia.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageProtoOrBuilder extends
        MessageLiteOrBuilder {
}
