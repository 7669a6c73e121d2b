package com.app.wesports.ui.activity

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.viewmodel.LiveStreamViewModel
import app.response.UserResponse
import request.CommentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SendCommentClick(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val userDataStore: UserDataStore,
    private val liveStreamId: Int,
    private val viewModel: LiveStreamViewModel,
    private val userState: State<UserResponse?>,
    private val commentState: State<String>,
) : Function0<Unit> {
    /**
     * The rate-limit check runs inside the coroutine, so the comment is sent or the "too frequently"
     * dialog shown after the click returns.
     */
    override operator fun invoke() {
        scope.launch {
            // Focus is cleared before anything else, so the keyboard closes even when the send is refused.
            focusManager.clearFocus(true)
            // A blank comment is not sent, so the rate limit does not count it.
            if (commentState.value.isBlank()) return@launch
            if (canSendComment(userDataStore, liveStreamId)) {
                viewModel.sendComment(
                    CommentRequest(
                        userId = userState.value!!.id,
                        liveStreamId = liveStreamId,
                        comment = commentState.value
                    ),
                    userState.value
                )
            } else {
                // Refused by the rate limit: the "Send Comment Failed" dialog.
                viewModel.showTooFrequentDialog.update { true }
            }
        }
    }
}
