package com.xy.ml.ui.screens.privacy

/**
 * Empty no-op callback used by PrivacyDialogContent.
 */
internal object PrivacyDialogContentLambda : () -> Unit {
    /**
     * Does nothing; as an object, one shared instance serves every caller.
     */
    override fun invoke() {
    }
}
