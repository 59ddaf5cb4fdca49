/*
 * Pairs include and exclude tests for a FilterItem; owner must be assigned before it is read.
 */
package app.predicate

import app.handler.ReasonTypeAHandler
import w0.g_2

class PredicatePair(
    val includePredicate: (FilterItem) -> Boolean,
    val excludePredicate: (FilterItem) -> Boolean
) : g_2.c_2 {
    lateinit var owner: ReasonTypeAHandler
}
