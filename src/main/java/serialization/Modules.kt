package serialization

/**
 * An empty [SerializersModule].
 */
val EmptyModule: SerializersModule = SerializersModuleImpl(
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap()
)
