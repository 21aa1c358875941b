/*
 * Builds InputFilters that strip unwanted characters from text as it is typed or pasted into an
 * EditText. Each filter rebuilds the inserted range char by char, keeps accepted chars, and for
 * each rejected one calls ToastUtils.showShortToast with a warning. When nothing was removed and
 * the source is Spanned, its spans are copied onto the result; otherwise the kept text is returned
 * without them.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Description:文本输入过滤器
 */
public class TextInputFilter {
    private static TextInputFilter instance = null;

    public static TextInputFilter getInstance() {
        return instance == null ? new TextInputFilter() : instance;
    }

    /**
     * 要过滤的表情信息没有 加入文本框中
     */
    public void applyEmojiFilter(EditText text, Context context) {
        // setFilters replaces the whole filter array, so any filter set earlier, such as a length
        // limit, is dropped.
        text.setFilters(new InputFilter[]{createEmojiFilter(context)});
    }

    /**
     * 对表情信息进行过滤
     * 实例化过滤器 在应用到文本框......
     */
    public InputFilter createEmojiFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer sb = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!isEmojiChar(codePoint)) {
                        sb.append(codePoint);
                    } else {
                        // The char after a rejected one is skipped as well, so both halves of a
                        // surrogate pair go together.
                        i++;
                        ToastUtils.showShortToast(context,"不能含有第三方表情!");
                    }
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    // Spans are copied only when no char was removed, since their offsets would
                    // not line up with shortened text.
                    if (sp.length() == end - start) {
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    }
                    return sp;
                } else {
                    return sb;
                }
            }
        };
    }

    public boolean isEmojiChar(char c) {
        // Returns true for chars outside the XML 1.0 character ranges: controls other than tab, LF
        // and CR, the surrogate halves D800 to DFFF, FFFE and FFFF.
        return !((c == 0x0) ||
                (c == 0x9) ||
                (c == 0xA) ||
                (c == 0xD) ||
                ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF)));
    }

    /**
     * 对特殊字符进行过滤
     */
    public InputFilter createSpecialCharFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer sb = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!isSpecialChar(codePoint)) {
                        sb.append(codePoint);
                    } else {
                        // Only the low half of a real surrogate pair is skipped, so an ordinary
                        // char after a rejected one is kept.
                        if (i + 1 < end && Character.isSurrogatePair(codePoint, source.charAt(i + 1))) {
                            i++;
                        }
                        ToastUtils.showShortToast(context,"不能含有特殊字符!");
                    }
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    if (end - start == sp.length()) {
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    }
                    return sp;
                } else {
                    return sb;
                }
            }
        };
    }

    private boolean isSpecialChar(char c) {
        // Types above LETTER_NUMBER (10) count as special: other numbers, spaces, controls, format
        // and private-use chars, surrogates, punctuation and symbols; letters, marks, decimal
        // digits and unassigned chars pass.
        int codePointType = Character.getType(c);
        return codePointType > 10;
    }

}
