package pricing

import com.android.billingclient.api.SkuDetails
import java.text.NumberFormat
import java.util.Currency

/** The price that Play formats for the product, e.g. "$199.99". */
fun SkuDetails.formatPrice(): String = price

/** The price of one month of a yearly plan, in the product's currency, e.g. "$16.67". */
fun SkuDetails.formatMonthly(): String {
    val months = periodMonths(subscriptionPeriod).coerceAtLeast(1)
    val formatter = NumberFormat.getCurrencyInstance()
    formatter.currency = Currency.getInstance(priceCurrencyCode)
    return formatter.format(priceAmountMicros / 1_000_000.0 / months)
}

/** The billing period in words, e.g. "year" for P1Y. */
fun SkuDetails.formatPeriod(): String = when (periodMonths(subscriptionPeriod)) {
    1 -> "month"
    12 -> "year"
    else -> "${periodMonths(subscriptionPeriod)} months"
}

/** The free trial in words, e.g. "7-day" for P7D; empty without a trial. */
fun SkuDetails.formatTrialPeriod(): String {
    val match = Regex("P(\\d+)([DWMY])").matchEntire(freeTrialPeriod) ?: return ""
    val (count, unit) = match.destructured
    val word = when (unit) { "D" -> "day"; "W" -> "week"; "M" -> "month"; else -> "year" }
    return "$count-$word"
}

/** Months in an ISO 8601 period such as P1M, P3M or P1Y. */
private fun periodMonths(period: String): Int {
    val match = Regex("P(\\d+)([MY])").matchEntire(period) ?: return 0
    val (count, unit) = match.destructured
    return if (unit == "Y") count.toInt() * 12 else count.toInt()
}
