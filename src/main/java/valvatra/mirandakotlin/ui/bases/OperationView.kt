/*
 * Combines progress, success and error display into one view contract.
 */
package valvatra.mirandakotlin.ui.bases

interface OperationView<T> : ProgressView<T>, SuccessView, ErrorView<T>
