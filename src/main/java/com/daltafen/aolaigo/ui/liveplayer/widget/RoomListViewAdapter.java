/*
 * Renders live-room chat lines as TextViews in a list. Each message is shown as "name: text" with
 * only the text part colored. A message that starts with the prefix is parsed as JSON, which may
 * override the name, the text and the color. The leave flag, set from outside, dims every line
 * except the newest to 0.8 alpha when it is false.
 */
package com.daltafen.aolaigo.ui.liveplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 直播间聊天列表。消息为"json__"加JSON（userMsg、textColor、userName）或普通文字
 */
public class RoomListViewAdapter {
    /**
     * substring skips exactly this prefix's length, so the JSON payload must start right after it.
     */
    private static final String JSON_PREFIX = "json__";

    public static class TextChatMsg {
        public enum Aligment {
            LEFT, RIGHT, CENTER
        }

        /**
         * All fields are final and set once in the constructor; the adapter reads them directly as
         * private fields of a nested class.
         */
        private final String name;
        private final String time;
        private final String msg;
        private final Aligment aligment;

        public TextChatMsg(String name, String time, String msg, Aligment aligment) {
            this.name = name;
            this.time = time;
            this.msg = msg;
            this.aligment = aligment;
        }
    }

    public static class ChatMessageAdapter extends BaseAdapter {
        private final Context context;
        /**
         * The list is kept by reference, so whoever adds messages must call notifyDataSetChanged
         * for the rows to update.
         */
        private final ArrayList<TextChatMsg> messages;
        /** 是否跟随最新消息（用户触摸列表时为false） */
        private boolean leave = true;

        public ChatMessageAdapter(Context context, ArrayList<TextChatMsg> messages) {
            this.context = context;
            this.messages = messages;
        }

        public void setLeave(boolean leave) {
            this.leave = leave;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift whenever messages are inserted before a
            // row.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when one is given; otherwise it builds a plain one with
            // default styling.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            TextChatMsg chatMsg = messages.get(position);
            String name = chatMsg.name;
            String text = chatMsg.msg;
            int color = Color.WHITE;
            // e.g. json__{"userName":"A","userMsg":"hi","textColor":"00FF00"} renders "A: "
            // followed by "hi" in green; invalid JSON leaves the raw text, prefix included, on
            // screen.
            if (text != null && text.startsWith(JSON_PREFIX)) {
                try {
                    JSONObject json = new JSONObject(text.substring(JSON_PREFIX.length()));
                    // Missing keys fall back: the name keeps the chat name, the text becomes empty
                    // and the color stays white.
                    name = json.optString("userName", name);
                    text = json.optString("userMsg");
                    // parseColor throws on a malformed hex string; the catch keeps the name and
                    // text already parsed, and the color stays white.
                    color = Color.parseColor("#" + json.optString("textColor", "FFFFFF"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null name drops the "name: " part entirely; the span starts after that part, so
            // only the message text is tinted.
            SpannableStringBuilder builder = new SpannableStringBuilder(name == null ? "" : name + ": ");
            int start = builder.length();
            builder.append(text == null ? "" : text);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            // White covers the name part; the span overrides it for the message text.
            textView.setTextColor(Color.WHITE);
            // Full opacity applies while leave is true or on the last row; e.g. with 10 messages
            // and leave false, rows 0 to 8 get 0.8 and row 9 gets 1.
            textView.setAlpha(leave || position == messages.size() - 1 ? 1f : 0.8f);
            return textView;
        }
    }
}
