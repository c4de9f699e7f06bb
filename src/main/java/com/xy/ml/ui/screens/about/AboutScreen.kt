/*
 * Draws the About page: the app's label and version name from the package manager, a feedback
 * field with clear and submit buttons, and two links that open a full-screen document dialog. The
 * feedback text lives in a remembered MutableState that is handed whole to the change handler and
 * the submit action. The open document lives in a nullable pair, and whether that pair is set
 * alone decides if the dialog is shown.
 */
package com.xy.ml.ui.screens.about

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel

import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.gray500
import com.xy.ml.ui.theme.gray900
import com.xy.ml.ui.theme.white

/**
 * App name and version, the feedback box and the two documents.
 */
@Composable
fun AboutScreen(onBack: () -> Unit, viewModel: AboutViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Label and version are read again on every recomposition; a package with no version name
    // shows as 版本 null through the string template.
    val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    // The state object itself, not its value, is passed to FeedbackTextChangeHandler and
    // FeedbackSubmitAction, so both work on the same holder the field reads.
    val feedbackText = remember { mutableStateOf("") }
    // The open document as (title, url), or null.
    var document by remember { mutableStateOf<Pair<String, String>?>(null) }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back and close both call onBack. The back label is a RowScope extension lambda, so
            // it is invoked with this row scope as its receiver.
            TextButton(onClick = onBack) {
                ComposableSingletons.backIcon()
                ComposableSingletons.backButtonLabel(this)
            }
            TextButton(onClick = onBack, content = ComposableSingletons.closeButtonLabel)
        }
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(appName, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = gray900)
            Text("版本 $version", style = MaterialTheme.typography.bodySmall, color = gray500)
        }

        Text("意见反馈", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = gray900)
        OutlinedTextField(
            value = feedbackText.value,
            onValueChange = FeedbackTextChangeHandler(feedbackText),
            modifier = Modifier.fillMaxWidth(),
            placeholder = ComposableSingletons.feedbackPlaceholder,
            minLines = 4
        )
        // spacedBy with Alignment.End packs the two buttons against the right edge, 12dp apart.
        // Cancel only empties the field and submits nothing.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End)) {
            OutlinedButton(onClick = { feedbackText.value = "" }, content = ComposableSingletons.cancelButtonLabel)
            Button(onClick = FeedbackSubmitAction(viewModel, feedbackText), content = ComposableSingletons.submitButtonLabel)
        }

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally)) {
            // Each link only sets document, which opens the dialog below. The same asset pages are
            // used by the privacy agreement dialog.
            Text(
                "隐私政策",
                color = blue500,
                modifier = Modifier.clickable { document = "隐私政策" to "file:///android_asset/privacy.html" }
            )
            Text(
                "用户协议",
                color = blue500,
                modifier = Modifier.clickable { document = "用户协议" to "file:///android_asset/terms.html" }
            )
        }
    }

    // Destructuring the pair gives the title and URL. The dialog leaves composition once the
    // content's onDismiss sets document back to null.
    document?.let { (title, url) ->
        Dialog(
            onDismissRequest = AboutMainContentEmptyAction,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // usePlatformDefaultWidth = false lets this Surface fill the whole screen rather than
            // the platform's narrower dialog width.
            Surface(modifier = Modifier.fillMaxSize(), color = white) {
                Column {
                    AboutWebViewDialogContent(url = url, onDismiss = { document = null }, title = title)
                }
            }
        }
    }
}
