/*
 * Shows each poll answer with its share of the vote, both as text and as a progress bar. Callers
 * set totalPolls and items and then notify the adapter, because neither property triggers a
 * redraw.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.response.AnswerResponse
import com.wesport.kh.databinding.ItemPollResultBinding

/** The results of a live poll: each answer with its share of totalPolls votes. */
class PollResultAdapter : RecyclerView.Adapter<PollResultAdapter.ViewHolder>() {

    var items: List<AnswerResponse> = emptyList()

    var totalPolls: Int = 0

    class ViewHolder(val binding: ItemPollResultBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPollResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val answer = items[position]
        /**
         * Multiplying before dividing gives an integer percent rounded down: 7 of 30 votes gives
         * 700 / 30 = 23. A total of zero or less gives 0 instead of dividing by zero, and a null
         * vote count counts as 0.
         */
        val percent = if (totalPolls > 0) (answer.polls ?: 0) * 100 / totalPolls else 0
        holder.binding.tvAnswer.text = answer.answer
        holder.binding.tvPercent.text = "$percent%"
        holder.binding.progressPercent.progress = percent
    }

    override fun getItemCount() = items.size
}
