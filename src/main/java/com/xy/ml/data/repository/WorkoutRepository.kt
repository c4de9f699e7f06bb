/*
 * Gives the rest of the app one entry point to three DAOs, covering workout sessions, their
 * exercises and each exercise's sets. Most methods hand their arguments straight to one DAO, with
 * reads returned as Flows and writes as suspend calls. createWorkoutWithExercises is the one
 * composite path. It inserts a session, then each exercise with that session's id, then each
 * exercise's sets with that exercise's id. Ids pass downward from the values the DAO inserts
 * return, so every parent row is written before its children.
 */
package com.xy.ml.data.repository

import com.xy.ml.data.local.WorkoutExerciseDao
import com.xy.ml.data.local.WorkoutSessionDao
import com.xy.ml.data.local.WorkoutSetDao
import com.xy.ml.data.model.WorkoutExercise
import com.xy.ml.data.model.WorkoutSession
import com.xy.ml.data.model.WorkoutSet
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class WorkoutRepository @Inject constructor(
    private val sessionDao: WorkoutSessionDao,
    private val exerciseDao: WorkoutExerciseDao,
    private val setDao: WorkoutSetDao
) {
    // --- Sessions ---
    fun getAllSessions(): Flow<List<WorkoutSession>> = sessionDao.getAllSessions()

    /**
     * limit defaults to 5 and reaches the DAO unchanged.
     */
    fun getRecentSessions(limit: Int = 5): Flow<List<WorkoutSession>> =
        sessionDao.getRecentSessions(limit)

    suspend fun getSessionByDate(date: String): WorkoutSession? =
        sessionDao.getSessionByDate(date)

    suspend fun createSession(session: WorkoutSession): Long =
        sessionDao.insertSession(session)

    suspend fun updateSession(session: WorkoutSession) =
        sessionDao.updateSession(session)

    suspend fun deleteSession(session: WorkoutSession) =
        sessionDao.deleteSession(session)

    // --- Exercises ---
    fun getExercisesBySession(sessionId: Long): Flow<List<WorkoutExercise>> =
        exerciseDao.getExercisesBySession(sessionId)

    suspend fun addExercise(exercise: WorkoutExercise): Long =
        exerciseDao.insertExercise(exercise)

    suspend fun deleteExercise(exercise: WorkoutExercise) =
        exerciseDao.deleteExercise(exercise)

    // --- Sets ---
    fun getSetsByExercise(exerciseId: Long): Flow<List<WorkoutSet>> =
        setDao.getSetsByExercise(exerciseId)

    suspend fun addSet(set: WorkoutSet): Long = setDao.insertSet(set)

    suspend fun updateSet(set: WorkoutSet) = setDao.updateSet(set)

    suspend fun deleteSet(set: WorkoutSet) = setDao.deleteSet(set)

    fun getAllSets(): Flow<List<WorkoutSet>> = setDao.getAllSets()

    // --- 统计 ---
    fun getSessionCountByMonth(monthPrefix: String): Flow<Int> =
        sessionDao.getSessionCountByMonth(monthPrefix)

    /**
     * Volume is read through the session DAO, not the set DAO.
     */
    fun getTotalVolume(): Flow<Double> = sessionDao.getTotalVolume()

    // --- 复合操作 ---
    suspend fun createWorkoutWithExercises(
        title: String,
        date: String,
        exercises: List<Pair<String, String>>, // name, muscle group
        sets: Map<String, List<Triple<Double, Int, Boolean>>> // exerciseName -> [(weight, reps, completed)]
    ): Long {
        // The session goes in first because its returned id becomes the sessionId of every
        // exercise below; startTime is the clock at the moment of this call.
        val sessionId = sessionDao.insertSession(
            WorkoutSession(title = title, date = date, startTime = System.currentTimeMillis())
        )
        // order records each exercise's position in the list, starting at 0. An empty
        // exercises list still leaves the session row.
        exercises.forEachIndexed { index, (name, muscleGroup) ->
            val exerciseId = exerciseDao.insertExercise(
                WorkoutExercise(
                    sessionId = sessionId,
                    exerciseName = name,
                    muscleGroup = muscleGroup,
                    order = index
                )
            )
            // Sets are looked up by exercise name, so a name absent from the map gets no sets and
            // map keys not in exercises are ignored. A name listed twice gets the same sets under
            // each of its exercise ids. setNumber counts from 1, so three triples become sets 1, 2
            // and 3.
            sets[name]?.forEachIndexed { setIndex, (weight, reps, completed) ->
                setDao.insertSet(
                    WorkoutSet(
                        exerciseId = exerciseId,
                        setNumber = setIndex + 1,
                        weight = weight,
                        reps = reps,
                        isCompleted = completed
                    )
                )
            }
        }
        // Returns the session id, not any exercise or set id.
        return sessionId
    }
}
