/*
 * Declares a class with no constructor parameters, members or behavior.
 */
package valvatra.data.internal

class AnalyticsFacadeImpl
