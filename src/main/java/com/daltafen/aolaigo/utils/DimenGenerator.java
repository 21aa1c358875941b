/*
 * Generates Android dimension resource files for a list of screen sizes by scaling a 720x1280
 * baseline. For each size, generateResources builds an x file with entries x1 to x720 and a y file
 * with y1 to y1280, each value being the index times the target-to-baseline ratio cut to two
 * decimals, and writes both into a per-size values directory, creating it when absent.
 */
package com.daltafen.aolaigo.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class DimenGenerator {

    private static final String valuesDirTemplate = "D:\\xml\\values-{0}x{1}\\";
    private static final float BASE_WIDTH = 720;
    private static final float BASE_HEIGHT = 1280;
    private static final String X_DIMEN_TEMPLATE = "<dimen name=\"x{0}\">{1}px</dimen>";
    private static final String Y_DIMEN_TEMPLATE = "<dimen name=\"y{0}\">{1}px</dimen>";

    public static void generateAll(String[] args) {
        generateResources(320, 480);//适配HVGA
        generateResources(450, 800);
        generateResources(480, 800);//适配WVGA800（WVGA854）
        generateResources(480, 854);
        generateResources(540, 960);
        generateResources(600, 1024);
        generateResources(720, 1184);
        generateResources(720, 1196);
        generateResources(720, 1280);//适配720P
        generateResources(768, 1024);
        generateResources(768, 1280);
        generateResources(800, 1280);
        generateResources(1080, 1776);
        generateResources(1080, 1800);
        generateResources(1080, 1812);
        generateResources(1080, 1920);//适配1080P
        generateResources(1440, 2560);
    }

    public static void generateResources(int width, int heigth) {
        float ratio;
        int i;
        StringBuffer xStringBuffer = new StringBuffer();
        xStringBuffer.append("<resources>");
        ratio = width / BASE_WIDTH;
        // Example: width 480 gives ratio 0.6666667, so x1 is 0.66 and x3 is 2.0; width 1080 gives
        // ratio 1.5, so x1 is 1.5.
        for (i = 1; i < 720; i++) {
            xStringBuffer.append(X_DIMEN_TEMPLATE.replace("{0}", "" + i).replace("{1}", "" + roundTwoDecimals(i * ratio)));
        }
        // The last entry uses the exact width, so truncation never shrinks the full-width value.
        xStringBuffer.append(X_DIMEN_TEMPLATE.replace("{0}", 720 + "").replace("{1}", "" + width));
        xStringBuffer.append("</resources>");
        StringBuffer yStringBuffer = new StringBuffer();
        yStringBuffer.append("<resources>");
        ratio = heigth / BASE_HEIGHT;
        for (i = 1; i < 1280; i++) {
            yStringBuffer.append(Y_DIMEN_TEMPLATE.replace("{0}", "" + i).replace("{1}", "" + roundTwoDecimals(i * ratio)));
        }
        yStringBuffer.append(Y_DIMEN_TEMPLATE.replace("{0}", 1280 + "").replace("{1}", "" + heigth));
        yStringBuffer.append("</resources>");
        // The directory name puts height first, so a 720 by 1280 screen gets values-1280x720.
        String dir = valuesDirTemplate.replace("{0}", "" + heigth).replace("{1}", "" + width);
        File dirFile = new File(dir);
        if (!dirFile.exists())
            dirFile.mkdirs();
        File xFile = new File(dir + "lay_x.xml");
        File yFile = new File(dir + "lay_y.xml");
        try {
            PrintWriter xPrintWriter = new PrintWriter(new FileOutputStream(xFile));
            xPrintWriter.print(xStringBuffer.toString());
            xPrintWriter.close();
            PrintWriter yPrintWriter = new PrintWriter(new FileOutputStream(yFile));
            yPrintWriter.print(yStringBuffer.toString());
            yPrintWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Truncates toward zero rather than rounding: 0.6666667 times 100 is cut to 66, giving 0.66.
     */
    public static float roundTwoDecimals(float number) {
        //若想保留更多的小数位，只要改100为例如1000即可保留三位小数。
        return (int) (number * 100) / 100f;
    }
}
