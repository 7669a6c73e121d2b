/*
 * Holds the state of a live stream screen and feeds it to the UI as StateFlows: stream details,
 * chat comments, view count, pinned comment, poll and poll result, elapsed live time, and the
 * visibility of the controls and the live-ended dialog. getDetail loads the stream over the
 * repository, starts the elapsed-time ticker and joins the socket room. The listen methods then
 * register socket handlers that keep the same chat and poll state current. socketIO must be
 * assigned before any listen method or submitPoll runs, and before getDetail if the room should be
 * joined; onCleared disposes the socket and stops the timer and the pending hide.
 */
package com.app.wesports.ui.viewmodel

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Disposables
import app.core.SocketDisposable
import app.response.AnswerResponse
import app.response.CommentResponse
import app.response.PollResponse
import app.response.PollResultResponse
import app.response.UserResponse
import app.ui.state.LiveDetailUiState
import app.util.parseDate
import com.app.wesports.network.response.ResponseError
import dispatchers.CoroutineDispatcherProvider
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lives.LivesRepository
import org.json.JSONObject
import request.CommentRequest
import request.PollRequest
import socket.SocketIO
import timber.log.Timber

class LiveStreamViewModel(
    private val livesRepository: LivesRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * Starts hidden; only toggleControls and the delayed hide it posts change it.
     */
    private val _controlsVisible = MutableStateFlow(false)
    val controlsVisibleFlow = _controlsVisible.asStateFlow()

    private val _isLandscape = MutableStateFlow(false)
    val isLandscapeFlow = _isLandscape.asStateFlow()
    /**
     * Returns the same backing flow as isLandscapeFlow, typed as mutable, so callers can write the
     * orientation directly.
     */
    val isLandscape: MutableStateFlow<Boolean> get() = _isLandscape

    /**
     * Every update below passes copy arguments by position in the order loading, detail, comments,
     * view count, pinned comment, error, scroll flag, as the old.* values in each call show; a new
     * field in the state class would shift these positions.
     */
    private val _chatState = MutableStateFlow(LiveDetailUiState())
    val chatStateFlow = _chatState.asStateFlow()
    val chatState: MutableStateFlow<LiveDetailUiState> get() = _chatState

    private val _streamUri: MutableStateFlow<Uri?> = MutableStateFlow(null)
    val streamUriFlow = _streamUri.asStateFlow()

    private val _liveSpentTimer = MutableStateFlow("")
    val liveSpentTimeFlow = _liveSpentTimer.asStateFlow()

    private val _commentInput = MutableStateFlow("")
    val commentInputFlow = _commentInput.asStateFlow()

    private val _pollResult = MutableStateFlow<PollResultResponse?>(null)
    val pollResultFlow = _pollResult.asStateFlow()

    private val _poll = MutableStateFlow<PollResponse?>(null)
    val pollFlow = _poll.asStateFlow()

    /**
     * Not checked in the listen methods or submitPoll, so calling them before assignment throws;
     * only onCleared and getDetail test isInitialized.
     */
    lateinit var socketIO: SocketIO

    /**
     * The pending auto-hide of the controls; kept so it can be removed when the controls toggle
     * again or the view model is cleared.
     */
    private var hideRunnable: Runnable? = null

    private var liveSpentTimer: Timer? = null

    private val handler = Handler(Looper.getMainLooper())

    val currentUser = MutableStateFlow<UserResponse?>(null)

    private val _liveEndedVisible = MutableStateFlow(false)
    val liveEndedVisibleFlow = _liveEndedVisible.asStateFlow()
    val liveEndedVisible: MutableStateFlow<Boolean> get() = _liveEndedVisible

    /** Set when the rate limit refuses a comment: the "Your action is too frequently." dialog shows. */
    val showTooFrequentDialog = MutableStateFlow(false)

    private val _resultVisible = MutableStateFlow(false)
    val resultVisibleFlow = _resultVisible.asStateFlow()

    /**
     * Releases everything that would otherwise outlive the screen: the socket, the pending hide on
     * the main-looper handler, and the one-second timer thread.
     */
    override fun onCleared() {
        // socketIO is assigned only for a user with a token.
        if (::socketIO.isInitialized) Disposables.dispose(SocketDisposable(socketIO.socket))
        hideRunnable?.let {
            handler.removeCallbacks(it)
            hideRunnable = null
        }
        liveSpentTimer?.cancel()
    }

    /**
     * Loading is set on start; a failure clears loading and stores the throwable; success clears
     * loading and writes detail, comments untouched, view count and pinned comment, then poll
     * data.
     */
    fun getDetail(id: Int) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            livesRepository.getLiveDetail(id)
                .onStart {
                    _chatState.update { old ->
                        old.copy(
                            true, old.liveStreamDetail, old.comments, old.viewCount, old.pinComment,
                            null, old.scrollCommentToBottom
                        )
                    }
                }
                .catch { t ->
                    if (t is ResponseError) {
                        // An HTTP 400 from the detail request opens the live-ended dialog, the same
                        // reaction as a liveEnded event. The error is still stored in the chat state
                        // afterwards.
                        if (t.code() == 400) {
                            showLiveEnded()
                        }
                    }
                    _chatState.update { old ->
                        old.copy(
                            false, old.liveStreamDetail, old.comments, old.viewCount, old.pinComment,
                            t, old.scrollCommentToBottom
                        )
                    }
                }
                .collect {
                    // liveStartedAt comes from the server, and elapsed time is measured against the
                    // device clock, so any clock skew shows up in the counter. Without a start
                    // time no timer is created and the text stays empty.
                    val time = it.liveStream.liveStartedAt?.parseDate()?.time
                    // Example: with a start time 125000 ms before now, duration is 125 seconds,
                    // which formatElapsedTime renders as minutes and seconds.
                    if (time != null) {
                        // Ticks every second starting at once on the Timer's own thread, then
                        // posts to main to update the flow. If the detail is loaded again (the
                        // screen recreated), the earlier timer is cancelled before it is replaced,
                        // and the last one is cancelled in onCleared.
                        val timer = Timer().apply {
                            schedule(object : TimerTask() {
                                override fun run() {
                                    // The tick arrives on the Timer thread; the flow write is
                                    // moved to the main dispatcher, and once viewModelScope is
                                    // cancelled these launches do nothing.
                                    viewModelScope.launch(coroutineDispatcherProvider.main) {
                                        val duration = (System.currentTimeMillis() - time) / 1000
                                        _liveSpentTimer.value =
                                            DateUtils.formatElapsedTime(duration)
                                    }
                                }
                            }, 0, 1000)
                        }
                        liveSpentTimer?.cancel()
                        liveSpentTimer = timer
                    }
                    // Both conditions are required: a detail without a room, or a user without a
                    // socket, skips joinRoom silently.
                    if (it.liveStream.room != null && ::socketIO.isInitialized) {
                        // The room is joined only when socketIO was assigned before getDetail
                        // runs (a user with a token).
                        socketIO.socket.emit("joinRoom", JSONObject(mapOf("room" to it.liveStream.room)))
                    }
                    _streamUri.value = Uri.parse(it.liveStream.streamSource)
                    // A missing displayViews shows as 0 until a join event brings a count.
                    val viewCount = it.liveStream.displayViews ?: 0
                    val pinned = it.liveStream.pinComment
                    // The pinned comment from the detail is rebuilt as a CommentResponse; its
                    // streamer name and profile become null when the streamer is absent.
                    val pinComment = if (pinned == null) {
                        null
                    } else {
                        CommentResponse(
                            pinned.id,
                            pinned.comment,
                            pinned.streamer?.profile,
                            pinned.streamer?.name
                        )
                    }
                    _chatState.update { old ->
                        old.copy(
                            false,
                            it, old.comments,
                            viewCount,
                            pinComment, old.error, old.scrollCommentToBottom
                        )
                    }

                    _poll.value = it.liveStream.poll
                    _pollResult.value = it.pollResult
                }
        }
    }

    /**
     * Handles two shapes of the same event: when "comment" is a JSON object it replaces the pinned
     * comment, otherwise it is a user comment appended to the chat.
     */
    fun listenComment() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            socketIO.on("comments") { args ->
                try {
                    val response = args[0] as JSONObject

                    // For an ordinary comment the "comment" value is a string, so the safe cast
                    // yields null and control goes to the else branch; a missing key throws and is
                    // only logged.
                    val pinnedStreamer = response.get("comment") as? JSONObject
                    if (pinnedStreamer != null) {
                        val streamerObject = pinnedStreamer.get("streamer") as JSONObject
                        val name = streamerObject.optString("name", "")
                        val profile = streamerObject.optString("streamerProfile", "")
                        val comment = pinnedStreamer.optString("comment", "")
                        // Id -1 marks comments built on the client, as in the other
                        // CommentResponse calls here.
                        val comments = CommentResponse(
                            -1,
                            comment,
                            profile,
                            name
                        )
                        _chatState.update { old ->
                            old.copy(
                                old.loading, old.liveStreamDetail, old.comments, old.viewCount, comments, old.error, old.scrollCommentToBottom
                            )
                        }
                    } else {
                        val userObject = response.get("user") as JSONObject
                        val userID = userObject.optInt("id", -1)
                        val firstName = userObject.optString("firstName", "")
                        val lastName = userObject.optString("lastName", "")
                        // First and last name are joined with a space, unlike the "last first"
                        // format used in sendComment.
                        val name = "$firstName $lastName"
                        // getString throws when profile is missing, so such a comment is dropped
                        // and only logged.
                        val profile = userObject.getString("profile")
                        val comment = response.optString("comment", "")
                        // Comments from the current user are skipped because sendComment already
                        // added them locally. LiveStreamActivity sets currentUser from the stored
                        // user; while it is null every user id differs and all comments are
                        // appended, including the user's own.
                        val check = currentUser.value?.id != userID
                        if (check) {
                            // The list is copied so the state receives a new instance; the scroll
                            // flag is set to true so the UI moves to the new comment.
                            _chatState.update { old ->
                                val oldComments = ArrayList(old.comments)
                                val newComment = CommentResponse(
                                    -1,
                                    comment.transformText(),
                                    profile,
                                    name
                                )
                                oldComments.add(newComment)
                                old.copy(
                                    old.loading, old.liveStreamDetail, oldComments, old.viewCount, old.pinComment, old.error,
                                    true
                                )
                            }
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * Updates only the view count in the chat state from each join event.
     */
    fun listenJoinRoom() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            socketIO.on("join") { args ->
                try {
                    val response = args[0] as JSONObject
                    var viewCount = response.getInt("displayViews")
                    // A negative count is shown as its absolute value, so -12 becomes 12.
                    viewCount = if (viewCount < 0) viewCount * -1 else viewCount
                    _chatState.update { old ->
                        old.copy(old.loading, old.liveStreamDetail, old.comments, viewCount, old.pinComment, old.error, old.scrollCommentToBottom)
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * The event payload is ignored; any liveEnded event opens the same dialog as a 400 from
     * getDetail.
     */
    fun listenLiveEnded() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            socketIO.on("liveEnded") {
                showLiveEnded()
            }
        }
    }

    private fun String.transformText(): String {
        // Leading characters other than digits and hyphens are stripped, then the text is split on
        // runs of them, so "call 0123456789 now" yields ["0123456789", ""]; hyphens stay inside
        // tokens, so "012-345-6789" never matches.
        val numbers: List<String> = replaceFirst("^[^\\-\\d]*".toRegex(), "").split("[^\\-\\d]+".toRegex())
        
        // Define the pattern for a phone number
        val pattern = Regex("0[1-9][0-9][0-9]{6,7}")
        
        // Iterate through the list of numbers and check if each matches the pattern
        val phoneNumbers = mutableListOf<String>()
        for (i in numbers.indices) {
            val currentElement = numbers[i]
            if (pattern.matches(currentElement)) {
                phoneNumbers.add(currentElement)
            }
        }
        Timber.d("phone number: $phoneNumbers")
        // iterate through phone numbers and mask all 
        var masked = this 
        for (number in phoneNumbers) {
            // keep the phone number without its last three digits
            val offset = if (number.length - 3 < 0) 0 else (number.length - 3)
            val visiblePart = number.take(offset)
            // String.replace changes every occurrence of the number in the text; example:
            // "0123456789" becomes "0123456***".
            masked = masked.replace(number, "${visiblePart}***")
        }
        Timber.d("transformText: $masked")

        return masked
    }

    /**
     * The comment is added locally at once, without waiting for the server; a failed send is only
     * logged and the local comment stays.
     */
    fun sendComment(request: CommentRequest, user: UserResponse?) {
        // Only the request text is checked for being blank; the local echo below shows the same
        // text.
        if (request.comment.trim().isEmpty()) return
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            livesRepository.sendComment(request)
                .catch { t ->
                    Timber.e(t)
                }
                .collect()
        }
        _chatState.update { old ->
            val oldComments = ArrayList(old.comments)
            val newComment = CommentResponse(
                -1,
                request.comment,
                user?.profile,
                user?.let { u -> u.lastName?.let { "$it ${u.firstName}" } } ?: ""
            )
            oldComments.add(newComment)
            old.copy(
                old.loading, old.liveStreamDetail, oldComments, old.viewCount, old.pinComment, old.error,
                true
            )
        }
        // Clears the input field after sending; nothing here clears it when the comment is blank
        // and the method returns early.
        _commentInput.value = ""
    }

    fun onCommentInputChange(text: String) {
        _commentInput.value = text
    }

    /** Closes the error dialog by clearing the error it shows. */
    fun dismissCommentErrorDialog() {
        // Only the error is reset to null; loading, comments and the rest are carried over.
        _chatState.update { old ->
            old.copy(old.loading, old.liveStreamDetail, old.comments, old.viewCount, old.pinComment, null, old.scrollCommentToBottom)
        }
    }

    /**
     * Each call removes any pending hide before flipping visibility, so a stale runnable from an
     * earlier show can never hide the controls early.
     */
    fun toggleControls() {
        hideRunnable?.let {
            handler.removeCallbacks(it)
            hideRunnable = null
        }

        _controlsVisible.update { !it }

        // When the toggle has just shown the controls, a hide is posted 5000 ms later; hiding them
        // by hand leaves nothing scheduled.
        if (_controlsVisible.value && hideRunnable == null) {
            // hide the controls again after a delay
            hideRunnable = Runnable { _controlsVisible.value = false }
            handler.postDelayed(hideRunnable!!, 5000)
        }
    }

    /**
     * Only sets the flag; nothing shown here resets it to false.
     */
    fun showLiveEnded() {
        _liveEndedVisible.value = true
    }

    fun hideResult() {
        _resultVisible.value = false
    }

    /**
     * On a successful vote the returned result is shown, and only then does this client start
     * listening for live pollResult updates.
     */
    fun submitPoll(request: PollRequest) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            livesRepository.submitPoll(request)
                .catch { t -> Timber.e(t) }
                .collect {
                    _pollResult.value = it
                    viewModelScope.launch(coroutineDispatcherProvider.io) {
                        // The handler is registered once per successful submit; listenPoll removes
                        // pollResult handlers with off when a poll with a different id arrives.
                        socketIO.on("pollResult") { args ->
                            try {
                                val response = args[0] as JSONObject
                                val json = response.optJSONArray("answers")
                                val answers: ArrayList<AnswerResponse> = ArrayList()
                                // optJSONArray gives null when "answers" is missing or not an
                                // array, and the loop then runs zero times, producing a result
                                // with no answers.
                                for (i in 0 until (json?.length() ?: 0)) {
                                    val js = json?.get(i) as JSONObject
                                    val id: Int = js.optInt("id")
                                    val answer: String = js.optString("answer")
                                    val createdDate: String = js.optString("createdDate")
                                    val updatedDate: String = js.optString("updatedDate")
                                    // optInt returns 0 for a missing field, so polls is never null
                                    // here even though the type allows it.
                                    val polls: Int? = js.optInt("polls")
                                    val ans = AnswerResponse(id,
                                        answer,
                                        createdDate,
                                        updatedDate,
                                        polls)
                                    answers.add(ans)
                                }
                                val room: String = response.optString("room")
                                val totalPoll: Int = response.optInt("totalPolls")
                                // Each event replaces the whole result rather than merging into
                                // the previous one.
                                _pollResult.value = PollResultResponse(room,
                                    totalPoll,
                                    answers)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        
                        
                    }
                }
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher rather than io, unlike the other listeners.
     */
    fun listenPoll() {
        viewModelScope.launch {
            socketIO.on("poll") { args ->
                try {
                    val response = args[0] as JSONObject
                    val json = response.optJSONArray("answers")
                    val answers: ArrayList<AnswerResponse> = ArrayList()
                    // Answers of a new poll carry no vote counts; those arrive only through
                    // pollResult.
                    for (i in 0 until (json?.length() ?: 0)) {
                        val js = json?.get(i) as JSONObject
                        val id: Int = js.optInt("id")
                        val answer: String = js.optString("answer")
                        val createdDate: String = js.optString("createdDate")
                        val updatedDate: String = js.optString("updatedDate")
                        val ans = AnswerResponse(id,
                            answer,
                            createdDate,
                            updatedDate,
                            null)
                        answers.add(ans)
                    }
                    val id: Int = response.optInt("id")
                    val question: String = response.optString("question")
                    val createdDate: String = response.optString("createdDate")
                    val updatedDate: String = response.optString("updatedDate")
                    // A new poll is open to a vote: the last poll's result and its listener go.
                    if (_poll.value?.id != id) {
                        socketIO.off("pollResult")
                        _pollResult.value = null
                    }
                    // The poll is replaced even when the id is unchanged, so edits to the question
                    // or answers of the same poll are shown.
                    _poll.value =
                        PollResponse(id,
                            question,
                            createdDate,
                            updatedDate,
                            answers)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
