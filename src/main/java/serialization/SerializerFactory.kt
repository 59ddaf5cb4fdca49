package serialization

import kotlinx.serialization.KSerializer

/**
 * A factory for creating serializers from the serializers of the type arguments.
 *
 * A `null` result indicates that no serializer is available.
 */
public abstract class SerializerFactory {

    /**
     * A null result means no serializer exists for these type argument serializers.
     */
    public abstract fun createSerializer(
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<Any>?

    public class NullSerializerFactory : SerializerFactory() {
        override fun equals(other: Any?): Boolean = other is NullSerializerFactory
        override fun hashCode(): Int = NullSerializerFactory::class.hashCode()

        // Ignores the type arguments; every call yields null.
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<Any>? =
            null
    }

    public class UnsupportedSerializerFactory : SerializerFactory() {
        /**
         * Every call throws, whatever the arguments.
         */
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<Any> {
            throw NullPointerException()
        }
    }
}
