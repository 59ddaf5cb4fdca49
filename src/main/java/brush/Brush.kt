/*
 * Models what fills a painted area as one of three closed variants: a gradient, a single color, or
 * an unspecified fill. Equality goes by the held gradient or color rather than by identity, so two
 * brushes built from equal values compare equal.
 */
package brush

import color.Color
import color.Gradient
import shader.ShaderFactory

sealed class Brush {

    class GradientBrush(
        val gradient: Gradient,
    ) : Brush() {
        /**
         * Null when all four stops share one alpha and one color space; otherwise a new shader
         * from ShaderFactory is loaded with the gradient. For example, a start alpha of 1.0 and an
         * end alpha of 0.5 yields a shader.
         */
        val shader: Shader? =
            if (gradient.start.alpha == gradient.center.alpha &&
                gradient.center.alpha == gradient.middle.alpha &&
                gradient.middle.alpha == gradient.end.alpha &&
                (gradient.start.colorSpace == gradient.center.colorSpace) &&
                (gradient.center.colorSpace == gradient.middle.colorSpace) &&
                (gradient.middle.colorSpace == gradient.end.colorSpace)
            ) {
                null
            } else {
                ShaderFactory.create().also {
                    (it as ShaderImpl).setGradient(gradient)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GradientBrush) return false

            // The shader is left out of the comparison, since it is built from the gradient.
            if (gradient != other.gradient) return false

            return true
        }

        override fun hashCode(): Int {
            return gradient.hashCode()
        }
    }

    class ColorBrush(
        val color: Color,
    ) : Brush() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColorBrush) return false

            if (color != other.color) return false

            return true
        }

        override fun hashCode(): Int {
            return color.hashCode()
        }
    }

    class UnspecifiedBrush protected constructor() : Brush() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnspecifiedBrush) return false

            return true
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }
    }
}
