/*
 * Read view shared by the request message and its builder: an optional header and an optional
 * point.
 */
package pro.valvatra.miranda.kotlin;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetGeoFenceRequestOrBuilder extends MessageLiteOrBuilder {
    boolean hasHeader();

    Header getHeader();

    boolean hasPoint();

    Point getPoint();
}
