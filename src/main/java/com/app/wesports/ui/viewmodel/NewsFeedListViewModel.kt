package com.app.wesports.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import newsfeed.NewsFeedRepository
import request.PostActionRequest
import app.response.PostResponse
import app.ui.state.NewsFeedListUiState
import timber.log.Timber

class NewsFeedListViewModel(
    private val postRepository: NewsFeedRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {

    private val state = MutableStateFlow(NewsFeedListUiState())

    val stateFlow = state.asStateFlow()

    fun getAllPosts() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            val popularPost = postRepository.getPosts(currentPage = 1, limit = 10)
            val allPost = postRepository.getPosts(currentPage = 1)
            // Emits only once both flows have produced a value, so loading stays true until both
            // responses arrive.
            combine(popularPost, allPost) { popular, all ->
                state.update {
                    it.copy(
                        it.idle, false, false,
                        popular.data,
                        all.data,
                        all.meta, it.error
                    )
                }
            }
                .onStart { state.update { it.copy(false, !it.refreshing, it.refreshing, it.popularPosts, it.posts, it.pageMeta, null) } }
                .catch { e -> state.update { it.copy(it.idle, false, false, it.popularPosts, it.posts, it.pageMeta, e) } }
                .collect()
        }
    }

    fun getPopularPosts() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            // Without page metadata the first page is requested; results are appended, so posts
            // must already be non-null.
            val page = stateFlow.value.pageMeta?.nextPage ?: 1
            postRepository.getPosts(currentPage = page, limit = 20)
                .onStart { state.update { it.copy(false, true, it.refreshing, it.popularPosts, it.posts, it.pageMeta, null) } }
                .catch { e -> state.update { it.copy(it.idle, false, it.refreshing, it.popularPosts, it.posts, it.pageMeta, e) } }
                .collect { res ->
                    val total = stateFlow.value.posts!!.toMutableList().also { it.addAll(res.data) }
                    state.update { it.copy(it.idle, false, it.refreshing, it.popularPosts, total, res.meta, it.error) }
                }
        }
    }

    private fun getPosts() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            // Uses the default page size, unlike the popular list's 20; results are appended to
            // the current posts.
            val page = stateFlow.value.pageMeta?.nextPage ?: 1

            postRepository.getPosts(currentPage = page)
                .onStart {
                    state.update { it.copy(it.idle, true, it.refreshing, it.popularPosts, it.posts, it.pageMeta, null) }
                }
                .catch { e ->
                    state.update { it.copy(it.idle, false, it.refreshing, it.popularPosts, it.posts, it.pageMeta, e) }
                }.collect { res ->
                    val total = stateFlow.value.posts!!.toMutableList().also { it.addAll(res.data) }
                    state.update { it.copy(it.idle, false, it.refreshing, it.popularPosts, total, res.meta, it.error) }
                }
        }
    }

    fun onLike(post: PostResponse, request: PostActionRequest) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            val answer = runCatching { postRepository.likePost(request).first() }.getOrElse { Timber.e(it); return@launch }

            // Runs only after the likePost answer arrives; if it fails, the failure is logged and
            // the local count is not changed.
            state.update { currentState ->
                val updatedPosts = currentState.posts!!.map { item ->
                    if (item.id == post.id)
                        // The like and its count come from the server's answer, so a post shown
                        // with an old like (liked since on another screen) ends as the server has it.
                        with(item) {
                            PostResponse.copy(
                                this, sharesCount, answer.isLiked,
                                answer.likesCount, PostResponse.KEEP_ALL_BUT_COUNTS
                            )
                        }
                    else
                        item
                }
                currentState.copy(
                    currentState.idle, currentState.loading, currentState.refreshing, currentState.popularPosts, updatedPosts, currentState.pageMeta, currentState.error
                )
            }
        }
    }

    fun onShare(post: PostResponse, request: PostActionRequest) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            val answer = runCatching { postRepository.sharePost(request).first() }.getOrElse { Timber.e(it); return@launch }

            state.update { currentState ->
                currentState.copy(
                    currentState.idle, currentState.loading, currentState.refreshing, currentState.popularPosts, currentState.posts!!.map { item ->
                        if (item.id == post.id) PostResponse.copy(item, answer.sharesCount, item.isLiked, item.likesCount, PostResponse.KEEP_ALL_BUT_COUNTS) else item
                    }, currentState.pageMeta, currentState.error
                )
            }
        }
    }

    /**
     * Each call checks the current state once. The loading guard keeps a page from being requested
     * again while a request is in flight, and it is set here at once, before the request starts.
     */
    fun onScroll(index: Int, isPopular: Boolean = false) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            stateFlow.take(1).collect {
                if (it.pageMeta == null) return@collect
                if (it.pageMeta.nextPage == null) return@collect
                if (it.loading) return@collect
                // Load the next page once the list is within 5 items of the end (20 per page)
                if (index < ((it.pageMeta.currentPage * 20) - 5)) return@collect
                // Only the call that turns loading on requests the page; others that read the same state stop here.
                if (!state.compareAndSet(it, it.copy(it.idle, true, it.refreshing, it.popularPosts, it.posts, it.pageMeta, it.error))) return@collect
                if (isPopular) getPopularPosts() else getPosts()
            }
        }
    }

    fun initialLoad() {
        viewModelScope.launch {
            // idle becomes false in onStart of the first load, so later calls do nothing.
            if (stateFlow.first().idle)
                getAllPosts()
        }
    }

    fun initialLoadPopular() {
        viewModelScope.launch {
            if (stateFlow.first().idle)
                getPopularPosts()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // A refresh already in progress makes this call a no-op; the loaded posts or an error clear it.
            if (stateFlow.first().refreshing)
                return@launch
            state.update { it.copy(it.idle, it.loading, true, it.popularPosts, it.posts, it.pageMeta, it.error) }
            getAllPosts()
        }
    }
}
