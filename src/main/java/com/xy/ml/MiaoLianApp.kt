package com.xy.ml

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * [MiaoLianApp]
 * 应用程序入口类，负责初始化全局依赖 Hilt。
 */
@HiltAndroidApp(Application::class)
class MiaoLianApp : Hilt_MiaoLianApp()
