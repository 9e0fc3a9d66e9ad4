/*
 * Renders an HTML string into a TextView and sends link taps to a callback instead of the default
 * URL handling. The HTML is parsed in legacy mode and copied into a mutable builder. Each URLSpan
 * is then swapped for a ClickableSpan over the same range, and the text is installed with a link
 * movement method.
 */
package com.lorlevia.companion.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HtmlLinkifier {
    public static final void linkifyHtml(final TextView textView, String html, final Function1<? super String, Unit> onClick) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(html, "html");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Spanned fromHtml = HtmlCompat.fromHtml(html, 0);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
        // The span array is fetched once up front, so adding ClickableSpans and removing URLSpans
        // inside the loop does not change what is iterated.
        for (URLSpan urlSpan : (URLSpan[]) spannableStringBuilder.getSpans(0, fromHtml.length(), URLSpan.class)) {
            final URLSpan span = urlSpan;
            final int spanStart = spannableStringBuilder.getSpanStart(span);
            final int spanEnd = spannableStringBuilder.getSpanEnd(span);
            // Start, end and flags are read before the URLSpan is removed, since they can no
            // longer be read afterwards. Reusing the flags keeps the new span's boundary behaviour
            // the same.
            final int spanFlags = spannableStringBuilder.getSpanFlags(span);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Function1<? super String, Unit> listener = onClick;
                    // The URL comes from the captured URLSpan, so each ClickableSpan reports its
                    // own link even after the original span is removed from the text.
                    String url = span.getURL();
                    Intrinsics.checkNotNullExpressionValue(url, "span.url");
                    listener.invoke(url);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    Intrinsics.checkNotNullParameter(textPaint, "ds");
                    // The parent call applies the link colour, and only the underline is then
                    // turned off.
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            }, spanStart, spanEnd, spanFlags);
            spannableStringBuilder.removeSpan(span);
        }
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so onClick
        // would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
