package registry

/**
 * Marker interface; it and its nested interface declare no members.
 */
interface TypeRegistry : TypeRegistryBase {

    /**
     * Extends TypeRegistryBase directly, so a scope is not a TypeRegistry.
     */
    interface TypeRegistryScope : TypeRegistryBase
}
