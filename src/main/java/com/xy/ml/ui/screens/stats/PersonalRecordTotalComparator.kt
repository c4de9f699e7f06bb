/*
 * Orders personal records by their total, largest first, for descending-order sorting.
 */
package com.xy.ml.ui.screens.stats

import kotlin.comparisons.compareValues

internal class PersonalRecordTotalComparator : Comparator<PersonalRecordWithMuscle> {
    override fun compare(
        a: PersonalRecordWithMuscle,
        b: PersonalRecordWithMuscle
    ): Int {
        // Passing b before a reverses natural order, so totals 80 and 100 sort as 100, 80.
        return compareValues(b.total, a.total)
    }
}
