/*
 * Thin pass-through over BodyMetricDao: each read returns the DAO's Flow as is, and each write is
 * a suspend call handed to the DAO unchanged.
 */
package com.xy.ml.data.repository

import com.xy.ml.data.local.BodyMetricDao
import com.xy.ml.data.model.BodyMetric
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class BodyMetricRepository @Inject constructor(
    private val bodyMetricDao: BodyMetricDao
) {
    /**
     * limit defaults to 10 and reaches the DAO unchanged.
     */
    fun getRecentMetrics(limit: Int = 10): Flow<List<BodyMetric>> =
        bodyMetricDao.getRecentMetrics(limit)

    fun getAllMetrics(): Flow<List<BodyMetric>> = bodyMetricDao.getAllMetrics()

    fun getLatestMetric(): Flow<BodyMetric?> = bodyMetricDao.getLatestMetric()

    /**
     * Returns the DAO's insert result unchanged.
     */
    suspend fun addMetric(metric: BodyMetric): Long = bodyMetricDao.insertMetric(metric)

    suspend fun updateMetric(metric: BodyMetric) = bodyMetricDao.updateMetric(metric)

    suspend fun deleteMetric(metric: BodyMetric) = bodyMetricDao.deleteMetric(metric)
}
