/*
 * Read-only accessors implemented by RemoveGeoFenceRequest and its Builder, so either can be
 * inspected.
 */
package pro.valvatra.miranda.kotlin;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RemoveGeoFenceRequestOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasHeader();
    Header getHeader();

    List<String>
    getFenceNameList();
    int getFenceNameCount();
    String getFenceName(int index);
    /**
     * Re-encodes the name at that index as UTF-8 on every call.
     */
    ByteString
    getFenceNameBytes(int index);
}
