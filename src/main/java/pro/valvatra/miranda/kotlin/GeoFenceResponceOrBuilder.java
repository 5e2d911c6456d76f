/*
 * Read view shared by the response message and its builder: an optional header, a fence list and a
 * timer flag.
 */
package pro.valvatra.miranda.kotlin;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface GeoFenceResponceOrBuilder extends MessageLiteOrBuilder {
   boolean hasHeader();

   Header getHeader();

   List<GeoFence> getFencesList();

   GeoFence getFences(int index);

   int getFencesCount();

   boolean getTimer();
}
