/*
 * Lists the three page kinds the privacy agreement screens can show.
 */
package com.xy.ml.ui.screens.privacy

/**
 * 页面类型
 */
enum class AgreementPage {
    DIALOG, PRIVACY, TERMS
}
