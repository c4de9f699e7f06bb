/*
 * Hilt module that builds one Room database for the app's lifetime and exposes each DAO from it
 * for injection. The DAO providers are unscoped, but every DAO comes from the single AppDatabase
 * instance. They therefore share one connection pool and one change tracker, so a write through
 * any DAO wakes the Flows of the others.
 */
package com.xy.ml.di

import android.content.Context
import androidx.room.Room
import com.xy.ml.data.local.AppDatabase
import com.xy.ml.data.local.BodyMetricDao
import com.xy.ml.data.local.PersonalRecordDao
import com.xy.ml.data.local.UserFeedbackDao
import com.xy.ml.data.local.WorkoutExerciseDao
import com.xy.ml.data.local.WorkoutSessionDao
import com.xy.ml.data.local.WorkoutSetDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "miaolian.db").build()

    @Provides
    fun provideWorkoutSessionDao(database: AppDatabase): WorkoutSessionDao = database.workoutSessionDao()

    @Provides
    fun provideWorkoutExerciseDao(database: AppDatabase): WorkoutExerciseDao = database.workoutExerciseDao()

    @Provides
    fun provideWorkoutSetDao(database: AppDatabase): WorkoutSetDao = database.workoutSetDao()

    @Provides
    fun provideBodyMetricDao(database: AppDatabase): BodyMetricDao = database.bodyMetricDao()

    @Provides
    fun providePersonalRecordDao(database: AppDatabase): PersonalRecordDao = database.personalRecordDao()

    @Provides
    fun provideUserFeedbackDao(database: AppDatabase): UserFeedbackDao = database.userFeedbackDao()
}
