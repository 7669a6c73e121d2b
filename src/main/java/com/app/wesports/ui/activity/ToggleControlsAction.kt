/*
 * Click action that forwards to the view model's toggleControls.
 */
package com.app.wesports.ui.activity

import com.app.wesports.ui.viewmodel.LiveStreamViewModel

internal class ToggleControlsAction(private val viewModel: LiveStreamViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toggleControls()
    }
}
