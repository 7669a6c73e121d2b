package com.app.wesports.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.viewmodel.LiveStreamViewModel

/**
 * Runs [LiveStreamScreen] again with the captured arguments.
 */
class LiveStreamScreenRecomposer(
    private val activity: AppCompatActivity,
    private val userStore: UserDataStore,
    private val viewModel: LiveStreamViewModel,
    private val liveStreamId: Int,
    private val onBack: () -> Unit,
    private val onToggle: () -> Unit
) {
    /**
     * Same arguments as the original call, so recomposing gives the same screen for the same id.
     */
    @Composable
    operator fun invoke() {
        // The id, back and toggle callbacks are passed through unchanged.
        LiveStreamScreen(activity, userStore, viewModel, liveStreamId, onBack, onToggle)
    }
}
