package valvatra.core;

public final class R {

    private R() {
    }

}
