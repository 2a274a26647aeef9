/*
 * Puts tappable, styled link ranges into a TextView's text. Each working function reads a start
 * and end index for a language from a LegalText. It returns early if the start lies past the end
 * of the text, and clips the end to the text length. It then attaches one or two ClickableSpan
 * subclasses and switches the TextView to LinkMovementMethod so taps reach them. Each span holds
 * its click callback, the LegalText that sets underline, fake bold and colour, and the TextView
 * whose context resolves that colour. The shorter-named functions only forward to the three that
 * do the work.
 */
package app.legal

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.util.formatAmount
import java.util.Locale

class SpanLinkHelper {

    /**
     * Holds every entry point so callers need no instance; none of them keeps state between calls.
     */
    companion object {

        /**
         * Links the LegalText range of text to spanClickHandler. When text contains %1, it puts
         * the formatted amount there and moves the link onto the phrase PLC Wallet instead.
         * language picks which range LegalText returns and defaults to the device language.
         */
        fun applyAmountSpan(
            amount: Double,
            textView: TextView,
            text: String,
            spanStyle: LegalText,
            language: String = Locale.getDefault().language,
            spanClickHandler: () -> Unit
        ) {
            val spanStart = spanStyle.getSpanStart(language)
            var spanEnd = spanStyle.getSpanEnd(language)

            // A start past the end leaves the TextView untouched, while a start equal to the
            // length is let through. For example, with a 20-character text a start of 21 returns
            // here, and an end of 25 is clipped to 20.
            if (spanStart > text.length)
                return
            if (spanEnd > text.length)
                spanEnd = text.length

            val spannable = SpannableString(text)
            val clickSpan = StyledClickSpan(spanClickHandler, spanStyle, textView)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from widening when text is later inserted at
            // either edge.
            spannable.setSpan(
                clickSpan,
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // Span flags
            )

            // A "%1" placeholder is filled with the amount and the link moves to "PLC Wallet"
            if(spannable.toString().contains("%1", ignoreCase = true)){
                // The replaced text is a plain String, so the span set above does not carry over;
                // the same clickSpan object is attached again to the new SpannableString.
                var spannableStr=spannable.toString().replace("%1",amount.formatAmount())
                if(spannableStr.isNotEmpty()) {
                    val spannableString = SpannableString(spannableStr)
                    val startIndex=spannableStr.indexOf("PLC Wallet")
                    // The link covers the first occurrence of PLC Wallet, and 10 is that phrase's
                    // length, so a match at index 14 gives the range 14 to 24.
                    val endIndex=startIndex+10

                    spannableString.setSpan(
                        clickSpan,
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // Span flags
                    )
                    textView.text=spannableString
                }
            }else{
                // Without %1 the span over the LegalText range is shown as set.
                textView.text = spannable
            }
            // LinkMovementMethod routes touches to the ClickableSpan, so without it the spans draw
            // but onClick never runs. The transparent highlight hides the tint that would cover
            // the tapped range.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
        /**
         * Works like applyClickSpan, but with two ranges and two handlers in one text. All four
         * indexes are read first. If either start lies past the end of the text, it returns before
         * any span is set, so the TextView keeps its old text.
         */
        fun applyDualClickSpans(
            textView: TextView,
            text: String,
            spanStyle: LegalText,
            secondSpanStyle: LegalText,
            language: String,
            spanClickHandler: () -> Unit,
            secondSpanClickHandler: () -> Unit
        ) {
            val spanStart = spanStyle.getSpanStart(language)
            var spanEnd = spanStyle.getSpanEnd(language)

            val secondSpanStart = secondSpanStyle.getSpanStart(language)
            var secondSpanEnd = secondSpanStyle.getSpanEnd(language)

            if (spanStart > text.length)
                return

            if (spanEnd > text.length)
                spanEnd = text.length

            if (secondSpanStart > text.length)
                return

            if (secondSpanEnd > text.length)
                secondSpanEnd = text.length

            val spannable = SpannableString(text)
            val clickSpan = FirstStyledClickSpan(spanClickHandler, spanStyle, textView)
            val secondClickSpan = SecondStyledClickSpan(secondSpanClickHandler, secondSpanStyle, textView)
            spannable.setSpan(
                clickSpan,
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // Span flags
            )
            spannable.setSpan(
                secondClickSpan,
                secondSpanStart,
                secondSpanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // Span flags
            )

            textView.text = spannable
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }

        /**
         * Forwards to applyClickSpan, passing locale as the language.
         */
        fun setClickableText(
            textView: TextView,
            source: String,
            spanStyle: LegalText,
            locale: String = Locale.getDefault().language,
            spanClickHandler: () -> Unit
        ) = applyClickSpan(textView, source, spanStyle, locale, spanClickHandler)

        /**
         * applySpanLink and applyLink both forward to applyAmountSpan with the default device
         * language; they differ only in parameter names.
         */
        fun applySpanLink(
            amount: Double,
            view: TextView,
            text: String,
            linkType: LegalText,
            spanClickHandler: () -> Unit
        ) = applyAmountSpan(amount, view, text, linkType, spanClickHandler = spanClickHandler)

        fun applyLink(
            amount: Double,
            textView: TextView,
            textWithLink: String,
            targetText: LegalText,
            onLinkClick: () -> Unit
        ) = applyAmountSpan(amount, textView, textWithLink, targetText, spanClickHandler = onLinkClick)

        /**
         * Forwards unchanged to applyDualClickSpans.
         */
        fun withLinks(
            textView: TextView,
            text: String,
            spanStyle: LegalText,
            secondSpanStyle: LegalText,
            language: String,
            spanClickHandler: () -> Unit,
            secondSpanClickHandler: () -> Unit
        ) = applyDualClickSpans(textView, text, spanStyle, secondSpanStyle, language, spanClickHandler, secondSpanClickHandler)

        /**
         * Attaches one SingleStyledClickSpan over the LegalText range for language. The bounds
         * rules match applyAmountSpan, with no amount substitution.
         */
        fun applyClickSpan(
            textView: TextView,
            text: String,
            spanStyle: LegalText,
            language: String = Locale.getDefault().language,
            spanClickHandler: () -> Unit
        ) {
            val spanStart = spanStyle.getSpanStart(language)
            var spanEnd = spanStyle.getSpanEnd(language)

            if (spanStart > text.length)
                return

            if (spanEnd > text.length)
                spanEnd = text.length

            val spannable = SpannableString(text)
            val clickSpan = SingleStyledClickSpan(spanClickHandler, spanStyle, textView)
            spannable.setSpan(
                clickSpan,
                spanStart,
                spanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // Span flags
            )

            textView.text = spannable
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }

    }

    /**
     * The four span classes share the same body: each runs clickHandler on tap and styles its
     * range from spanStyle.
     */
    class SingleStyledClickSpan(
        private val clickHandler: () -> Unit,
        private val spanStyle: LegalText,
        private val textView: TextView
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            clickHandler.invoke()
        }

        /**
         * super first sets the paint to the link colour with an underline, and the three lines
         * after it override those from spanStyle. The colour resource is resolved through
         * textView's context each time the span is drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = spanStyle.isUnderlineText() // Customize underline style
            ds.isFakeBoldText = spanStyle.isFakeBoldText()
            ds.color = textView.context.getColor(spanStyle.getColorRes())
        }
    }

    /**
     * applyDualClickSpans puts this on the first range.
     */
    class FirstStyledClickSpan(
        private val clickHandler: () -> Unit,
        private val spanStyle: LegalText,
        private val textView: TextView
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            clickHandler.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = spanStyle.isUnderlineText() // Customize underline style
            ds.isFakeBoldText = spanStyle.isFakeBoldText()
            ds.color = textView.context.getColor(spanStyle.getColorRes())
        }
    }

    /**
     * applyDualClickSpans puts this on the second range, each with its own handler and style.
     */
    class SecondStyledClickSpan(
        private val clickHandler: () -> Unit,
        private val spanStyle: LegalText,
        private val textView: TextView
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            clickHandler.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = spanStyle.isUnderlineText() // Customize underline style
            ds.isFakeBoldText = spanStyle.isFakeBoldText()
            ds.color = textView.context.getColor(spanStyle.getColorRes())
        }
    }

    /**
     * applyAmountSpan uses this one, and the same instance can end up on either the LegalText
     * range or the PLC Wallet phrase.
     */
    class StyledClickSpan(
        private val clickHandler: () -> Unit,
        private val spanStyle: LegalText,
        private val textView: TextView
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            clickHandler.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = spanStyle.isUnderlineText() // Customize underline style
            ds.isFakeBoldText = spanStyle.isFakeBoldText()
            ds.color = textView.context.getColor(spanStyle.getColorRes())
        }
    }

}
