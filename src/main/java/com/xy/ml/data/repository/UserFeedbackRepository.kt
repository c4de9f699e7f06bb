/*
 * Exposes feedback storage by handing each call straight to UserFeedbackDao: the full list as a
 * Flow, plus suspend insert and delete.
 */
package com.xy.ml.data.repository

import com.xy.ml.data.local.UserFeedbackDao
import com.xy.ml.data.model.UserFeedback
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class UserFeedbackRepository @Inject constructor(
    private val userFeedbackDao: UserFeedbackDao
) {
    fun getAllFeedback(): Flow<List<UserFeedback>> = userFeedbackDao.getAllFeedback()

    /**
     * Returns the DAO's insert result unchanged.
     */
    suspend fun addFeedback(feedback: UserFeedback): Long =
        userFeedbackDao.insertFeedback(feedback)

    suspend fun deleteFeedback(feedback: UserFeedback) =
        userFeedbackDao.deleteFeedback(feedback)
}
