package com.app.wesports.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Restart lambda for LiveStreamContent. It replays the captured arguments and defaultFlags and
 * ignores the incoming changed value.
 */
internal class LiveStreamContentRecomposer(
    private val modifier: Modifier,
    private val streamUrl: String,
    private val streamId: Int,
    private val title: String,
    private val flags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        LiveStreamContent(
            modifier,
            streamUrl,
            streamId,
            title,
            composer,
            flags or 1,
            defaultFlags
        )
    }
}
