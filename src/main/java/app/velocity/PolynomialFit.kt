/*
 * Holds polynomial coefficients with a confidence value for the fit.
 */
package app.velocity

data class PolynomialFit(val coefficients:List<Float>, val confidence:Float)
