package com.app.wesports.ui.activity

// Forwards edits only while the current comment is shorter than 50 characters
internal class CommentTextLimiter(private val text: String, private val onTextChange: (String) -> Unit) :
    (String) -> Unit {
    /**
     * The check uses the current text, not the new value s. Once the current text reaches 50
     * characters, every edit is dropped, including deletions.
     */
    override fun invoke(s: String) {
        if (text.length < 50)
            onTextChange(s)
    }
}
