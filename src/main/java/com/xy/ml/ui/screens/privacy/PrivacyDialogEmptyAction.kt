package com.xy.ml.ui.screens.privacy

/**
 * Empty no-op callback: the agreement dialog ignores dismiss requests.
 */
internal object PrivacyDialogEmptyAction : () -> Unit {
    /**
     * Does nothing; as an object, one shared instance serves every caller.
     */
    override fun invoke() {
    }
}
