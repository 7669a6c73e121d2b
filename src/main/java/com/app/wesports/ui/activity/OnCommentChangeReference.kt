/*
 * Wraps the view model as a one-argument callback that forwards each new comment input text to it.
 */
package com.app.wesports.ui.activity

import com.app.wesports.ui.viewmodel.LiveStreamViewModel

@kotlin.jvm.JvmInline
internal value class OnCommentChangeReference(val value: LiveStreamViewModel) : Function1<String, Unit> {
    override operator fun invoke(text: String) = value.onCommentInputChange(text)
}
