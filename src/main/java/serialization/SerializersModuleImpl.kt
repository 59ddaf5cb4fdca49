/*
 * Backs a serializers module with five read-only maps keyed by class and answers lookups from them
 * without changing them. Contextual lookups go through the stored factory for the exact class.
 * Polymorphic lookups try the exact registration first and fall back to the base class's default
 * provider, returning null when both miss. serializeInto replays the same maps into a collector,
 * so both paths read one set of registrations.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

internal class SerializersModuleImpl(
    private val class2Serializer: Map<KClass<*>, SerializerFactory>,
    private val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polyBase2DefaultProvider: Map<KClass<*>, (value: Any) -> SerializationStrategy<*>?>,
    private val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polyBase2DefaultDeserializerProvider: Map<KClass<*>, (className: String?) -> DeserializationStrategy<*>?>,
) : SerializersModule() {

    override fun serializeInto(collector: SerializersModuleCollector) {
        // Only the two nested factory types reach the collector; a factory of any other subclass
        // matches no branch and is passed over.
        class2Serializer.forEach { (kClass, factory) ->
            when (factory) {
                is SerializerFactory.NullSerializerFactory -> {
                    collector.contextual(kClass, null)
                }

                is SerializerFactory.UnsupportedSerializerFactory -> {
                    collector.contextualFactory(kClass, null)
                }
            }
        }

        polyBase2Serializers.forEach { (baseClass, sinks) ->
            sinks.forEach { (kClass, serializer) -> collector.polymorphic(baseClass, kClass, serializer) }
        }
        polyBase2DefaultProvider.forEach { (baseClass, provider) ->
            collector.polymorphicDefaultSerializer(baseClass, provider)
        }
        polyBase2DefaultDeserializerProvider.forEach { (baseClass, provider) ->
            collector.polymorphicDefaultDeserializer(baseClass, provider)
        }
    }

    /**
     * A class with no entry and a factory that returns null both give null here; `as?` checks only
     * the erased KSerializer type, so T is not verified against kClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<T>? =
        class2Serializer[kClass]?.createSerializer(typeArgumentsSerializers) as? KSerializer<T>

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> findPolymorphic(
        baseClass: KClass<in T>,
        serializedClassName: String?,
    ): DeserializationStrategy<out T>? {
        // The serialized name is the key itself, so a null name finds an entry only if one was
        // stored under null; when "Dog" is not registered under baseClass, the default provider is
        // called with "Dog" instead.
        val registered = polyBase2NamedSerializers[baseClass]?.get(serializedClassName)
        if (registered != null) return registered as? DeserializationStrategy<out T>

        return polyBase2DefaultDeserializerProvider[baseClass]?.let { it(serializedClassName) } as? DeserializationStrategy<out T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> findPolymorphicByValue(
        baseClass: KClass<in T>,
        value: T,
    ): SerializationStrategy<T>? {
        // The Java instance check rejects a value outside baseClass before any map is read.
        if (!baseClass.java.isInstance(value)) return null
        // The key is the exact runtime class, so an instance of a subclass of a registered class
        // misses here and goes to the default provider.
        val registered = polyBase2Serializers[baseClass]?.get(value::class)
        if (registered != null) return registered as? SerializationStrategy<T>

        return polyBase2DefaultProvider[baseClass]?.let { it(value) } as? SerializationStrategy<T>
    }
}
