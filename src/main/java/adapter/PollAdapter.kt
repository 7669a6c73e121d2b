/*
 * Shows a list of poll answers as buttons and reports the tapped answer through the caller's
 * callback. Callers assign items and then notify the adapter themselves, because the plain
 * property does not trigger a redraw.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.response.AnswerResponse
import com.wesport.kh.databinding.ItemPollAnswerBinding

/** The answers of a live poll, one button each; a tap hands the answer to onClick. */
class PollAdapter(private val onClick: (AnswerResponse) -> Unit) :
    RecyclerView.Adapter<PollAdapter.ViewHolder>() {

    var items: List<AnswerResponse> = emptyList()

    class ViewHolder(val binding: ItemPollAnswerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPollAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val answer = items[position]
        holder.binding.btnAnswer.text = answer.answer
        // The listener captures this position's answer, so a recycled holder never reports the
        // answer it showed before.
        holder.binding.btnAnswer.setOnClickListener { onClick(answer) }
    }

    override fun getItemCount() = items.size
}
