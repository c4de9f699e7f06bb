package com.xy.ml.ui.screens.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray500
import com.xy.ml.ui.theme.gray600

/**
 * 关于界面的Lambda单例容器
 *
 * 此对象用于管理关于界面中所有Lambda表达式的单例实例
 */
internal object ComposableSingletons {

    /**
     * 文本按钮内容："返回"，蓝色文字
     */
    val backButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "返回", color = blue500)
    }

    /**
     * 文本按钮内容："关闭"，灰色文字
     */
    val closeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "关闭", color = gray500)
    }

    /**
     * 返回箭头图标
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = gray600
        )
    }

    /**
     * 反馈输入框的提示文字
     */
    val feedbackPlaceholder: @Composable () -> Unit = {
        Text(text = "请输入您的反馈内容...", color = gray400)
    }

    /**
     * 描边按钮内容："取消"
     */
    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "取消")
    }

    /**
     * 按钮内容："提交"
     */
    val submitButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "提交")
    }
}
