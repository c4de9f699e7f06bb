/*
 * Shared helpers for the tests. They cover starting MainActivity with a preset agreement flag, a
 * JUnit rule that closes those activities, and access to either the app's own database file or a
 * fresh in-memory one. There are also helpers to seed finished sessions and to wait on Room's
 * asynchronous results. The on-disk helper opens the same file as the app, so seeded data has to
 * be written and the file closed before launch.
 */
package com.xy.ml

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.xy.ml.data.local.AppDatabase
import com.xy.ml.data.local.PreferenceManager
import com.xy.ml.data.repository.WorkoutRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared by the tests: the app's own settings and database file, and its start.

fun appContext(): Context = ApplicationProvider.getApplicationContext()

/** Sets the stored agreement flag, then starts MainActivity as the launcher would. */
fun launchApp(agreed: Boolean = true): ActivityScenario<MainActivity> {
    // Written before the activity starts, so MainActivity sees the flag on its first read.
    runBlocking { PreferenceManager(appContext()).setPrivacyAgreed(agreed) }
    return ActivityScenario.launch(MainActivity::class.java)
}

/** Starts the app as launchApp does and closes every activity it started when the test ends. */
class AppLauncher : ExternalResource() {
    /**
     * Every scenario this rule started, so that all of them can be closed afterwards.
     */
    private val started = mutableListOf<ActivityScenario<MainActivity>>()

    fun launch(agreed: Boolean = true) = launchApp(agreed).also { started += it }

    /**
     * ExternalResource runs after() whether the test passes or fails.
     */
    override fun after() = started.forEach { it.close() }
}

/** The database file the app opens (DatabaseModule's name), for seeding before a start and reading after. */
fun appDatabase(): AppDatabase =
    Room.databaseBuilder(appContext(), AppDatabase::class.java, "miaolian.db").allowMainThreadQueries().build()

fun workouts(db: AppDatabase) =
    WorkoutRepository(db.workoutSessionDao(), db.workoutExerciseDao(), db.workoutSetDao())

/** Saves a finished session as finishWorkout does, with the given start, length and volume; every set completed. */
fun WorkoutRepository.save(
    title: String, date: String, start: Long, minutes: Long, volume: Double,
    sets: Map<Pair<String, String>, List<Pair<Double, Int>>>
) = runBlocking {
    // The map keys are reduced to exercise names, so two entries that differ only in group
    // collapse into one. Every set is saved as completed.
    val id = createWorkoutWithExercises(title, date, sets.keys.toList(),
        sets.mapKeys { it.key.first }.mapValues { e -> e.value.map { Triple(it.first, it.second, true) } })
    // Reloads the new session by its returned id, so the copy keeps all of the repository's other
    // fields.
    val session = getAllSessions().first().first { it.id == id }
    // The volume is stored as given, not computed from the sets. For example, start 1000 with 45
    // minutes gives endTime 1000 + 2,700,000.
    updateSession(session.copy(startTime = start, endTime = start + minutes * 60_000, totalVolume = volume))
}

/**
 * Each call returns a new, empty database that disappears when it is closed.
 */
fun memoryDatabase(): AppDatabase =
    Room.inMemoryDatabaseBuilder(appContext(), AppDatabase::class.java).allowMainThreadQueries().build()

@OptIn(ExperimentalTestApi::class)
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntilAtLeastOneExists(hasText(text, substring = substring), 10_000)

/** Runs the main looper until the condition holds (Room answers on its own threads). */
fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // The condition is checked before each pass, so an already-true condition returns at once;
        // otherwise the check throws once the 10 seconds are up.
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Formats the day in the default locale, with the same pattern the tests use to build session
 * dates.
 */
fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
