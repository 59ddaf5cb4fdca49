/*
 * Base type holding a function that produces a value of type T on demand.
 */
package app.cache.scope

abstract class NodeCursor<out T>(val source:() -> T){
}
