/*
 * Joins Kotlin's declaration-container, annotated-element and classifier reflection interfaces,
 * adding its own members and an abstract hashCode.
 */
package wg

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier
import kotlin.reflect.KDeclarationContainer

public interface c_2<T> : KDeclarationContainer, KAnnotatedElement, KClassifier {
    public fun c(): String

    public fun e(value: Any?): Boolean
    public override fun hashCode(): Int
}
