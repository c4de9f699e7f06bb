/*
 * Reads and saves personal records through PersonalRecordDao. The one rule of its own is in
 * checkAndUpdateRecord, which compares a candidate set against the stored best and inserts only
 * when the set beats it.
 */
package com.xy.ml.data.repository

import com.xy.ml.data.local.PersonalRecordDao
import com.xy.ml.data.model.PersonalRecord
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class PersonalRecordRepository @Inject constructor(
    private val personalRecordDao: PersonalRecordDao
) {
    fun getAllRecords(): Flow<List<PersonalRecord>> = personalRecordDao.getAllRecords()

    suspend fun getBestRecord(exerciseName: String): PersonalRecord? =
        personalRecordDao.getBestRecord(exerciseName)

    suspend fun addRecord(record: PersonalRecord): Long =
        personalRecordDao.insertRecord(record)

    /**
     * Saves a new PR record if the given set beats the current best for the exercise
     * (heavier weight, or the same weight with more reps).
     */
    suspend fun checkAndUpdateRecord(
        exerciseName: String,
        weight: Double,
        reps: Int,
        date: String
    ) {
        val currentBest = personalRecordDao.getBestRecord(exerciseName)
        // With a stored best of 100.0 x 5, the sets 100.0 x 6 and 105.0 x 1 are saved, while 100.0
        // x 5 and 95.0 x 12 are not; with no stored best, any set is saved.
        if (currentBest == null || weight > currentBest.weight ||
            (weight == currentBest.weight && reps > currentBest.reps)) {
            // Adds a new row instead of changing the old one.
            personalRecordDao.insertRecord(
                PersonalRecord(
                    exerciseName = exerciseName,
                    weight = weight,
                    reps = reps,
                    date = date
                )
            )
        }
    }
}
