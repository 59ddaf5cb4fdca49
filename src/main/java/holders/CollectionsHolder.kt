/*
 * Declares an empty class whose only member is an empty companion object.
 */
package holders

class CollectionsHolder {
    companion object
}
