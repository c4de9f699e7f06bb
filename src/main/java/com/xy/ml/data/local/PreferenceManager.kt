/*
 * Keeps the privacy-agreement flag in a Preferences DataStore file and exposes it as a Flow that
 * emits on every change.
 */
package com.xy.ml.data.local

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate, so the process shares one DataStore for the file; DataStore fails if two
 * instances open the same file.
 */
private val Context.dataStore by preferencesDataStore(name = "settings")

/**
 * App settings kept across restarts in DataStore.
 */
class PreferenceManager(private val context: Context) {
    private val privacyAgreedKey = booleanPreferencesKey("privacy_agreed")

    // A missing key reads as false, so the flag stays false until setPrivacyAgreed writes it.
    val isPrivacyAgreed: Flow<Boolean> = context.dataStore.data.map { it[privacyAgreedKey] ?: false }

    suspend fun setPrivacyAgreed(agreed: Boolean) {
        context.dataStore.edit { it[privacyAgreedKey] = agreed }
    }
}
