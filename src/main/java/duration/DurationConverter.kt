/*
 * Converts a count from one DurationUnit to another by delegating to each unit's timeUnit.
 */
package duration

object DurationConverter {
    @JvmStatic
    fun convert(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        val result = targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        return result
    }
}
