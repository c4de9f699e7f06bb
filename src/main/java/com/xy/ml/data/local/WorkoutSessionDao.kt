/*
 * Queries the workout session table. It gives full and limited lists, newest first by date and
 * then by start time, plus a one-day lookup, a month count and a volume total, along with insert,
 * update and delete.
 */
package com.xy.ml.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.xy.ml.data.model.WorkoutSession
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkoutSessionDao {
    @Query("SELECT * FROM workout_sessions ORDER BY date DESC, startTime DESC")
    fun getAllSessions(): Flow<List<WorkoutSession>>

    @Query("SELECT * FROM workout_sessions ORDER BY date DESC, startTime DESC LIMIT :limit")
    fun getRecentSessions(limit: Int): Flow<List<WorkoutSession>>

    /**
     * Exact string match on date. When a day has several sessions the latest-started one is
     * returned, and null means none.
     */
    @Query("SELECT * FROM workout_sessions WHERE date = :date ORDER BY startTime DESC LIMIT 1")
    suspend fun getSessionByDate(date: String): WorkoutSession?

    @Insert
    suspend fun insertSession(session: WorkoutSession): Long

    @Update
    suspend fun updateSession(session: WorkoutSession)

    @Delete
    suspend fun deleteSession(session: WorkoutSession)

    // monthPrefix is "yyyy-MM"; session dates are "yyyy-MM-dd".
    @Query("SELECT COUNT(*) FROM workout_sessions WHERE date LIKE :monthPrefix || '%'")
    fun getSessionCountByMonth(monthPrefix: String): Flow<Int>

    /**
     * SUM over no rows is NULL, so COALESCE turns an empty table into 0.0 rather than a null value
     * in the Flow.
     */
    @Query("SELECT COALESCE(SUM(totalVolume), 0.0) FROM workout_sessions")
    fun getTotalVolume(): Flow<Double>
}
