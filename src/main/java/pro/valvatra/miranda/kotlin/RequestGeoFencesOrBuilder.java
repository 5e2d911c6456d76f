/*
 * Read-only accessors shared by the RequestGeoFences message and its Builder: optional header,
 * start and end points, plus ordered waypoints.
 */
package pro.valvatra.miranda.kotlin;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RequestGeoFencesOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasHeader();
  /**
   * The message implementation returns the default Header when unset, so use hasHeader to test
   * presence.
   */
  Header getHeader();

  boolean hasStartPoint();
  GeoFence getStartPoint();

  boolean hasEndPoint();
  GeoFence getEndPoint();

  List<GeoFence> 
      getWaypointsList();
  GeoFence getWaypoints(int index);
  int getWaypointsCount();
}
