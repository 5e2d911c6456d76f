/*
 * Empty read interface implemented by both the DriverPauseProto message and its Builder.
 */
package pro.valvatra.amelia.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DriverPauseProtoOrBuilder extends MessageLiteOrBuilder {

}
