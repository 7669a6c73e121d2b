/*
 * Shows a bottom sheet with a live stream's streamer, title and description, and below them either
 * a poll to answer or a poll's results in one shared list. When an answer is picked, its id goes
 * back through onAnswerSelected, and every dismissal ends in onDismissed. The host can push newer
 * data after creation: showPoll replaces what the list shows, and renderPollResult switches to
 * results under the question last shown, which shownQuestion keeps track of across those calls.
 */
package com.app.wesports.ui.bottomsheet

import adapter.PollAdapter
import adapter.PollResultAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wesport.kh.R
import com.wesport.kh.databinding.BottomSheetLiveStreamContentBinding
import app.response.AnswerResponse
import app.response.LiveStreamResponse
import app.response.PollResponse
import app.response.PollResultResponse

/**
 * Data and callbacks are passed through the constructor, so after recreation by the system (for
 * example on a process restore) the fragment cannot be rebuilt from its arguments: it closes.
 */
class LiveStreamContentBottomSheetFragment(
    private val liveStream: LiveStreamResponse?,
    private val pollQuestion: PollResponse?,
    private val pollResult: PollResultResponse?,
    private val onAnswerSelected: (Int) -> Unit,
    private val onDismissed: () -> Unit

) : BottomSheetDialogFragment() {

    // The constructor the system calls when it recreates the sheet.
    constructor() : this(null, null, null, {}, {})

    companion object {
        const val defaultInt = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView. showPoll and renderPollResult must be
     * called inside that window, or the !! throws.
     */
    private var binding: BottomSheetLiveStreamContentBinding? = null
    private var pollAdapter: PollAdapter? = null
    private lateinit var pollResultAdapter: PollResultAdapter
    // The question the sheet last showed: the one it was built with, or a poll pushed since.
    private var shownQuestion: PollResponse? = pollQuestion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetLiveStreamContentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val liveStream = liveStream ?: return dismissAllowingStateLoss()
        binding!!.ivClose.setOnClickListener { dismiss() }

        // A null or empty profile falls back to the bundled default image. Either way the image is
        // cropped to a circle with a 100 ms crossfade.
        binding!!.ivProfile.load(
            if (liveStream.streamer.profile.isNullOrEmpty()) R.drawable.ic_default_profile
            else liveStream.streamer.profile
        ) {
            crossfade(100)
            transformations(CircleCropTransformation())
        }
        binding!!.tvStreamerName.text = liveStream.streamer.name
        binding!!.tvTitle.text = liveStream.title
        binding!!.tvDescription.text = liveStream.description


        // Uses the poll and result given to the constructor, so a result given at creation is
        // shown instead of the question.
        showPoll(pollQuestion, pollResult)
    }

    fun setupRecyclerView(adapter: RecyclerView.Adapter<*>?) {
        binding!!.layoutPollQuestion.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding!!.layoutPollQuestion.recyclerView.adapter = adapter
    }

    fun showPoll(pollQuestion: PollResponse?, pollResult: PollResultResponse?) {
        // A result takes precedence: when both are given, the results list is shown and the
        // question supplies only the heading text, which is empty when the question is null.
        if (pollResult != null) {
            binding!!.layoutPollQuestion.root.visibility = View.VISIBLE

            // A new result adapter is built on every call, and setupRecyclerView always installs
            // it, replacing the poll adapter.
            pollResultAdapter = PollResultAdapter().apply {
                items = pollResult.answers
                notifyDataSetChanged()
                totalPolls = pollResult.totalPolls
            }

            binding!!.layoutPollQuestion.tvPollQuestion.text = pollQuestion?.question
            setupRecyclerView(pollResultAdapter)
        } else if (pollQuestion != null) {
            binding!!.layoutPollQuestion.root.visibility = View.VISIBLE

            // The poll adapter is created once and reused, so a question pushed later only swaps
            // its items.
            if (pollAdapter == null) {
                pollAdapter = PollAdapter { answer ->
                    onAnswerSelected(answer.id)
                }
            }

            pollAdapter?.apply {
                items = pollQuestion.answers
                notifyDataSetChanged()
            }

            binding!!.layoutPollQuestion.tvPollQuestion.text = pollQuestion.question
            shownQuestion = pollQuestion
            // The adapter and a new layout manager are set only when the list shows nothing or
            // shows results. A new question does not reset the list when the poll is already
            // showing.
            if (binding!!.layoutPollQuestion.recyclerView.adapter == null || binding!!.layoutPollQuestion.recyclerView.adapter !is PollAdapter) {
                setupRecyclerView(pollAdapter)
            }
            // An empty result adapter replaces any earlier one. shownQuestion changes only in this
            // branch, so showing results never alters it.
            pollResultAdapter = PollResultAdapter()
        }

    }

    /** A pushed poll result: shown like a result given at creation, under the question last shown. */
    fun renderPollResult(answers: List<AnswerResponse>, totalPolls: Int) =
        showPoll(shownQuestion, PollResultResponse(null, totalPolls, answers))

    override fun onDestroyView() {
        // Clearing binding drops the references to the destroyed views, since the fragment can
        // outlive its view.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
