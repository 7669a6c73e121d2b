package com.app.wesports.ui.components

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A post's text opens the link under a tap (the post detail's LinkifyText), a bare www. link as https. */
@RunWith(RobolectricTestRunner::class)
class LinkifyTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tapOnALinkOpensItsUrl() {
        val opened = ArrayList<String>()
        // Because the text is state, changing it recomposes the same LinkifyText rather than
        // creating a new one.
        var text by mutableStateOf("www.example.com/first")
        compose.setContent {
            // This handler records each URI in order instead of opening it.
            CompositionLocalProvider(LocalUriHandler provides object : UriHandler {
                override fun openUri(uri: String) {
                    opened += uri
                }
            }) {
                LinkifyText(text, 3)
            }
        }
        // Robolectric measures text narrow: tap near the start, inside the link.
        compose.onRoot().performTouchInput { click(Offset(2f, 2f)) }
        compose.waitForIdle()
        // The text changes in place (a list row reused): a tap opens the new link.
        text = "www.example.com/final"
        compose.waitForIdle()
        compose.onRoot().performTouchInput { click(Offset(2f, 2f)) }
        compose.waitForIdle()
        assertEquals(listOf("https://www.example.com/first", "https://www.example.com/final"), opened)
    }
}
