package valvatra.mirandakotlin.data;

public final class R {
    private R() {}

}
