/*
 * Lets callers catch network socket failures as their own type; it carries no message or cause.
 */
package valvatra.data.models

class NetworkSocketExeption: Exception()
