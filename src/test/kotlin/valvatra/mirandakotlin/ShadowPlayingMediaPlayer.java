/*
 * Replaces Robolectric's MediaPlayer data-source step so that any source can be played: an unknown
 * source is registered with default media info, then handled as usual.
 */
package valvatra.mirandakotlin;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric's MediaPlayer plays only the clips a test names, so MediaPlayer.create(context, R.raw...) returns
 * null and the app's sounds (cancelled trip, automat trip, no internet) throw on a background thread, where the
 * crash reporter then holds that scheduler thread for its flush timeout. On a phone the app's raw clips play:
 * here every clip the app opens plays as a short sound.
 */
@Implements(MediaPlayer.class)
public class ShadowPlayingMediaPlayer extends ShadowMediaPlayer {

    @Override
    public void doSetDataSource(DataSource dataSource) {
        // Info already registered for a source is kept; only a source with none gets the default.
        if (getMediaInfo(dataSource) == null) addMediaInfo(dataSource, new MediaInfo());
        super.doSetDataSource(dataSource);
    }
}
