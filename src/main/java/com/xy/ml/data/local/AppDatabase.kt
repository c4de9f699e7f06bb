/*
 * Room database over six tables: workout sessions, exercises and sets, body metrics, personal
 * records and user feedback. It hands out one DAO per table, and the schema is at version 1 with
 * no schema file exported.
 */
package com.xy.ml.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.xy.ml.data.model.BodyMetric
import com.xy.ml.data.model.PersonalRecord
import com.xy.ml.data.model.UserFeedback
import com.xy.ml.data.model.WorkoutExercise
import com.xy.ml.data.model.WorkoutSession
import com.xy.ml.data.model.WorkoutSet

/**
 * Changing any listed entity changes the schema, so Room refuses to open an existing file until
 * version rises and a migration exists.
 */
@Database(
    entities = [
        WorkoutSession::class,
        WorkoutExercise::class,
        WorkoutSet::class,
        BodyMetric::class,
        PersonalRecord::class,
        UserFeedback::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun workoutSessionDao(): WorkoutSessionDao
    abstract fun workoutExerciseDao(): WorkoutExerciseDao
    abstract fun workoutSetDao(): WorkoutSetDao
    abstract fun bodyMetricDao(): BodyMetricDao
    abstract fun personalRecordDao(): PersonalRecordDao
    abstract fun userFeedbackDao(): UserFeedbackDao
}
