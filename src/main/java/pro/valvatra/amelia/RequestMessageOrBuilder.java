package pro.valvatra.amelia;

import java.util.List;

/**
 * Read-only view shared by RequestMessage and its Builder, so callers can accept either. Unset
 * strings read as "", getBody() returns the default Any rather than null, and only hasBody() tells
 * an unset body apart.
 */
public interface RequestMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
    getIdBytes();

    /**
     * <code>string path = 2;</code>
     * @return The path.
     */
    String getPath();
    /**
     * <code>string path = 2;</code>
     * @return The bytes for path.
     */
    com.google.protobuf.ByteString
    getPathBytes();

    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    List<MessageProperty>
    getPropertiesList();
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    MessageProperty getProperties(int index);
    /**
     * <code>repeated .pro.valvatra.amelia.MessageProperty properties = 3;</code>
     */
    int getPropertiesCount();

    /**
     * <code>.google.protobuf.Any body = 4;</code>
     */
    boolean hasBody();
    /**
     * <code>.google.protobuf.Any body = 4;</code>
     */
    com.google.protobuf.Any getBody();
}
