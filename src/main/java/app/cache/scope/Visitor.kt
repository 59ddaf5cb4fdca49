/*
 * Visitor that resolves any NodeCursor to a value of the cursor's type.
 */
package app.cache.scope

interface Visitor {

    fun <T> visit(node: NodeCursor<T>): T
}
