/*
 * Empty action object that does nothing when invoked, for places needing a zero-argument callback.
 */
package com.xy.ml.ui.screens.about

internal object AboutMainContentEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
