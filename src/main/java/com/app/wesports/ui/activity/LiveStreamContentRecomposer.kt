/*
 * Calls LiveStreamContent with the modifier, title, viewer count and live time held in its fields,
 * as a composable that can be invoked again.
 */
package com.app.wesports.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restart lambda for LiveStreamContent. It replays the captured arguments.
 */
internal class LiveStreamContentRecomposer(
    private val modifier: Modifier,
    private val title: String,
    private val viewerCount: Int,
    private val liveTime: String,
    private val flags: Int,
    private val defaultFlags: Int
) {
    @Composable
    operator fun invoke() {
        LiveStreamContent(
            modifier,
            title,
            viewerCount,
            liveTime
        )
    }
}
