/*
 * Colors and bolds the text of an EditText in place by attaching spans, using markup rules when
 * the whole text starts with '<' and source-code rules otherwise. set() loads the keyword set and
 * installs a watcher that re-highlights only the lines touched by each edit, while on() highlights
 * the entire text and off() strips all spans. update() widens a range to whole lines, clears the
 * old spans there and hands the range to highlightML or highlightSource, both of which use spanTo
 * to find where a quoted, commented or delimited run ends. The enable flag is static, so every
 * instance shares it.
 */
package net.velraro.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

public class TextViewHighlighter {

    /**
     * Used to reach resources: the keyword array and every highlight color.
     */
    Context context;
    /**
     * Keyword set; only its keys are read, through containsKey in highlightSource, so the stored
     * values never matter.
     */
    Bundle bold;
    TextView tv;
    /**
     * Static, so on() or off() on one highlighter also starts or stops the watchers of every other
     * instance.
     */
    public static boolean enable = false;

    public TextViewHighlighter(Context context, EditText tv) {
        this.context = context;
        this.tv = tv;
    }

    public void set() {

        // The keyword set must exist before any edit reaches highlightSource, which reads it.
        setType(null);

        tv.addTextChangedListener(new TextWatcher() {
            // Text of the changed range plus one character, captured before the edit so
            // afterTextChanged can skip re-highlighting when the characters did not change.
            private String before;
            // These fields shadow the callback parameters of the same names; this.start and
            // this.count carry the values from onTextChanged over to afterTextChanged.
            int start;
            int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (enable) {
                    this.start = start;
                    // count here is the length of the inserted text, not of the removed text.
                    this.count = count;
                }
            }

            @Override
            public void afterTextChanged(Editable span) {
                if (enable && span.length() != 0) {
                    // After a deletion at the very end, start equals the new length; stepping back
                    // one keeps subSequence and update's charAt inside the text.
                    if (start == span.length()) {
                        start--;
                    }
                    // The range covers the inserted text plus one following character, clamped to
                    // the length. When 'a' is typed at the end of "hello", before is "" (start 5,
                    // end clamped to 5); afterwards start is 5 and count is 1, so end 7 is clamped
                    // to 6, "a" differs from "", and update(span, 5, 6) runs.
                    int end = start + this.count + 1;
                    if (end > span.length())
                        end = span.length();
                    // Spans are rebuilt only when the characters differ from the captured ones;
                    // update then widens the range to whole lines.
                    if (!span.subSequence(start, end).toString().equals(before))
                        update(span, start, end);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
                if (enable) {
                    // This adds the same extra character as afterTextChanged, so the two strings
                    // cover matching ranges.
                    int end = start + count + 1;
                    if (end > s.length())
                        end = s.length();
                    before = s.subSequence(start, end).toString();
                }
            }
        });
    }

    public void on() {
        setType(null);
        // enable stays false while the whole text is highlighted and is switched on only
        // afterwards, so the watcher does nothing until then.
        enable = false;
        Editable span = (Editable) tv.getText();
        // update reads charAt(0) to choose the language, so it must not run on empty text.
        if (span.length() != 0) {
            update(span, 0, span.length());
        }
        enable = true;
    }

    public void off() {
        // Cleared first so that the watcher ignores the text change caused by setText below.
        enable = false;
        // Replacing the text with its plain String copy drops every span.
        tv.setText(tv.getText().toString());
    }

    /**
     * Each call builds a fresh set from the string array resource named "bold" in the
     * application's package and replaces the previous set.
     */
    public void setType(String type) {
        bold = new Bundle();

        Resources res = context.getResources();
        for (String key : res.getStringArray(res.getIdentifier("bold",
                "array", context.getPackageName()))) {
            bold.putBoolean(key, true);
        }
    }

    /**
     * Precondition: span is non-empty and start <= end <= length. The range is widened to whole
     * lines, and then to cover any existing span it touches. Example: with "ab\ncd\nef" and the
     * range 4..5, start walks back to the '\n' at 2, and end stops at the '\n' at 5 and then steps
     * past it to 6.
     */
    public void update(Editable span, int start, int end) {

        // A plain copy of the characters, read with charAt and substring while the spans on the
        // Editable are being changed.
        StringBuffer sb = new StringBuffer(span);
        // expand the start end
        if (start > 0 && sb.charAt(start) == '\n') {
            // If start sits on a newline, it steps off it so the backward scan finds the previous
            // line's break instead of stopping at once.
            start--;
        }
        while (start > 0) {
            if (sb.charAt(start) == '\n') {
                break;
            }
            start--;
        }
        while (end < sb.length()) {
            if (sb.charAt(end) == '\n') {
                break;
            }
            end++;
        }
        // Including the line's own newline lets a '#' or '//' comment, which spanTo ends at a
        // newline, close inside the range.
        if (end < sb.length()) {
            end++;
        }
        // remove span
        for (CharacterStyle style : span.getSpans(start, end,
                CharacterStyle.class)) {
            // A span that crosses the range boundary is removed whole, so the range grows to its
            // ends and all the text it covered is highlighted again.
            if (span.getSpanStart(style) < start)
                start = span.getSpanStart(style);
            if (span.getSpanEnd(style) > end)
                end = span.getSpanEnd(style);
            span.removeSpan(style);
        }
        // highlight xml
        if (sb.charAt(0) == '<') {
            // The language is chosen by the first character of the whole text, not of the edited
            // range.
            highlightML(sb, span, start, end);
        } else {
            highlightSource(sb, span, start, end);
        }
    }

    /**
     * Returns the index just past the count-th occurrence of token in [start, end), or -1. A
     * backslash skips the character after it, so escaped delimiters do not match; unless ml is
     * true, a newline ends the search with -1. Example: for "s/a/b/g" searched from index 2 with
     * "/" and count 2, the slashes at 3 and 5 match and 6 is returned.
     */
    public int spanTo(StringBuffer sb, int start, int end, String token,
            int count, boolean ml) {
        char t = token.charAt(0);
        int s = token.length();
        for (int i = start; i < end; i++) {
            char c = sb.charAt(i);
            if (c == '\\') {
                i++;
                continue;
            }
            if (c == '\n' && !ml) {
                return -1;
            }
            // The length check keeps substring within end, so a token cut off by the range end
            // does not match.
            if (c == t && i + s <= end && sb.substring(i, i + s).equals(token)) {
                count--;
                if (count == 0) {
                    return i + s;
                }
            }
        }
        return -1;
    }

    /**
     * Scans [start, end) once and moves i past each run it colors. c holds the current significant
     * character and cc the previous one; word holds the word just scanned and last the one before
     * it. These let a '/' be told apart as a pattern or as division.
     */
    public void highlightSource(StringBuffer sb, Editable span, int start,
            int end) {
        int ss;
        char c = '\n', cc = '\n';
        String word = "", last = "";
        for (int i = start; i < end; i++) {
            cc = c;
            c = sb.charAt(i);
            last = word;
            word = "";
            if (c == '\n') {
                continue;
            }
            // Spaces and control characters restore c and word, so cc and last keep referring to
            // the last significant character and word across whitespace.
            if (c < '!') {
                c = cc;
                word = last;
                continue;
            }
            /*
             * string constant syntax
             */
            if (c == '\'' || c == '"') {
                // A quote closes only on the same line; an unclosed quote is left uncolored and
                // scanning goes on after it.
                ss = spanTo(sb, i + 1, end, String.valueOf(c), 1, false);
                if (ss != -1) {
                    span.setSpan(new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.quote)), i, ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = ss - 1;
                }
                continue;
            }
            /*
             * sh script
             */
            if (c == '#') {
                // The comment span runs through the newline that ends the line.
                ss = spanTo(sb, i + 1, end, "\n", 1, true);
                if (ss != -1) {
                    span.setSpan(new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.comment)), i, ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = ss - 1;
                }
                continue;
            }
            /*
             * C++ syntax
             */
            if (c == '/') {

                // A '/' as the last character of the text ends the whole scan.
                if (i + 1 == sb.length()) {
                    return;
                }
                char nc = sb.charAt(i + 1);

                if (nc == '/') {

                    ss = spanTo(sb, i + 2, end, "\n", 1, true);
                    if (ss != -1) {
                        span.setSpan(new ForegroundColorSpan(context
                                .getResources().getColor(R.color.comment)), i,
                                ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i = ss - 1;
                    }
                } else if (nc == '*') {

                    ss = spanTo(sb, i + 2, sb.length(), "*/", 1, true);
                    if (ss != -1) {
                        span.setSpan(new ForegroundColorSpan(context
                                .getResources().getColor(R.color.comment)), i,
                                ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i = ss - 1;
                    }
                } else if (last.equals("s") || last.equals("tr")) {

                    // After the word "s" or "tr", two more slashes close the pattern, as in
                    // "s/a/b/"; any trailing flag letters from g, i, m, o, s, x and e join the
                    // span.
                    ss = spanTo(sb, i + 1, end, "/", 2, false);
                    if (ss != -1) {
                        span.setSpan(new ForegroundColorSpan(context
                                .getResources().getColor(R.color.pattern)), i,
                                ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        for(int j=ss; j<end; j++){
                            nc = sb.charAt(j);
                            if(nc!='g'&&nc!='i'&&nc!='m'&&nc!='o'&&nc!='s'&&nc!='x'&&nc!='e') break;
                            ss++;
                        }
                        i = ss - 1;
                    }
                } else if (cc == '\n' || cc == '!' || cc == '(' || cc == '/'
                        || cc == ',' || cc == '=' || cc == '~' || last.equals("m")) {

                    // A '/' that follows a newline, one of ! ( / , = ~, or the word "m" starts a
                    // pattern closed by the next slash; any other '/' counts as division and stays
                    // uncolored.
                    ss = spanTo(sb, i + 1, end, "/", 1, false);
                    if (ss != -1) {
                        span.setSpan(new ForegroundColorSpan(context
                                .getResources().getColor(R.color.pattern)), i,
                                ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        for(int j=ss; j<end; j++){
                            nc = sb.charAt(j);
                            if(nc!='g'&&nc!='i'&&nc!='m'&&nc!='o'&&nc!='s'&&nc!='x'&&nc!='e') break;
                            ss++;
                        }
                        i = ss - 1;
                    }
                }
                continue;

            }
            /*
             * number syntax
             */
            if (c > '/' && c < ':') {
                // The digit run is scanned up to end inclusive, with a newline standing in at end,
                // so a run that reaches the range end is still colored.
                for (ss = i + 1; ss <= end; ss++) {
                    c = ss < end ? sb.charAt(ss) : '\n';
                    if (c < '0' || c > '9') {
                        span.setSpan(new ForegroundColorSpan(context
                                .getResources().getColor(R.color.number)), i,
                                ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i = ss - 1;
                        // c is reset to the last digit so that cc is correct on the next pass.
                        c = sb.charAt(i);
                        break;
                    }
                }
                continue;
            }
            /*
             * word syntax
             */
            if (c == '$' || c == '_' || c > '@' && c < '{' && (c < '[' || c > '`')) {
                // Words start with '$', '_' or an ASCII letter; the range checks exclude the
                // characters between 'Z' and 'a'. Digits do not continue a word.
                ss = i + 1;
                // "$#" prefix
                if (c == '$' && ss < end && sb.charAt(ss) == '#') {
                    ss++;
                }
                for (; ss < end; ss++) {
                    c = sb.charAt(ss);
                    if ((c == '$' || c == '_') || (c > '@' && c < '{')
                            && (c < '[' || c > '`')) {
                    } else {
                        word = sb.substring(i, ss);
                        // A word that is not a keyword is classed by the next character above
                        // space: '(' gives the method color, a letter gives the type color, and
                        // anything else gives the variable color. With "Foo bar=1", "Foo " becomes
                        // a type and "bar" a variable. The span runs up to that character, so it
                        // includes the blanks before it.
                        if (!bold.containsKey(word)) {
                            while (ss < end) {
                                c = sb.charAt(ss);
                                if (c < '!') {
                                    ss++;
                                    continue;
                                }
                                if (c == '(') {
                                    span.setSpan(new ForegroundColorSpan(context
                                            .getResources().getColor(R.color.method)), i, ss,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else if (c > '@' && c < '{'
                                        && (c < '[' || c > '`')) {
                                    span.setSpan(new ForegroundColorSpan(context
                                            .getResources().getColor(R.color.type)), i, ss,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    span.setSpan(new ForegroundColorSpan(context
                                            .getResources().getColor(R.color.variable)), i, ss,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                break;
                            }
                        } else {
                            // Keywords from the set are made bold instead of colored.
                            span.setSpan(new StyleSpan(Typeface.BOLD), i, ss,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        i = ss - 1;
                        // c is reset to the last character of the span so that cc is right on the
                        // next pass.
                        c = sb.charAt(i);
                        break;
                    }
                }
                continue;
            }
        }
    }

    /**
     * Scans [start, end) as markup. Entities run from '&' to ';' and comments from "<!--" to
     * "-->". Whole tags are bolded, with attribute names and quoted values colored. The contents
     * of an opening script tag are passed to highlightSource.
     */
    public void highlightML(StringBuffer sb, Editable span, int start, int end) {
        char c;
        String tag;
        for (int i = start; i < end; i++) {
            c = sb.charAt(i);
            /*
             * standard convert character reference syntax
             */
            if(c=='&'){
                int ss = spanTo(sb, i + 1, end, ";", 1, false);
                if (ss != -1) {
                    span.setSpan(new ForegroundColorSpan(context
                            .getResources().getColor(R.color.entity)), i,
                            ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = ss - 1;
                }
                continue;
            }
            /*
             * standard tag syntax
             */
            if (c == '<') {
                /*
                 * comment syntax (multi-line)
                 */
                if (end - i > 3 && sb.substring(i, i + 4).equals("<!--")) {
                    // Unlike block comments in highlightSource, a markup comment is searched only
                    // up to end.
                    int ss = spanTo(sb, i + 4, end, "-->", 1, true);
                    if (ss != -1) {
                        span.setSpan(new ForegroundColorSpan(context
                                .getResources().getColor(R.color.comment)), i,
                                ss, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i = ss - 1;
                    }
                } else {
                    // A tag may span lines; if no '>' is found, nothing is styled and scanning
                    // continues with the next character.
                    int ss = spanTo(sb, i + 1, end, ">", 1, true);
                    if (ss != -1) {
                        span.setSpan(new StyleSpan(Typeface.BOLD), i, ss,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        boolean close = false;
                        int j;
                        // sb.charAt(i + 1) is in range because the '>' at ss - 1 was found at i +
                        // 1 or later. Moving i past the '/' of "</", or past the second character
                        // of "<?" or "<!", makes the name scan start at the name itself.
                        if (sb.charAt(i + 1) == '/') {
                            i++;
                            close = true;
                        } else if (sb.charAt(i + 1) == '?'
                                || sb.charAt(i + 1) == '!') {
                            i++;
                        }
                        // A "/>" ending also marks a tag whose body is not looked into.
                        if (sb.charAt(ss - 2) == '/') {
                            close = true;
                        }
                        /*
                         * tag syntax
                         */
                        tag = "";
                        // The tag name is the run of name characters right after i; it is empty
                        // after "< ", for instance.
                        for (j = i + 1; j < ss; j++) {
                            c = sb.charAt(j);
                            if ((c == '$' || c == '_' || c == '-' || c == ':')
                                    || (c > '@' && c < '{')
                                    && (c < '[' || c > '`')) {
                                tag += String.valueOf(c);
                                continue;
                            }
                            break;
                        }
                        /*
                         * attribute syntax
                         */
                        for (j = tag.length() + i + 1; j < ss; j++) {
                            c = sb.charAt(j);
                            if (c != '\'' && c != '"') {
                                // Each run of name characters after the tag name is colored as an
                                // attribute name; '=' and blanks are passed over uncolored.
                                if ((c == '$' || c == '_' || c == '-' || c == ':')
                                        || (c > '@' && c < '{')
                                        && (c < '[' || c > '`')) {
                                    int w;
                                    for (w = j + 1; w < ss; w++) {
                                        c = sb.charAt(w);
                                        if (!((c == '$' || c == '_' || c == '-' || c == ':')
                                                || (c > '@' && c < '{')
                                                && (c < '[' || c > '`'))) {
                                            break;
                                        }
                                    }
                                    span.setSpan(
                                            new ForegroundColorSpan(context
                                                    .getResources()
                                                    .getColor(R.color.attribute)),
                                            j, w,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    j = w - 1;
                                }
                            } else {
                                // A quoted value closes only inside the tag, but it may span
                                // lines.
                                int w = spanTo(sb, j + 1, ss,
                                        String.valueOf(c), 1, true);
                                if (w != -1) {
                                    span.setSpan(
                                            new ForegroundColorSpan(context
                                                    .getResources().getColor(
                                                            R.color.quote)),
                                            j, w,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    j = w - 1;
                                }
                            }
                        }
                        /*
                         * script block syntax
                         */
                        if (!close && tag.toLowerCase().equals("script")) {
                            // Only the all-lowercase and the all-uppercase closing tags are
                            // searched for.
                            int w = spanTo(sb, ss, end, "</script>", 1, true);
                            if (w == -1)
                                w = spanTo(sb, ss, end, "</SCRIPT>", 1, true);
                            if (w != -1) {
                                // The script body, from just after the opening tag up to the
                                // closing tag, gets source rules; the closing tag is then bolded
                                // and scanning resumes after it.
                                highlightSource(sb, span, ss, w - "</script>".length() + 1);
                                span.setSpan(new StyleSpan(Typeface.BOLD), w
                                        - "</script>".length(), w,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss = w;
                            }
                        }
                        i = ss - 1;
                    }
                }
            }
        }
    }
}
