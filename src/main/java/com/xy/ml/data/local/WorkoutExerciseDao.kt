/*
 * Lists, adds and removes the exercises of one workout session.
 */
package com.xy.ml.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.xy.ml.data.model.WorkoutExercise
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkoutExerciseDao {
    /**
     * The order column is quoted because ORDER is an SQL keyword; it gives the exercise sequence
     * within the session.
     */
    @Query("SELECT * FROM workout_exercises WHERE sessionId = :sessionId ORDER BY `order`")
    fun getExercisesBySession(sessionId: Long): Flow<List<WorkoutExercise>>

    @Insert
    suspend fun insertExercise(exercise: WorkoutExercise): Long

    @Delete
    suspend fun deleteExercise(exercise: WorkoutExercise)
}
