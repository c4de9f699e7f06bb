/*
 * Renders one exercise of the live workout as a card: a header with the name, muscle group and a
 * remove button, then one row per set, then an add-set button at the bottom. Each set row has
 * weight and reps fields, a completion toggle and a delete button. The card holds no state of its
 * own; every edit goes straight out through the callbacks, and the card shows only what the next
 * exercise value contains.
 */
package com.xy.ml.ui.screens.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.emerald500
import com.xy.ml.ui.theme.gray100
import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray600
import com.xy.ml.ui.theme.gray900
import com.xy.ml.ui.theme.white

/**
 * One exercise of the workout in progress: its sets as editable rows. The callbacks already carry
 * the exercise id, so only set ids and the raw texts are passed back.
 */
@Composable
fun ExerciseCard(
    exercise: WorkoutExerciseUi,
    onRemoveExercise: () -> Unit,
    onAddSet: () -> Unit,
    onUpdateSet: (Long, String, String) -> Unit,
    onCompleteSet: (Long) -> Unit,
    onDeleteSet: (Long) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = white)
    ) {
        // spacedBy puts the same 8dp gap between the header, each set row and the add button.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weighted column takes whatever width is left after the close button.
                Column(modifier = Modifier.weight(1f)) {
                    Text(exercise.name, fontWeight = FontWeight.Bold, color = gray900)
                    Text(exercise.muscleGroup, style = MaterialTheme.typography.labelSmall, color = blue500)
                }
                IconButton(onClick = onRemoveExercise) {
                    Icon(Icons.Default.Close, contentDescription = "移除动作", tint = gray400)
                }
            }
            exercise.sets.forEach { set ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Shows the set's stored setNumber, not its position in the list. addSet
                    // numbers each new set from the highest existing one, so after deleting set 2
                    // of sets 1 to 3 the rows read 1 and 3, and the next added set is 4.
                    Text("${set.setNumber}", modifier = Modifier.width(20.dp), color = gray600)
                    // Each field sends both texts, taking the other one from the current set,
                    // because onUpdateSet replaces weight and reps together. The raw text is
                    // passed on unparsed; the decimal keyboard is only an input hint.
                    OutlinedTextField(
                        value = set.weight,
                        onValueChange = { onUpdateSet(set.id, it, set.reps) },
                        modifier = Modifier.weight(1f),
                        label = { Text("kg") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                    )
                    OutlinedTextField(
                        value = set.reps,
                        onValueChange = { onUpdateSet(set.id, set.weight, it) },
                        modifier = Modifier.weight(1f),
                        label = { Text("次") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    // The circle behind the button turns emerald once the set is completed and
                    // goes back to light gray when it is undone.
                    IconButton(
                        onClick = { onCompleteSet(set.id) },
                        modifier = Modifier.background(if (set.isCompleted) emerald500 else gray100, CircleShape)
                    ) {
                        // SetRowCompletionIcon returns something that is invoked right away to
                        // draw the icon for this set.
                        SetRowCompletionIcon(set)()
                    }
                    IconButton(onClick = { onDeleteSet(set.id) }) {
                        Icon(Icons.Default.Delete, contentDescription = "删除组", tint = gray400)
                    }
                }
            }
            TextButton(onClick = onAddSet) {
                Text("添加组")
            }
        }
    }
}
