package pro.valvatra.miranda.kotlin;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RequestGeoFences extends
    GeneratedMessageLite<RequestGeoFences,
        RequestGeoFences.Builder> implements
    RequestGeoFencesOrBuilder {
  private RequestGeoFences() {
    waypoints_ = emptyProtobufList();
  }

  public static final int HEADER_FIELD_NUMBER = 1;
  private Header header_;
  @Override
  public boolean hasHeader() {
    return header_ != null;
  }
  @Override
  public Header getHeader() {
    return header_ == null ? Header.getDefaultInstance() : header_;
  }
  private void setHeader(Header value) {
    value.getClass();
    header_ = value;
  }
  private void mergeHeader(Header value) {
    value.getClass();
    if (header_ != null &&
        header_ != Header.getDefaultInstance()) {
      header_ =
          Header.newBuilder(header_).mergeFrom(value).buildPartial();
    } else {
      header_ = value;
    }
  }
  private void clearHeader() {  header_ = null;
  }

  public static final int START_POINT_FIELD_NUMBER = 2;
  private GeoFence startPoint_;
  @Override
  public boolean hasStartPoint() {
    return startPoint_ != null;
  }
  @Override
  public GeoFence getStartPoint() {
    return startPoint_ == null ? GeoFence.getDefaultInstance() : startPoint_;
  }
  private void setStartPoint(GeoFence value) {
    value.getClass();
    startPoint_ = value;
  }
  private void mergeStartPoint(GeoFence value) {
    value.getClass();
    if (startPoint_ != null &&
        startPoint_ != GeoFence.getDefaultInstance()) {
      startPoint_ =
          GeoFence.newBuilder(startPoint_).mergeFrom(value).buildPartial();
    } else {
      startPoint_ = value;
    }
  }
  private void clearStartPoint() {  startPoint_ = null;
  }

  public static final int END_POINT_FIELD_NUMBER = 3;
  private GeoFence endPoint_;
  @Override
  public boolean hasEndPoint() {
    return endPoint_ != null;
  }
  @Override
  public GeoFence getEndPoint() {
    return endPoint_ == null ? GeoFence.getDefaultInstance() : endPoint_;
  }
  private void setEndPoint(GeoFence value) {
    value.getClass();
    endPoint_ = value;
  }
  private void mergeEndPoint(GeoFence value) {
    value.getClass();
    if (endPoint_ != null &&
        endPoint_ != GeoFence.getDefaultInstance()) {
      endPoint_ =
          GeoFence.newBuilder(endPoint_).mergeFrom(value).buildPartial();
    } else {
      endPoint_ = value;
    }
  }
  private void clearEndPoint() {  endPoint_ = null;
  }

  public static final int WAYPOINTS_FIELD_NUMBER = 4;
  private Internal.ProtobufList<GeoFence> waypoints_;
  @Override
  public List<GeoFence> getWaypointsList() {
    return waypoints_;
  }
  public List<? extends GeoFenceOrBuilder>
      getWaypointsOrBuilderList() {
    return waypoints_;
  }
  @Override
  public int getWaypointsCount() {
    return waypoints_.size();
  }
  @Override
  public GeoFence getWaypoints(int index) {
    return waypoints_.get(index);
  }
  public GeoFenceOrBuilder getWaypointsOrBuilder(
      int index) {
    return waypoints_.get(index);
  }
  private void ensureWaypointsIsMutable() {
    Internal.ProtobufList<GeoFence> tmp = waypoints_;
    if (!tmp.isModifiable()) {
      waypoints_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setWaypoints(
      int index, GeoFence value) {
    value.getClass();
    ensureWaypointsIsMutable();
    waypoints_.set(index, value);
  }
  private void addWaypoints(GeoFence value) {
    value.getClass();
    ensureWaypointsIsMutable();
    waypoints_.add(value);
  }
  private void addWaypoints(
      int index, GeoFence value) {
    value.getClass();
    ensureWaypointsIsMutable();
    waypoints_.add(index, value);
  }
  private void addAllWaypoints(
      Iterable<? extends GeoFence> values) {
    ensureWaypointsIsMutable();
    AbstractMessageLite.addAll(
        values, waypoints_);
  }
  private void clearWaypoints() {
    waypoints_ = emptyProtobufList();
  }
  private void removeWaypoints(int index) {
    ensureWaypointsIsMutable();
    waypoints_.remove(index);
  }

  public static RequestGeoFences parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RequestGeoFences parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestGeoFences parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RequestGeoFences parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestGeoFences parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RequestGeoFences parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestGeoFences parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RequestGeoFences parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RequestGeoFences parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RequestGeoFences parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RequestGeoFences parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RequestGeoFences parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RequestGeoFences prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        RequestGeoFences, Builder> implements
      RequestGeoFencesOrBuilder {
    // Construct using pro.valvatra.miranda.kotlin.RequestGeoFences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasHeader() {
      return instance.hasHeader();
    }
    @Override
    public Header getHeader() {
      return instance.getHeader();
    }
    public Builder setHeader(Header value) {
      copyOnWrite();
      instance.setHeader(value);
      return this;
      }
    public Builder setHeader(
        Header.Builder builderForValue) {
      copyOnWrite();
      instance.setHeader(builderForValue.build());
      return this;
    }
    public Builder mergeHeader(Header value) {
      copyOnWrite();
      instance.mergeHeader(value);
      return this;
    }
    public Builder clearHeader() {
      copyOnWrite();
      instance.clearHeader();
      return this;
    }

    @Override
    public boolean hasStartPoint() {
      return instance.hasStartPoint();
    }
    @Override
    public GeoFence getStartPoint() {
      return instance.getStartPoint();
    }
    public Builder setStartPoint(GeoFence value) {
      copyOnWrite();
      instance.setStartPoint(value);
      return this;
      }
    public Builder setStartPoint(
        GeoFence.Builder builderForValue) {
      copyOnWrite();
      instance.setStartPoint(builderForValue.build());
      return this;
    }
    public Builder mergeStartPoint(GeoFence value) {
      copyOnWrite();
      instance.mergeStartPoint(value);
      return this;
    }
    public Builder clearStartPoint() {
      copyOnWrite();
      instance.clearStartPoint();
      return this;
    }

    @Override
    public boolean hasEndPoint() {
      return instance.hasEndPoint();
    }
    @Override
    public GeoFence getEndPoint() {
      return instance.getEndPoint();
    }
    public Builder setEndPoint(GeoFence value) {
      copyOnWrite();
      instance.setEndPoint(value);
      return this;
      }
    public Builder setEndPoint(
        GeoFence.Builder builderForValue) {
      copyOnWrite();
      instance.setEndPoint(builderForValue.build());
      return this;
    }
    public Builder mergeEndPoint(GeoFence value) {
      copyOnWrite();
      instance.mergeEndPoint(value);
      return this;
    }
    public Builder clearEndPoint() {
      copyOnWrite();
      instance.clearEndPoint();
      return this;
    }

    @Override
    public List<GeoFence> getWaypointsList() {
      return Collections.unmodifiableList(
          instance.getWaypointsList());
    }
    @Override
    public int getWaypointsCount() {
      return instance.getWaypointsCount();
    }
    @Override
    public GeoFence getWaypoints(int index) {
      return instance.getWaypoints(index);
    }
    public Builder setWaypoints(
        int index, GeoFence value) {
      copyOnWrite();
      instance.setWaypoints(index, value);
      return this;
    }
    public Builder setWaypoints(
        int index, GeoFence.Builder builderForValue) {
      copyOnWrite();
      instance.setWaypoints(index, builderForValue.build());
      return this;
    }
    public Builder addWaypoints(GeoFence value) {
      copyOnWrite();
      instance.addWaypoints(value);
      return this;
    }
    public Builder addWaypoints(
        int index, GeoFence value) {
      copyOnWrite();
      instance.addWaypoints(index, value);
      return this;
    }
    public Builder addWaypoints(
        GeoFence.Builder builderForValue) {
      copyOnWrite();
      instance.addWaypoints(builderForValue.build());
      return this;
    }
    public Builder addWaypoints(
        int index, GeoFence.Builder builderForValue) {
      copyOnWrite();
      instance.addWaypoints(index, builderForValue.build());
      return this;
    }
    public Builder addAllWaypoints(
        Iterable<? extends GeoFence> values) {
      copyOnWrite();
      instance.addAllWaypoints(values);
      return this;
    }
    public Builder clearWaypoints() {
      copyOnWrite();
      instance.clearWaypoints();
      return this;
    }
    public Builder removeWaypoints(int index) {
      copyOnWrite();
      instance.removeWaypoints(index);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RequestGeoFences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "header_",
            "startPoint_",
            "endPoint_",
            "waypoints_",
            GeoFence.class,
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001" +
              "\t\u0002\t\u0003\t\u0004\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RequestGeoFences> parser = PARSER;
        if (parser == null) {
          synchronized (RequestGeoFences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RequestGeoFences>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final RequestGeoFences DEFAULT_INSTANCE;
  static {
    RequestGeoFences defaultInstance = new RequestGeoFences();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RequestGeoFences.class, defaultInstance);
  }

  public static RequestGeoFences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RequestGeoFences> PARSER;

  public static com.google.protobuf.Parser<RequestGeoFences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
