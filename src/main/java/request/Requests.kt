package request

/** Body of a chat comment on a live stream (POST comments). */
data class CommentRequest(val userId: Int, val liveStreamId: Int, val comment: String)

/** Body of a poll answer (POST polls/answer). */
data class PollRequest(val pollId: Int, val answerId: Int)

/** Body of a like or a share of a post (POST posts/like, posts/share). */
data class PostActionRequest(val userId: Int, val postId: Int)

/** Body of the guest login (POST auth/guest): the device id. */
data class GuestLoginRequest(val token: String?)
