/*
 * Hosts a live stream screen built in Compose on LiveStreamViewModel, whose flows drive the
 * screen, a content bottom sheet and a stream-ended dialog. On creation it loads the stored user.
 * If a token is stored, it opens a socket and starts the view model's room, comment, end and poll
 * listeners before fetching the stream detail. Two collectors forward new polls and poll results
 * to whichever bottom sheet is open at that moment. On destroy the socket's handlers are removed
 * and the socket disposed, but only when a token opened it.
 */
package com.app.wesports.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import app.core.Disposables
import app.core.SocketDisposable
import base.BaseActivity
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.bottomsheet.LiveStreamContentBottomSheetFragment
import com.app.wesports.ui.components.StreamingEndedMessageDialog
import com.app.wesports.ui.theme.WeSportsTheme
import com.app.wesports.ui.viewmodel.LiveStreamViewModel
import io.socket.client.Socket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import request.PollRequest
import socket.ConnectErrorListener
import socket.ConnectListener
import socket.DisconnectListener
import socket.SocketIO

@Suppress("DEPRECATION")
class LiveStreamActivity : BaseActivity() {

    /**
     * viewModels() scopes this instance to the activity's ViewModelStore, so it outlives a
     * recreation of the activity.
     */
    val viewModel: LiveStreamViewModel by viewModels()

    /**
     * Assigned in onCreate before setContent and the coroutines read it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDataStore: UserDataStore

    /**
     * Holds the open sheet or null. onToggle sets it and the callback handed to the sheet clears
     * it, so the poll collectors below only reach a sheet that is still current.
     */
    var bottomSheetFragment: LiveStreamContentBottomSheetFragment? = null

    // Set once a stored token gave the view model its socket (a guest has none).
    private var socketStarted = false

    /**
     * isLandscape is set on in landscape and off in portrait, and controls toggle on every
     * configuration change, including ones that keep the orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewModel.isLandscape.update { true }
        } else {
            viewModel.isLandscape.update { false }
        }
        viewModel.toggleControls()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userDataStore = UserDataStore(this@LiveStreamActivity)

        setContent {
            WeSportsTheme {
                // collectAsState recomposes on each flow change. poll and pollResult are read when
                // onToggle runs, so a new sheet starts with the latest poll state.
                val chatState by viewModel.chatStateFlow.collectAsState()
                val liveEndedVisible by viewModel.liveEndedVisibleFlow.collectAsState()
                val poll by viewModel.pollFlow.collectAsState()
                val pollResult by viewModel.pollResultFlow.collectAsState()
                LiveStreamScreen(
                    activity = this@LiveStreamActivity,
                    userStore = userDataStore,
                    viewModel = viewModel,
                    liveStreamId = intent.getIntExtra("livesId", 0),
                    onToggle = {
                        chatState.liveStreamDetail?.let { detail ->
                            bottomSheetFragment = LiveStreamContentBottomSheetFragment(
                                detail.liveStream, poll, pollResult, { answerId ->
                                    viewModel.submitPoll(PollRequest(pollId = viewModel.pollFlow.value!!.id, answerId = answerId))
                                }, {
                                    // Once this is null, the collectors' safe calls skip the
                                    // sheet, so later polls no longer reach it.
                                    bottomSheetFragment = null
                                }
                            )
                            bottomSheetFragment?.apply {
                                show(supportFragmentManager, null)
                            }
                        }
                    },
                    onBack = { finish() }
                )
                // The dialog is driven by liveEndedVisibleFlow; its confirm action broadcasts
                // "actionLiveStreamEnded", clears the flag and closes the screen.
                if (liveEndedVisible) {
                    StreamingEndedMessageDialog(
                        {
                        },
                        {
                            sendBroadcast(Intent("actionLiveStreamEnded"))
                            viewModel.liveEndedVisible.update { false }
                            finish()
                        }
                    )
                }
            }
        }

        // The steps run in order: user, then socket, then detail. first() takes only the value
        // stored now and does not follow later changes. With no token, no listeners are attached
        // and socketStarted stays false, but getDetail still runs.
        lifecycleScope.launch {
            userDataStore.getUser().first()?.let {
                viewModel.currentUser.update { _ -> it }
            }
            userDataStore.getToken().first()?.let {
                viewModel.socketIO = SocketIO(token = it)
                socketStarted = true
                viewModel.socketIO.apply {
                    socket.connect()
                    socket.on(Socket.EVENT_CONNECT, ConnectListener)
                    socket.on(Socket.EVENT_CONNECT_ERROR, ConnectErrorListener)
                    socket.on(Socket.EVENT_DISCONNECT, DisconnectListener)
                }
                viewModel.listenJoinRoom()
                viewModel.listenComment()
                viewModel.listenLiveEnded()
                viewModel.listenPoll()
            }
            // getIntExtra falls back to 0 when "livesId" is missing, so the detail is then
            // requested for id 0.
            viewModel.getDetail(intent.getIntExtra("livesId", 0))
        }

        lifecycleScope.launch {
            // A new poll reaches the sheet only while no result is held. Once pollResultFlow has a
            // value, this collector forwards no later polls.
            viewModel.pollFlow.collect { poll ->
                if (viewModel.pollResultFlow.value == null) {
                    bottomSheetFragment?.showPoll(poll, null)
                }
            }
        }

        lifecycleScope.launch {
            // A null result is ignored and leaves the sheet as it is. A non-null one passes its
            // answers and total count.
            viewModel.pollResultFlow.collect { pollResult ->
                if (pollResult != null) {
                    bottomSheetFragment?.renderPollResult(
                        pollResult.answers,
                        pollResult.totalPolls
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // onDestroy also runs on a recreation while the view model survives, so these handlers
        // are detached and the socket closed: the next onCreate opens its own.
        if (!socketStarted) return super.onDestroy()
        // Each event name is removed by its own call, so a handler registered under a new name
        // needs its own off call here.
        viewModel.socketIO.off("join")
        viewModel.socketIO.off("comments")
        viewModel.socketIO.off("liveEnded")
        viewModel.socketIO.off("pollResult")
        viewModel.socketIO.off("poll")
        // Disposal comes after the handlers are detached and before super.onDestroy.
        Disposables.dispose(SocketDisposable(viewModel.socketIO.socket))
        super.onDestroy()
    }

    // While full screen holds landscape, back releases the orientation lock instead of leaving the
    // screen; a device held in landscape by hand leaves at once
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // UNSPECIFIED lets the system choose the orientation again. This back press therefore
            // only ends full screen, and a second press leaves.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The extra is stored under "livesId", the key onCreate reads twice. If the keys ever
         * differed, both reads would fall back to 0.
         */
        fun createIntent(context: Context, livesId: Int): Intent {
            return Intent(context, LiveStreamActivity::class.java).apply {
                putExtra("livesId", livesId)
            }
        }
    }
}
