package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector

/**
 * A collection of serializers: contextual serializers looked up by class and
 * polymorphic serializers looked up by base class.
 */
public sealed class SerializersModule {

    /**
     * Accepts an instance of [SerializersModuleCollector], to which the serializers registered in this module are passed.
     */
    abstract fun serializeInto(collector: SerializersModuleCollector)


    /**
     * Returns a contextual serializer associated with provided [kClass], `null` if none is found.
     */
    abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>> = emptyList(),
    ): KSerializer<T>?

    /**
     * Returns the serializer of actual type for class [serializedClassName] which represents polymorphic serializable implementation for base class [baseClass].
     * First, this function tries to find registered polymorphic serializer.
     * If none found, uses the default polymorphic deserializer provider for class [baseClass].
     * If none found, returns `null`
     */
    public abstract fun <T : Any> findPolymorphic(
        baseClass: KClass<in T>,
        serializedClassName: String?,
    ): DeserializationStrategy<out T>?

    /**
     * Returns the polymorphic serializer registered for actual type [value] which represents polymorphic serializable implementation for [baseClass].
     * Returns `null` if [value] is not an instance of [baseClass].
     * First, this function tries to find registered polymorphic serializer.
     * If none found, uses the default polymorphic serializer provider for class [baseClass].
     * If none found, returns `null`
     */
    public abstract fun <T : Any> findPolymorphicByValue(
        baseClass: KClass<in T>,
        value: T,
    ): SerializationStrategy<T>?
}
