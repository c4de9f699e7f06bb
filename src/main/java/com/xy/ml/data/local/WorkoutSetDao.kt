/*
 * Reads and changes the sets of one exercise, ordered by set number, and streams every set in the
 * table.
 */
package com.xy.ml.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.xy.ml.data.model.WorkoutSet
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkoutSetDao {
    @Query("SELECT * FROM workout_sets WHERE exerciseId = :exerciseId ORDER BY setNumber")
    fun getSetsByExercise(exerciseId: Long): Flow<List<WorkoutSet>>

    @Insert
    suspend fun insertSet(set: WorkoutSet): Long

    @Update
    suspend fun updateSet(set: WorkoutSet)

    @Delete
    suspend fun deleteSet(set: WorkoutSet)

    /**
     * There is no ORDER BY, so the rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM workout_sets")
    fun getAllSets(): Flow<List<WorkoutSet>>
}
