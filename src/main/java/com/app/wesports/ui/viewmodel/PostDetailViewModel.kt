/*
 * Holds the state of a post detail screen in three StateFlows: the signed-in user, the screen
 * state and the comment draft. It updates them from repository flows collected on the IO
 * dispatcher. Likes and shares are sent in the background while the shown counts change at once; a
 * failed request is only logged, and the counts stay changed. Comments load page by page and are
 * appended to the stored list. A sent comment is added locally with id -1 before its request goes
 * out, so setCurrentUser should run first for the comment to carry a name.
 */
package com.app.wesports.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.state.PostDetailUiState
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.CommentRequest
import request.PostActionRequest
import app.response.CommentResponse
import app.response.PostDetailResponse
import app.response.PostResponse
import app.response.UserResponse
import newsfeed.NewsFeedRepository
import timber.log.Timber

/**
 * ViewModel to fetch and process details of a post.
 */
class PostDetailViewModel(
    private val postRepository: NewsFeedRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {

    private val _currentUser = MutableStateFlow<UserResponse?>(null)
    val currentUserFlow: StateFlow<UserResponse?> = _currentUser.asStateFlow()

    /**
     * Every update copies the state positionally as loading, post detail, comments, page meta and
     * error, keeping the fields it does not change.
     */
    private val _uiState = MutableStateFlow(PostDetailUiState())
    val uiStateFlow: StateFlow<PostDetailUiState> = _uiState.asStateFlow()

    /**
     * Holds the draft text; sendComment clears it once the comment is added locally.
     */
    private val _commentInput = MutableStateFlow("")
    val commentInputFlow: StateFlow<String> = _commentInput.asStateFlow()

    fun onCommentInputChange(value: String) {
        _commentInput.value = value
    }

    /**
     * onStart sets loading and clears the old error, and catch stops loading and stores the
     * throwable. Each emitted post stops loading and keeps the error that onStart cleared.
     */
    fun loadPost(postId: Int) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            postRepository.getPost(postId)
                .onStart { _uiState.update { it.copy(true, it.postDetail, it.comments, it.commentPageMeta, null) } }
                .catch { throwable -> _uiState.update { it.copy(false, it.postDetail, it.comments, it.commentPageMeta, throwable) } }
                .collect { post -> _uiState.update { it.copy(false, post, it.comments, it.commentPageMeta, it.error) } }
        }
    }

    fun like(likedPostRequest: PostActionRequest) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            postRepository.likePost(likedPostRequest)
                .catch { Timber.e(it) }
                .collect {}
        }

            // This runs right after launching the request, without waiting for its result. For
            // example, a liked post with 10 likes becomes unliked with 9. With no post loaded, the
            // detail stays null.
            _uiState.update { current ->
                val postDetail = current.postDetail?.let {
                    val newLiked = !it.post.isLiked
                    PostDetailResponse.withPost(it,
                        PostResponse.copy(
                            it.post, it.post.sharesCount, newLiked,
                            if (newLiked) it.post.likesCount + 1 else it.post.likesCount - 1, PostResponse.KEEP_ALL_BUT_COUNTS
                        )
                    )
                }
                current.copy(current.loading, postDetail, current.comments, current.commentPageMeta, current.error)
            }

    }

    fun share(sharedPostRequest: PostActionRequest) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            postRepository.sharePost(sharedPostRequest)
                .catch { Timber.e(it) }
                .collect {}
        }

        // Each call adds one share, so repeated taps count repeatedly; the liked flag and likes
        // count are carried over unchanged.
        _uiState.update { current ->
            val postDetail = current.postDetail?.let { detail ->
                PostDetailResponse.withPost(detail,
                    PostResponse.copy(
                        detail.post, detail.post.sharesCount + 1, detail.post.isLiked, detail.post.likesCount, PostResponse.KEEP_ALL_BUT_COUNTS
                    )
                )
            }
            current.copy(current.loading, postDetail, current.comments, current.commentPageMeta, current.error)
        }
    }

    fun getComments(postId: Int) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            // The page comes from the last stored meta, or 1 when no page has been loaded; after the
            // last page there is none to fetch. Each result is appended to the stored comments.
            val meta = uiStateFlow.first().commentPageMeta
            if (meta != null && meta.nextPage == null) return@launch
            // The page size is fixed at 20. orEmpty lets the first page append to a list that is
            // still null.
            postRepository.getComments(
                postId = postId,
                page = meta?.nextPage ?: 1,
                pageSize = 20
            )
                .catch { Timber.e(it) }
                .collect { commentsPage ->
                    _uiState.update { current ->
                        current.copy(
                            current.loading, current.postDetail, current.comments.orEmpty() + commentsPage.comments,
                            commentsPage.meta, current.error
                        )
                    }
                }
        }

    }

    fun sendComment(commentRequest: CommentRequest) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            // Blank text is dropped, but the untrimmed content is what gets shown locally and
            // sent.
            val commentText = commentRequest.content.trim()
            if (commentText.isEmpty()) return@launch

            // This reads the current value, which stays null until setCurrentUser runs; the author
            // name then falls back to empty.
            val currentUser = currentUserFlow.first()

            // Optimistically add the comment locally
            _uiState.update { current ->
                val newComment = CommentResponse(
                    -1,
                    commentRequest.content,
                    currentUser?.profile,
                    currentUser?.lastName?.let { lastName -> "$lastName ${currentUser.firstName}" }.orEmpty()
                )
                // The name is shown as last name then first name, and is empty when there is no
                // user or no last name.
                val updatedComments = current.comments.orEmpty().toMutableList().apply { add(newComment) }
                current.copy(current.loading, current.postDetail, updatedComments, current.commentPageMeta, current.error)
            }

            // Clear input immediately
            _commentInput.update { "" }

            // A failure here is only logged, so the locally added comment stays in the list.
            postRepository.addComment(commentRequest)
                .catch { Timber.e(it) }
                .collect {}

        }
    }

    fun setCurrentUser(currentUser: UserResponse) {
        viewModelScope.launch {
            // This collector lives as long as the ViewModel. It sets the user only while the flow
            // holds null, so the first call wins and later calls change nothing.
            currentUserFlow.collect { user ->
                if (user == null) {
                    _currentUser.update { currentUser }
                }
            }
        }
    }
}
