/*
 * Covers the agreement dialog shown on first start. Each test launches with agreed=false, which
 * writes the stored flag as false before MainActivity starts. The tests then agree, open each
 * document, or reject. Agreeing has to persist, because a second activity on the same app data
 * must skip the dialog.
 */
package com.xy.ml

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val app = AppLauncher()

    @Test
    fun agreeEntersTheTabsAndIsRemembered() {
        val first = app.launch(agreed = false)
        // Confirms that the scenario runs under MiaoLianApp, the application class from the
        // manifest.
        first.onActivity { assertEquals(MiaoLianApp::class.java, it.application.javaClass) }
        rule.waitForText("《隐私政策》")
        rule.onNodeWithText("同意").performClick()
        rule.waitForText("今日训练")
        // All five bottom tabs must be present after agreeing.
        listOf("首页", "训练", "动作", "统计", "身体").forEach { rule.onNodeWithText(it).assertExists() }
        // The first activity is closed so that the compose rule only sees the second one's
        // content.
        first.close()

        // A new activity on the same app data goes straight in.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("今日训练")
            rule.onNodeWithText("同意").assertDoesNotExist()
        }
    }

    @Test
    fun linksOpenTheDocumentsAndBackReturns() {
        app.launch(agreed = false)
        rule.waitForText("《用户协议》")
        // Both links must lead back to the dialog: one through 返回 and the other through 关闭.
        rule.onNodeWithText("《隐私政策》").performClick()
        rule.waitForText("隐私政策")
        rule.onNodeWithText("返回").performClick()
        rule.waitForText("《用户协议》")
        rule.onNodeWithText("《用户协议》").performClick()
        rule.waitForText("用户协议")
        rule.onNodeWithText("关闭").performClick()
        rule.waitForText("《隐私政策》")
    }

    @Test
    fun rejectFinishes() {
        lateinit var activity: MainActivity
        // The activity is captured so that its finishing state can be read after the click.
        app.launch(agreed = false).onActivity { activity = it }
        rule.waitForText("拒绝")
        rule.onNodeWithText("拒绝").performClick()
        rule.waitForIdle()
        assertTrue(activity.isFinishing)
    }
}
