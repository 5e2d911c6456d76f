/*
 * Row contract through which the login presenter fills in a car's mark, model and number.
 */
package valvatra.mirandakotlin.ui.login.fields

interface LoginDialogRowView {
    fun setMark(mark: String)

    fun setModel(model: String)

    fun setCarNumber(number: String)
}
