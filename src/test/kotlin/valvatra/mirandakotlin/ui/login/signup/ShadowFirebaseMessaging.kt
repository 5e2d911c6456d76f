/*
 * Replaces FirebaseMessaging under Robolectric so that getToken completes at once with a fixed
 * token. The sign-up test then expects that token in the registration request body.
 */
package valvatra.mirandakotlin.ui.login.signup

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Google's messaging service stands in with a fixed token (the test host has no route to it). */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult("fcm-test-token")
}
