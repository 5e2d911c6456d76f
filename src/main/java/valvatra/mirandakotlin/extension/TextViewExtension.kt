package valvatra.mirandakotlin.extension

import android.graphics.Color
import android.text.Html
import android.widget.TextView
import valvatra.mirandakotlin.R

/**
 * @extension for set view GREEN colors.
 */
fun TextView.selectGreen() {
    setTextColor(context.getColorFromAttr(R.attr.lightTextColor))
    setBackgroundResource(R.drawable.bg_green_corner_12)
}

/**
 * @extension for set view GRAY colors.
 */
fun TextView.selectGrey() {
    setTextColor(context.getColorFromAttr(R.attr.lightTextColor))
    setBackgroundResource(R.drawable.bg_gray758e9e_corner_12)
}

/**
 * @extension for set view opposite to the one that is selected.
 */
fun TextView.unSelect() {
    setTextColor(context.getColorFromAttr(R.attr.discount_color_cash))
    setBackgroundColor(Color.TRANSPARENT)
}

/**
 * @extension for set only right image on view.
 */
fun TextView.setRightImageResource(res: Int) {
    // The relative variant puts this drawable at the end side, so it appears on the left in RTL
    // layouts.
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, res, 0)
}

/**
 * @extension for set only left image on view.
 */
fun TextView.setLeftImageResource(res: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
}

/**
 * @extension for set html text supporting.
 */
fun TextView.setHtmlText(res: Int, vararg formatArgs: Any) {
    // formatArgs are substituted before HTML parsing, so markup inside an argument is parsed too.
    context.getString(res, *formatArgs).also {
        // The single-argument fromHtml is deprecated from API 24 but still works on older APIs.
        @Suppress("DEPRECATION")
        text = Html.fromHtml(it)
    }
}
