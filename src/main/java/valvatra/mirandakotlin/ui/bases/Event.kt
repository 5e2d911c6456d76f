/*
 * Something that carries a user-facing message that can be read and replaced.
 */
package valvatra.mirandakotlin.ui.bases

interface Event {
    var message: String
}
