/*
 * Runs the first-launch agreement as a three-state flow. A remembered page value chooses between
 * the agreement dialog and a full-screen web page for either document, and the two links switch
 * that value. The caller's onConfirm and onDismiss are wired straight to the agree and reject
 * buttons, so recording the choice is left to the caller.
 */
package com.xy.ml.ui.screens.privacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.xy.ml.ui.screens.about.createAboutWebView
import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.gray200
import com.xy.ml.ui.theme.gray600
import com.xy.ml.ui.theme.gray900

/**
 * First-launch agreement. The dialog cannot be dismissed by tapping outside; its two links open
 * the documents full-screen, and both top bar buttons return to the dialog.
 */
@Composable
fun PrivacyAgreementDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Uses remember, not rememberSaveable, so the page resets to the dialog when the composable
    // leaves composition or the activity is recreated.
    var page by remember { mutableStateOf(AgreementPage.DIALOG) }

    // Only one branch is drawn at a time, so while a document is open the dialog is not shown at
    // all.
    when (page) {
        AgreementPage.DIALOG -> AlertDialog(
            onDismissRequest = PrivacyDialogEmptyAction,
            title = { Text("用户协议与隐私政策", fontWeight = FontWeight.Bold) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        "欢迎使用！我们只在您的设备上保存训练记录、身体数据和反馈，请在使用前阅读：",
                        color = gray600
                    )
                    Row {
                        Text("《隐私政策》", color = blue500, modifier = Modifier.clickable { page = AgreementPage.PRIVACY })
                        Text("和", color = gray600)
                        Text("《用户协议》", color = blue500, modifier = Modifier.clickable { page = AgreementPage.TERMS })
                    }
                }
            },
            dismissButton = { TextButton(onClick = onDismiss, content = rejectButtonLabel) },
            confirmButton = { Button(onClick = onConfirm, content = agreeButtonLabel) }
        )
        // These are the same asset pages as the About screen's document dialog.
        AgreementPage.PRIVACY -> AgreementWebPage("隐私政策", "file:///android_asset/privacy.html") { page = AgreementPage.DIALOG }
        AgreementPage.TERMS -> AgreementWebPage("用户协议", "file:///android_asset/terms.html") { page = AgreementPage.DIALOG }
    }
}

@Composable
private fun AgreementWebPage(title: String, url: String, onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween the title sits between the two buttons; it is exactly centred only
            // when both buttons have equal width.
            TextButton(onClick = onBack) {
                backIcon()
                backButtonLabel()
            }
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = gray900)
            TextButton(onClick = onBack) {
                closeButtonLabel()
                closeIcon()
            }
        }
        Divider(thickness = 0.5.dp, color = gray200)
        // factory runs only when the view is created, so the WebView loads url once each time this
        // page enters composition.
        AndroidView(
            factory = { context -> createAboutWebView(context, url) },
            modifier = Modifier.fillMaxSize()
        )
    }
}
