package com.app.wesports.ui.activity

// Forwards edits that keep the comment within 50 characters
internal class CommentTextLimiter(private val text: String, private val onTextChange: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(s: String) {
        if (s.length <= 50)
            onTextChange(s)
    }
}
