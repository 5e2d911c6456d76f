package valvatra.data;

public final class BuildConfig {
  public static final String ACCOUNT = "https://balanced.service.example/client/";
  public static final String APP_VERSION_URL = "https://balanced.service.example/version/";
  public static final String BUILD_TYPE = "release";
  public static final String DISCOUNT_URL = "https://ms.service.example/driver/";
  public static final String DRIVER_API_ENDPOINT = "https://application.service.example/driver/";
  public static final String DRIVER_REGISTRATION_URL = "https://region-eu1.service.example/";
  public static final String ENDPOINT = "https://balanced.service.example/1604/driver/";
  public static final String ESTIMATE = "https://estimate.service.example/v2/driver/";
  public static final String GEOZONE = "https://gs.service.example/v1/";
  public static final String GEOZONE_URL = "wss://gsw.service.example/ws";
  public static final String IMAGE_URL = "https://logistics.service.example/api/driver/images/";
  public static final String LIBRARY_PACKAGE_NAME = "valvatra.data";
  public static final String LOGIKOM = "https://logistics.service.example/api/driver/";
  public static final String PAYMENT = "https://ms.service.example/";
  public static final String ROUTING_URL = "https://rm.service.example/";
  public static final String SIGN_IN_X_APPLICATION_ID = "YOUR_APPLICATION_ID";
  public static final String SIGN_UP_URL = "https://balanced.service.example/1604/driver/";
  public static final String SOCKET_URL = "wss://logistics.service.example/ws/driver";
  public static final boolean DEBUG = false;
}
