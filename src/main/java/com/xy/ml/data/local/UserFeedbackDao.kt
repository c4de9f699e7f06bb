/*
 * Stores feedback entries and lists them highest id first; the list Flow re-emits after each
 * insert or delete.
 */
package com.xy.ml.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.xy.ml.data.model.UserFeedback
import kotlinx.coroutines.flow.Flow

@Dao
interface UserFeedbackDao {
    @Query("SELECT * FROM user_feedback ORDER BY id DESC")
    fun getAllFeedback(): Flow<List<UserFeedback>>

    @Insert
    suspend fun insertFeedback(feedback: UserFeedback): Long

    @Delete
    suspend fun deleteFeedback(feedback: UserFeedback)
}
