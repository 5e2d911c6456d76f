package valvatra.data;

public final class R {

    private R() {
    }

}
