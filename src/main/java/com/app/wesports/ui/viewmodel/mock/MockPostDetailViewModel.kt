package com.app.wesports.ui.viewmodel.mock

import android.app.Application
import androidx.lifecycle.ViewModel
import app.response.PostDetailResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.transformLatest

class MockPostDetailViewModel(val app: Application) : ViewModel() {
    val postId = MutableStateFlow("")
    val postDetail = MutableStateFlow<PostDetailResponse?>(null)

    // Loads the mock detail JSON from assets whenever the post id changes
    val postDetailFlow = postId
        .transformLatest {
                // The asset name is built from the id, e.g. id "7" opens news_feed_detail_7.json;
                // the initial empty id asks for news_feed_detail_.json.
                val file = app.assets.open("news_feed_detail_$it.json").bufferedReader().use { reader -> reader.readText() }
                val model = Gson().fromJson(file, PostDetailResponse::class.java)
                emit(model)
        }
    val draftComment = MutableStateFlow("")
    val draftCommentFlow = draftComment.asStateFlow()
    val comments = MutableStateFlow<List<String>>(mutableListOf())
    val commentsFlow = comments.asStateFlow()

    fun submitComment() {
        // Empty drafts are dropped; whitespace-only text is still added.
        if (draftCommentFlow.value.isNotEmpty()) {
            // A new list is assigned because StateFlow emits only when the value is not equal, so
            // mutating the current list would not notify collectors.
            val mut = comments.value.toMutableList()
            mut.add(draftCommentFlow.value)
            comments.value = mut
            draftComment.value = ""
        }
    }
}
