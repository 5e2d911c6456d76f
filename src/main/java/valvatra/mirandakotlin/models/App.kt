/*
 * Holds an app's name, icon, package and class names, plus a mutable checked flag.
 */
package valvatra.mirandakotlin.models

import android.graphics.drawable.Drawable

data class App (
    val name: String,
    val icon: Drawable,
    val packageName: String,
    val className: String,
    var checked: Boolean = false
)
