package duration

import zr.g_2

/**
 * Doubled, this still fits in a Long, so the shifted nanosecond form cannot overflow.
 */
private const val MAX_NANOS = 4611686018426999999L

/**
 * Encodes a value given in milliseconds; the lowest bit set marks the millisecond form.
 */
fun encodeMillis(value: Long): Long = (value shl 1) + 1L

/**
 * Returns the encoded duration of this [Int] number of the specified [unit].
 */
fun Int.toDuration(unit: DurationUnit): Long {
    val value = this
    // Int.MAX_VALUE seconds is about 2.1e18 ns, below MAX_NANOS, so these units always take the
    // nanosecond form with the low bit 0.
    return if (unit <= DurationUnit.SECONDS) {
        // this will not overflow
        DurationConverter.convert(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
    } else {
        value.toLong().toDuration(unit)
    }
}

/**
 * Returns the encoded duration of this [Long] number of the specified [unit].
 * Values that fit are stored in nanoseconds, others in milliseconds.
 */
fun Long.toDuration(unit: DurationUnit): Long {
    val value = this
    val maxNsInUnit = DurationConverter.convert(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
    // Values outside this range are kept as milliseconds and lose sub-millisecond precision.
    return if (value in -maxNsInUnit..maxNsInUnit) {
        val nsDuration = DurationConverter.convert(value, unit, DurationUnit.NANOSECONDS) shl 1
        nsDuration
    } else {
        encodeMillis(g_2.b(DurationConverter.convert(value, unit, DurationUnit.MILLISECONDS)))
    }
}
