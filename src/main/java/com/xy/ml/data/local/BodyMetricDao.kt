/*
 * Reads and writes body measurements, newest first by date and then by higher id. The Flow queries
 * re-emit whenever the table changes.
 */
package com.xy.ml.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.xy.ml.data.model.BodyMetric
import kotlinx.coroutines.flow.Flow

@Dao
interface BodyMetricDao {
    @Query("SELECT * FROM body_metrics ORDER BY date DESC, id DESC LIMIT :limit")
    fun getRecentMetrics(limit: Int): Flow<List<BodyMetric>>

    @Query("SELECT * FROM body_metrics ORDER BY date DESC, id DESC")
    fun getAllMetrics(): Flow<List<BodyMetric>>

    /**
     * Emits null while the table is empty, otherwise the single row that heads getAllMetrics's
     * order.
     */
    @Query("SELECT * FROM body_metrics ORDER BY date DESC, id DESC LIMIT 1")
    fun getLatestMetric(): Flow<BodyMetric?>

    @Insert
    suspend fun insertMetric(metric: BodyMetric): Long

    @Update
    suspend fun updateMetric(metric: BodyMetric)

    @Delete
    suspend fun deleteMetric(metric: BodyMetric)
}
