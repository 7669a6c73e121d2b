/*
 * Shows one post from bundled JSON assets: setting postId loads the matching asset into
 * postDetail, and postDetailFlow then re-emits postDetail, so local likes show up. Comments are
 * typed into draftComment and added to an in-memory list on submit.
 */
package com.app.wesports.ui.viewmodel.mock

import android.app.Application
import androidx.lifecycle.ViewModel
import app.response.PostDetailResponse
import app.response.PostResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class MockPostDetailViewModel(val app: Application) : ViewModel() {
    val postId = MutableStateFlow("")
    val postDetail = MutableStateFlow<PostDetailResponse?>(null)

    // Loads the mock detail JSON from assets whenever the post id changes
    val postDetailFlow = postId
        .transformLatest {
                // transformLatest cancels the previous block when postId changes, so only the
                // newest id's file is read and emitted.
                val file = app.assets.open("news_feed_detail_$it.json").bufferedReader().use { reader -> reader.readText() }
                val model = Gson().fromJson(file, PostDetailResponse::class.java)
                // postDetail holds the shown post, so a like changes what is shown.
                postDetail.value = model
                // StateFlow never completes, so this keeps emitting like updates until postId
                // changes.
                emitAll(postDetail.filterNotNull())
        }
    val draftComment = MutableStateFlow("")
    val draftCommentFlow = draftComment.asStateFlow()
    val comments = MutableStateFlow<List<String>>(mutableListOf())
    val commentsFlow = comments.asStateFlow()

    fun onCommentValueChange(value: String) {
        draftComment.value = value
    }

    /** Toggles the like of the shown post, here only (the mock has no server). */
    fun onLike() {
        postDetail.update { detail ->
            detail?.let {
                // With isLiked false and likesCount 10, the post becomes liked with 11; liking
                // again gives 10. Nothing happens while postDetail is null.
                val liked = !it.post.isLiked
                PostDetailResponse.withPost(it, PostResponse.copy(it.post, it.post.sharesCount, liked,
                    if (liked) it.post.likesCount + 1 else it.post.likesCount - 1, PostResponse.KEEP_ALL_BUT_COUNTS))
            }
        }
    }

    fun submitComment() {
        // Empty drafts are ignored; whitespace-only text is still added.
        if (draftCommentFlow.value.isNotEmpty()) {
            // A new list is built because StateFlow only emits when the value changes, and an
            // in-place edit would leave it equal.
            val mut = comments.value.toMutableList()
            mut.add(draftCommentFlow.value)
            comments.value = mut
            draftComment.value = ""
        }
    }
}
