/*
 * Wraps the view model as a no-argument action that dismisses the comment error dialog when
 * invoked.
 */
package com.app.wesports.ui.activity

import com.app.wesports.ui.viewmodel.LiveStreamViewModel

@kotlin.jvm.JvmInline
internal value class DismissCommentErrorAction(val value: LiveStreamViewModel) : Function0<Unit> {
    override operator fun invoke() = value.dismissCommentErrorDialog()
}
