/*
 * Wraps Settings.Secure.getString so that an ANDROID_ID lookup with no stored value returns a
 * fixed id, while every other name and any stored value pass through.
 */
package valvatra.mirandakotlin;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Every device has an ANDROID_ID; Robolectric's settings start without one. This gives the host
 * one, so MirandaApplication.onCreate reads a device id as it does on a phone.
 */
@Implements(Settings.Secure.class)
public class ShadowSecureDeviceId extends ShadowSettings.ShadowSecure {

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        // Reads through Robolectric's own shadow first, so a value a test has stored wins.
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "robolectric-device" : value;
    }
}
