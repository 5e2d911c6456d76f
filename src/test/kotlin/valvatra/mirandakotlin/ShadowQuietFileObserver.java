/*
 * Turns FileObserver's start and stop into no-ops under Robolectric, so observers are still
 * created but no watch is opened or closed.
 */
package valvatra.mirandakotlin;

import android.os.FileObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's FileObserver opens an inotify instance for each observer and never closes it;
 * each app start (Sentry watches its outbox) adds one, and a whole test run reaches the per-user
 * limit of 128, after which every app start throws. On a phone all observers share one instance.
 * Nothing the tests check watches files, so the host's observers watch nothing.
 */
@Implements(FileObserver.class)
public class ShadowQuietFileObserver {

    @Implementation
    protected void startWatching() {
    }

    @Implementation
    protected void stopWatching() {
    }
}
