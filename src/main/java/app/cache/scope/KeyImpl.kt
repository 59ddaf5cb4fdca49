/*
 * Concrete NodeCursor that only hands its value-producing function to the base class.
 */
package app.cache.scope

class KeyImpl<out T>(source: () -> T): NodeCursor<T>(source) {
}
