/*
 * Passes the given intent through unchanged and returns only the raw result code, ignoring any
 * data intent.
 */
package valvatra.mirandakotlin.ui.login.signup

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the camera intent built by the presenter and hands back only the result code; the
 * photo itself is read from the file the intent was given.
 */
class SignInPhotoContract : ActivityResultContract<Intent, Int>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * Result data is dropped; for example, a successful capture arrives as RESULT_OK.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
