// The base iterator is internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.cache.trie

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator
import java.util.NoSuchElementException

/**
 * Walks a trie of 32-slot arrays, five index bits per level, keeping the chain of arrays from the
 * root to the current leaf so a step only re-reads the levels whose digit changed.
 */
internal class TrieIterator<E>(buffer: Array<Any?>, start: Int, end: Int, private var depth: Int) :
        AbstractListIterator<E>(start, end) {

    /**
     * path[k] is the array at level k: path[0] is the root and path[depth - 1] is the leaf that
     * holds the element at index.
     */
    private var path = arrayOfNulls<Any>(depth)
    /**
     * While set, index is past the last element but path still points at the last element's leaf,
     * so previous can read it without descending.
     */
    private var atEnd = start == end

    init {
        path[0] = buffer
        // An empty range has no element at start, so the path is built for start - 1 instead.
        descendTo(start - if (atEnd) 1 else 0, 1)
    }

    private fun current(): E {
        // The low five bits pick the slot inside the leaf.
        val index = index and 0x1F
        @Suppress("UNCHECKED_CAST")
        return (path[depth - 1] as Array<Any?>)[index] as E
    }

    private fun descendTo(bits: Int, startLevel: Int) {
        // The first level descended uses the highest remaining digit, and the leaf level is
        // reached with offset 5. For example, with depth 2 and startLevel 1 the offset is 5, so
        // path[1] = root[(bits shr 5) and 31].
        var bitsOffset = ((depth - startLevel) * 5)
        for (level in startLevel until depth) {
            path[level] = (path[level - 1] as Array<Any?>)[(bits shr bitsOffset) and 0x1f]
            bitsOffset -= 5
        }
    }

    // Skips the lowest 5-bit digits of index that equal edgeDigit and re-descends from the first level that changed
    private fun alignPath(edgeDigit: Int) {
        var cutoffBits = 0
        // For index 32 with edgeDigit 0, digit 0 matches and digit 1 does not, so cutoffBits is 5
        // and only the leaf level is re-descended, into root slot 1.
        while(((index shr cutoffBits) and 0x1F) == edgeDigit) cutoffBits += 5
        if(cutoffBits > 0) descendTo(index, depth - 1 - (cutoffBits / 5) + 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val res = current()
        index += 1
        // Reaching size skips realigning, which keeps path on the last leaf.
        if (index == size) {
            atEnd = true
            return res
        }
        // Low digits that rolled over to 0 mean the index has crossed into a new subtree.
        alignPath(0)
        return res
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index -= 1
        if (atEnd) {
            atEnd = false
            return current()
        }
        // Going backward, rolled-over digits become 31. For example, moving from 32 to 31
        // re-descends the leaf level into root slot 0.
        alignPath(31)
        return current()
    }
}
