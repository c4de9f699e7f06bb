/*
 * Lists personal records in id order, looks up one exercise's best record and adds new rows.
 */
package com.xy.ml.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.xy.ml.data.model.PersonalRecord
import kotlinx.coroutines.flow.Flow

/**
 * The DAO has only inserts and reads, so no record is changed or removed through it.
 */
@Dao
interface PersonalRecordDao {
    @Query("SELECT * FROM personal_records ORDER BY id")
    fun getAllRecords(): Flow<List<PersonalRecord>>

    // Heaviest first, then most reps, the order checkAndUpdateRecord compares in.
    @Query("SELECT * FROM personal_records WHERE exerciseName = :exerciseName ORDER BY weight DESC, reps DESC LIMIT 1")
    suspend fun getBestRecord(exerciseName: String): PersonalRecord?

    @Insert
    suspend fun insertRecord(record: PersonalRecord): Long
}
