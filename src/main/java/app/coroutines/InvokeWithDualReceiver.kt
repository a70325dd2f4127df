/*
 * Calls a suspend block with the given receiver and returns its result.
 */
package app.coroutines

suspend fun <R, T> invokeWithDualReceiver(receiver: R, block: suspend R.() -> T) = block(receiver)
