/*
 * Captures a modifier and streamer response so Streamer can later be composed with them by
 * invoking the object.
 */
package com.app.wesports.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.response.StreamerResponse

/**
 * Runs [Streamer] again with the captured arguments.
 */
class StreamerRecomposer(
    private val modifier: Modifier,
    private val stream: StreamerResponse
) {
    @Composable
    operator fun invoke() {
        Streamer(modifier, stream)
    }
}
