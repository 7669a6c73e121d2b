package model

/** Body of a comment on a post (POST posts/comments). */
data class CommentRequest(val postId: Int, val content: String)
