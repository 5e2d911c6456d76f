/*
 * Callbacks the phone-call presenter uses for loading, errors, call info and theme.
 */
package valvatra.mirandakotlin.ui.call

interface PhoneCallView{

   fun  onCallLoading()

   fun  onCallError(error: String)

   fun onInfoCall()

   fun onCallError(resId: Int)

   fun onLoaded()

   fun onTheme(themeRes: Int)

}
