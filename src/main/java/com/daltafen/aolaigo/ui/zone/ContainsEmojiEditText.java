/*
 * An EditText whose constructors all chain to one that installs a single InputFilter. The filter
 * walks each inserted range character by character and rebuilds it without the characters
 * isEmojiChar matches. Text already in the field is never touched; only new input is filtered.
 */
package com.daltafen.aolaigo.ui.zone;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不允许输入表情符号的输入框（评论、发布内容）
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFilters installs a new one-element array holding only this filter.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean removed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmojiChar(c)) {
                        removed = true;
                    } else {
                        kept.append(c);
                    }
                }
                // Returning null keeps the source unchanged; a string is returned only when
                // something was removed. For example, inserting "a" followed by a surrogate pair
                // yields "a".
                return removed ? kept.toString() : null;
            }
        }});
    }

    private static boolean isEmojiChar(char c) {
        // Any surrogate half matches, so every character outside the Basic Multilingual Plane is
        // removed, not only emoji. The ranges 0x2600–0x27BF and 0x2B00–0x2BFF, variation
        // selector-16 (0xFE0F) and the zero-width joiner (0x200D) are dropped as well.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF) || c == 0xFE0F || c == 0x200D;
    }
}
