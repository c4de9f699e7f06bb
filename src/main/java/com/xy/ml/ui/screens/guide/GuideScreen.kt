/*
 * Shows the exercise guide as a search field, a scrolling row of muscle-group filter chips and a
 * lazy list of exercise cards. Both inputs live in remembered state. The visible list is
 * recomputed from ExerciseDatabase only when the query or the chosen group changes, and each item
 * becomes a card with the exercise's name, group and description.
 */
package com.xy.ml.ui.screens.guide

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.xy.ml.data.model.Exercise
import com.xy.ml.data.model.ExerciseDatabase
import com.xy.ml.data.model.MuscleGroup
import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray600
import com.xy.ml.ui.theme.gray900
import com.xy.ml.ui.theme.white

/**
 * The exercise guide: the chosen group's exercises (全部 at the start), narrowed by the query
 * when it is not blank.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuideScreen() {
    var query by remember { mutableStateOf("") }
    var selectedGroup by remember { mutableStateOf(MuscleGroup.ALL) }
    // Keyed on both inputs, so typing or picking a chip recomputes while other recompositions
    // reuse the last list. With a query, the search result keeps its own order and drops anything
    // not in the group. For example, a query of "  abc " is searched as "abc", while an all-space
    // query counts as blank and shows the whole group.
    val exercises = remember(query, selectedGroup) {
        val inGroup = ExerciseDatabase.getByMuscleGroup(selectedGroup)
        if (query.isBlank()) inGroup else ExerciseDatabase.search(query.trim()).filter { it in inGroup }
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = ComposableSingletons.searchPlaceholder,
            leadingIcon = ComposableSingletons.searchIcon,
            singleLine = true,
            shape = RoundedCornerShape(16.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One chip per MuscleGroup entry in declaration order. Tapping the chosen chip again
            // keeps it selected, since onClick only assigns.
            MuscleGroup.entries.forEach { group ->
                FilterChip(
                    selected = group == selectedGroup,
                    onClick = { selectedGroup = group },
                    label = { Text(group.displayName) }
                )
            }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The empty message is an extra item; the trailing bottomSpacer item is added in every
            // case.
            if (exercises.isEmpty()) {
                item { Text("没有找到匹配的动作", style = MaterialTheme.typography.bodySmall, color = gray400) }
            }
            // Exercise names are the item keys, so they must be distinct within the list;
            // LazyColumn rejects duplicate keys.
            items(exercises, key = { it.name }) { exercise ->
                ExerciseGuideItem(exercise)
            }
            item(content = ComposableSingletons.bottomSpacer)
        }
    }
}

/**
 * A white rounded card with the name and the exercise's muscleGroup text side by side, and the
 * description beneath in smaller grey type.
 */
@Composable
fun ExerciseGuideItem(exercise: Exercise) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(exercise.name, fontWeight = FontWeight.Bold, color = gray900)
                Text(exercise.muscleGroup, style = MaterialTheme.typography.labelMedium, color = blue500)
            }
            Text(exercise.description, style = MaterialTheme.typography.bodySmall, color = gray600)
        }
    }
}
