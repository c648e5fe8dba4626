package app.common

/**
 * Wraps a value that is to be handled once, such as a translation result.
 */
open class Event<out T>(val content: T) {

    var hasBeenHandled = false
}
