/*
 * Shows the privacy agreement dialog until the stored consent flag reads true, then shows the
 * app's navigation. Confirming saves the flag, and cancelling closes the activity.
 */
package com.xy.ml

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.xy.ml.data.local.PreferenceManager
import com.xy.ml.ui.navigation.AppNavigation
import com.xy.ml.ui.screens.privacy.PrivacyAgreementDialog
import com.xy.ml.ui.theme.MiaoLianTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned at the start of onCreate, before setContent reads its flag.
     */
    private lateinit var preferenceManager: PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 PreferenceManager
        preferenceManager = PreferenceManager(this)

        setContent {
            // Collection pauses below the STARTED lifecycle state. Until the flag first emits, the
            // false initial value means the dialog shows.
            val isPrivacyAgreed by preferenceManager.isPrivacyAgreed.collectAsStateWithLifecycle(initialValue = false)
            // This scope belongs to the composition, so a pending save is cancelled if the
            // composition is disposed.
            val coroutineScope = rememberCoroutineScope()

            MiaoLianTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // No explicit navigation happens here; the UI switches only when the collected
                    // flag emits true.
                    if (isPrivacyAgreed) {
                        // 已同意协议，进入主界面
                        AppNavigation()
                    } else {
                        // 未同意协议，显示协议弹窗
                        PrivacyAgreementDialog(
                            onConfirm = {
                                coroutineScope.launch {
                                    // The dialog stays up until this save makes the flag flow emit
                                    // true.
                                    preferenceManager.setPrivacyAgreed(true)
                                }
                            },
                            onDismiss = {
                                // 点击取消，退出应用
                                finish()
                            }
                        )
                    }
                }
            }
        }
    }
}
