/*
 * Holds the input debounce delay, in milliseconds, for the address search.
 */
@file:JvmName("SearchAddressFragmentKt")

package valvatra.mirandakotlin.ui.home.searchaddress

const val TEXT_SEARCH_DEBOUNCE = 300L
