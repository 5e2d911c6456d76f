/*
 * Abstract dialog-activity base that adds nothing to AppCompatActivity itself.
 */
package valvatra.mirandakotlin.leakcanary

import androidx.appcompat.app.AppCompatActivity

abstract class BaseLeakCanaryDialogActivity : AppCompatActivity()
