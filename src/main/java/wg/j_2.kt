package wg

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection

public interface j_2 : KAnnotatedElement {
    public fun b(): Boolean

    public fun d(): KClassifier

    /**
     * Kotlin List is read-only, so callers cannot add KTypeProjection entries through it.
     */
    public fun a(): List<KTypeProjection>
}
