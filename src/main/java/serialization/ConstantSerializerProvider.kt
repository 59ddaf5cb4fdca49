package serialization

import kotlinx.serialization.KSerializer

/**
 * Ignores the type arguments' serializers and always returns [defaultSerializer].
 */
class ConstantSerializerProvider(val defaultSerializer: KSerializer<Any>) : (List<KSerializer<*>>) -> KSerializer<Any> {
    /**
     * Returns the same serializer for every argument list, including an empty one.
     */
    override fun invoke(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<Any> = defaultSerializer
}
