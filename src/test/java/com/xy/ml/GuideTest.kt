/*
 * Tests filtering on the exercise guide tab. listed() reads the visible list by flattening the
 * text of every node on screen and keeping only strings equal to a name in
 * ExerciseDatabase.exercises, so chip labels and descriptions drop out while screen order is kept.
 * The test then shows that a group chip and the search text narrow the list together rather than
 * one replacing the other.
 */
package com.xy.ml

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.xy.ml.data.model.ExerciseDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val app = AppLauncher()

    // The exercise names on the screen, in order.
    private fun listed(): List<String> {
        val names = ExerciseDatabase.exercises.map { it.name }.toSet()
        // Returns names in semantics order, so the list order can be asserted directly.
        return rule.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() } }
            .map { it.text }.filter { it in names }
    }

    /**
     * Requires a click action so that the same group name shown as plain text elsewhere on screen
     * is not matched.
     */
    private fun chip(group: String) = rule.onNode(hasText(group) and hasClickAction()).performClick()

    @Test
    @Config(qualifiers = "w800dp-h4000dp")
    fun filtersByGroupAndSearches() {
        app.launch()
        rule.waitForText("今日训练")
        rule.onNodeWithText("动作").performClick()
        rule.waitForText("死虫式")
        // The unfiltered list shows 31 exercises.
        assertEquals(31, listed().size)
        rule.onNodeWithText("肱肌和肱桡肌。手掌相对，上下弯举。").assertExists()

        chip("胸部")
        rule.waitForIdle()
        assertEquals(5, listed().size)

        chip("全部")
        rule.onNode(hasSetTextAction()).performTextInput("卧推")
        rule.waitForIdle()
        // With 全部 selected, the search for 卧推 matches three names, in list order.
        assertEquals(listOf("平板杠铃卧推", "上斜哑铃卧推", "窄距卧推"), listed())

        chip("手臂")
        rule.waitForIdle()
        // Switching to 手臂 keeps the search text, so only the match that is also an arm exercise
        // remains.
        assertEquals(listOf("窄距卧推"), listed())

        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("跑步")
        rule.waitForText("没有找到匹配的动作")
        // With nothing matching, the empty message shows and no exercise names remain.
        assertEquals(emptyList<String>(), listed())
    }
}
