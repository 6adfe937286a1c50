/*
 * Shows a user's feedback entries in a RecyclerView, one item_feedback_status row each.
 * onBindViewHolder passes each item to ViewHolder.bindItems, which fills the text fields, loads
 * the photo with Glide and sets which photo views are visible. Taps go out through the
 * constructor's listener as a Pair of an item and a tag string: "remark" when the status link of a
 * closed entry is tapped, and an empty string when the photo or its "view photo" text is tapped.
 * makeLinks turns the status text into a clickable span for closed entries.
 */
package tfl.com.cnhi.ui.feedbackStatus

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import tfl.com.cnhi.R
import tfl.com.cnhi.model.FeedbackStatus
import tfl.com.cnhi.server.APIService

/**
 * The listener receives every tap from every row, and the tag string tells the receiver which kind
 * of tap it was.
 */
public class FeedBackStatusAdapter(activity: Activity,
                                   feedbackStatusList: ArrayList<FeedbackStatus>,
                                   val listener: (Pair<FeedbackStatus, String>) -> Unit
) : RecyclerView.Adapter<FeedBackStatusAdapter.ViewHolder>() {
    private var mActivity = activity
    private var feedbackStatusList: List<FeedbackStatus> = feedbackStatusList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(mActivity.layoutInflater.inflate(R.layout.item_feedback_status, parent, false))
    }

    override fun getItemCount(): Int {
        return feedbackStatusList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(feedbackStatusList[position])
    }

    /**
     * Declared inner so that its click handlers can reach the adapter's listener and mActivity.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        internal var asliHeroProgramSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val feedbackStatus = FeedbackStatus()
                feedbackStatus.remark = view.tag.toString()
                listener(Pair(feedbackStatus, "remark"))
            }
        }

        fun bindItems(feedbackStatus: FeedbackStatus) {
            itemView.findViewById<TextView>(R.id.tvTokenNo).text = feedbackStatus.id.toString()
            itemView.findViewById<TextView>(R.id.tvFeedBackType).text = feedbackStatus.feedbacktype
            itemView.findViewById<TextView>(R.id.tvTokenNo).text = feedbackStatus.id.toString()
            // A null status and the literal text "null", in any case, both show as "N/A". For
            // example, "NULL" shows "N/A" and "Open" shows "Open".
            val strStatus = if (feedbackStatus.strStatus != null && !feedbackStatus.strStatus.equals("null", ignoreCase = true))
                feedbackStatus.strStatus else "N/A"

            itemView.findViewById<TextView>(R.id.tvStatus).text = strStatus
            // Stores the remark on the status view so that the span can read it from the view it
            // receives in onClick.
            itemView.findViewById<TextView>(R.id.tvStatus).tag = feedbackStatus.remark

            itemView.findViewById<TextView>(R.id.tvFeedBack).text = feedbackStatus.strFeedback
            // Only a status equal to "Closed", ignoring case, becomes a link. Because the link
            // text is the status itself, the whole label is clickable: for "Closed" the span
            // covers 0 to 6.
            if (feedbackStatus.strStatus != null && feedbackStatus.strStatus.equals("Closed", ignoreCase = true)) {
                makeLinks(itemView.findViewById<TextView>(R.id.tvStatus), arrayOf(feedbackStatus.strStatus), arrayOf<ClickableSpan>(asliHeroProgramSpan))
            }

            // The image request is made for every row before the photo check below, using
            // FEEDBACK_IMAGE with strPhoto appended.
            Glide.with(mActivity)
                .load(APIService.FEEDBACK_IMAGE + feedbackStatus.strPhoto)

                    .into(itemView.findViewById<ImageView>(R.id.tvPhoto))
            // A missing photo is either null or the literal "null". In that case the "no photo"
            // text is shown and both photo views are hidden.
            if (feedbackStatus.strPhoto != null && !feedbackStatus.strPhoto.equals("null", ignoreCase = true)) {
                itemView.findViewById<TextView>(R.id.tvViewPhoto).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvNoPhoto).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.tvPhoto).visibility = View.VISIBLE

            } else {
                itemView.findViewById<TextView>(R.id.tvViewPhoto).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvNoPhoto).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.tvPhoto).visibility = View.GONE

            }
            // The photo and the "view photo" text both send the item with an empty tag, which the
            // receiver handles as a photo request.
            itemView.findViewById<ImageView>(R.id.tvPhoto).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener(Pair(feedbackStatus, ""))
                }
            })
            itemView.findViewById<TextView>(R.id.tvViewPhoto).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener(Pair(feedbackStatus, ""))
                }
            })

        }

        // Attaches each clickable span to the first occurrence of its link text
        fun makeLinks(textView: TextView, links: Array<String>, clickableSpans: Array<ClickableSpan>) {
            // Copies the current text so that spans can be set over it.
            val spannableString = SpannableString(textView.text)
            for (i in links.indices) {
                val clickableSpan = clickableSpans[i]
                val link = links[i]
                // Uses only the first occurrence of each link text.
                val startIndexOfLink = textView.text.toString().indexOf(link)
                spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            // A transparent highlight stops the link from flashing a colour when it is tapped.
            textView.highlightColor = Color.TRANSPARENT
            // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }


}
