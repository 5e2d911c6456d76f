package valvatra.mirandakotlin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "valvatra.mirandakotlin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1357;
  public static final String VERSION_NAME = "2.13.0";
}
