/*
 * Builds a SpannableString from the text. For each style segment it finds every occurrence of the
 * segment's phrase and adds a click span chosen by the segment's page, plus a colour span. The
 * text is then set with LinkMovementMethod so the click spans get taps.
 */
package ui;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import lorveno.util.ActivitySpan;
import lorveno.util.AgreementSpan;
import lorveno.util.PrivacySpan;

import java.util.ArrayList;

/**
 * Makes the agreement phrases of a consent text tappable: 《用户协议》 opens the user agreement,
 * 《隐私政策》 the privacy policy, and 基础模式 the basic mode page.
 */
public final class LinkStyler {
    /**
     * Parsed once at class load; the same colour marks every phrase.
     */
    public static final int LINK_COLOR = Color.parseColor("#2F80ED");

    public static void apply(TextView textView, CharSequence text, Style style) {
        // Null text leaves the view's current text and movement method untouched.
        if (text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Searching the String copy while spanning the SpannableString works because both share
        // the same character positions.
        String plain = text.toString();
        for (Style.Segment segment : style.segments) {
            int start = plain.indexOf(segment.phrase);
            while (start >= 0) {
                int end = start + segment.phrase.length();
                spannable.setSpan(segment.createSpan(textView), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(LINK_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from the end of a match finds later, non-overlapping copies;
                // e.g. 《用户协议》 found at index 3 covers 3 to 9, and the next search starts at 9.
                start = plain.indexOf(segment.phrase, end);
            }
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans would be shown but would not react to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint drawn while a link is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public static final class Style {
        public static final Segment SHARED_HEAD = new Segment("《用户协议》", 0);
        public static final Segment SHARED_TAIL = new Segment("《隐私政策》", 1);
        public static final Segment TITLE_PART = new Segment("基础模式", 2);
        public static final Segment MESSAGE_PART = new Segment("基础模式", 2);

        public final ArrayList<Segment> segments;

        public Style(ArrayList<Segment> segments) {
            this.segments = segments;
        }

        /**
         * A phrase and the page it opens: 0 user agreement, 1 privacy policy, 2 basic mode.
         */
        public static final class Segment {
            public final String phrase;
            public final int page;

            public Segment(String phrase, int page) {
                this.phrase = phrase;
                this.page = page;
            }

            public ClickableSpan createSpan(TextView textView) {
                // Any page other than 0 or 1 gets an ActivitySpan.
                switch (page) {
                    case 0:
                        return new AgreementSpan(textView);
                    case 1:
                        return new PrivacySpan(textView);
                    default:
                        return new ActivitySpan(textView);
                }
            }
        }
    }
}
