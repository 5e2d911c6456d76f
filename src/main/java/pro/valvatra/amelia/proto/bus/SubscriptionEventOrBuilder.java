package pro.valvatra.amelia.proto.bus;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Shared by SubscriptionEvent and its Builder. The uint32 id comes back as a signed int, so
 * 4294967295 reads as -1. getChannelsBytes re-encodes the string as UTF-8 on every call.
 */
public interface SubscriptionEventOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>uint32 id = 1;</code>
     * @return The id.
     */
    int getId();

    /**
     * <code>bytes payload = 2;</code>
     * @return The payload.
     */
    ByteString getPayload();

    /**
     * <code>repeated string channels = 3;</code>
     * @return A list containing the channels.
     */
    List<String>
    getChannelsList();
    /**
     * <code>repeated string channels = 3;</code>
     * @return The count of channels.
     */
    int getChannelsCount();
    /**
     * <code>repeated string channels = 3;</code>
     * @param index The index of the element to return.
     * @return The channels at the given index.
     */
    String getChannels(int index);
    /**
     * <code>repeated string channels = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the channels at the given index.
     */
    ByteString
    getChannelsBytes(int index);
}
