/*
 * Sorts reports newest first: 200 vs 100 gives -1, so larger timestamps sort ahead. A report
 * without a timestamp sorts ahead of one that has one.
 */
package app.report

/**
 * 按时间戳从新到旧排列报告的比较器。
 */
internal class ReportTimestampComparator : Comparator<ReportData> {
    override fun compare(data1: ReportData, data2: ReportData): Int {
        val timestamp1 = data1.timestamp
        timestamp1 ?: return -1 // lhs 没有时间戳，因此 lhs 排在前面
        val timestamp2 = data2.timestamp ?: return 1 // rhs 没有时间戳，因此 rhs 排在前面
        return if (timestamp1 < timestamp2) {
            1
        } else if (timestamp1 == timestamp2) {
            0
        } else {
            -1
        }
    }
}
