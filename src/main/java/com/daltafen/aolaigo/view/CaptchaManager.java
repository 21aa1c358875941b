/*
 * Lazily created singleton that produces 4-character captcha images. createBitmap picks a new
 * random code, stores it, and draws it on a light gray 120x48 canvas. Each character gets a random
 * dark color and a small position jitter, and three noise lines are drawn on top. getCode returns
 * the code from the most recent createBitmap call, or "" if it has never been called, so a check
 * must compare against the code of the image that is currently shown.
 */
package com.daltafen.aolaigo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：createBitmap生成新的随机验证码图片，getCode取当前验证码
 */
public class CaptchaManager {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 120, HEIGHT = 48, LENGTH = 4;
    private static CaptchaManager instance;
    private final Random random = new Random();
    private String code = "";

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // Character i starts at 10 + 26*i plus 0–5 px, so the last one lands between 88 and
            // 93; the baseline falls between 33.6 and 40.6 for a text size of 28.8.
            canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 26 + random.nextInt(6),
                    HEIGHT * 0.7f + random.nextInt(8), paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 3; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, which keeps text and lines dark against the #EEEEEE
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
