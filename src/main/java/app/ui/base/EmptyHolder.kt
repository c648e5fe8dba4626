/*
 * Declares an open, empty class with no members for subclasses to extend.
 */
package app.ui.base

open class EmptyHolder
