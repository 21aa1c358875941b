/*
 * Checks a 15- or 18-character number. Every character must be a digit, except that the last may
 * be X in either case. The first two digits must be a key of REGION_CODES, and the year, month and
 * day fields must fall in simple ranges. For 18 characters, a weighted sum of the first 17 digits
 * mod 11 selects the expected last character from CHECK_CODES; 15-character numbers skip that
 * step.
 */
package com.daltafen.aolaigo.ui.me.identitycard;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 二代身份证（17位数字+1位校验码）校验
 */
public class IdCardValidator {

    /**
     * 省、直辖市代码表
     */
    final static Map<Integer, String> REGION_CODES = new HashMap<Integer, String>();

    static {
        // isValid reads only the keys, looking up the two-digit prefix as an Integer.
        REGION_CODES.put(11, "");
        REGION_CODES.put(12, "");
        REGION_CODES.put(13, "");
        REGION_CODES.put(14, "");
        REGION_CODES.put(15, "");
        REGION_CODES.put(21, "");
        REGION_CODES.put(22, "");
        REGION_CODES.put(23, "");
        REGION_CODES.put(31, "");
        REGION_CODES.put(32, "");
        REGION_CODES.put(33, "");
        REGION_CODES.put(34, "");
        REGION_CODES.put(35, "");
        REGION_CODES.put(36, "");
        REGION_CODES.put(37, "");
        REGION_CODES.put(41, "");
        REGION_CODES.put(42, "");
        REGION_CODES.put(43, "");
        REGION_CODES.put(44, "");
        REGION_CODES.put(45, "");
        REGION_CODES.put(46, "");
        REGION_CODES.put(50, "");
        REGION_CODES.put(51, "");
        REGION_CODES.put(52, "");
        REGION_CODES.put(53, "");
        REGION_CODES.put(54, "");
        REGION_CODES.put(61, "");
        REGION_CODES.put(62, "");
        REGION_CODES.put(63, "");
        REGION_CODES.put(64, "");
        REGION_CODES.put(71, "");
        REGION_CODES.put(81, "");
        REGION_CODES.put(82, "");
        REGION_CODES.put(91, "");
    }

    /**
     * 校验码
     */
    final static int[] CHECK_CODES = {
    };

    /**
     * 权重
     */
    final static int[] WEIGHTS = {
    };

    /**
     * 是否有效的身份证号码--二代证
     */
    public static boolean isValid(String idCardNum) {

        // 检查位数
        if (idCardNum == null || (idCardNum.length() != 15 && idCardNum.length() != 18)) {
            return false;
        }

        char[] chars = idCardNum.toUpperCase().toCharArray();
        int sum = 0;
        // 首先累加校验和
        for (int i = 0; i < chars.length; i++) {
            // The last position may hold X; every other position must be '0' to '9'. A non-digit
            // returns false here, before the later Integer.parseInt calls could throw.
            if ((i != chars.length - 1 || chars[i] != 'X') && (chars[i] < '0' || chars[i] > '9')) {
                return false;
            }

            if (i < chars.length - 1) {
                // chars[i] - 48 turns a digit character into its value, so '7' - 48 = 7. The last
                // character is left out of the sum.
                sum += (chars[i] - 48) * WEIGHTS[i];
            }
        }


        // 地区码
        String locationCode = idCardNum.substring(0, 2);
        // The remainder is 0 to 10 and serves as the index into CHECK_CODES.
        int checkCode = sum % 11;

        // The && chain stops at the first failing check. The day is only tested against 1 to 31,
        // not against the month's real length. The last character is compared with an int element
        // by its character code.
        return REGION_CODES.containsKey(Integer.valueOf(locationCode)) && //地区码不正确
                getYear(idCardNum) >= 1900 && getYear(idCardNum) <= Calendar.getInstance().get(Calendar.YEAR) //年份不正确
                && getMonth(idCardNum) >= 1 && getMonth(idCardNum) <= 12 //月份不正确
                && getDay(idCardNum) >= 1 && getDay(idCardNum) <= 31 //日期不正确
                && (idCardNum.length() == 15 || chars[chars.length - 1] == CHECK_CODES[checkCode]);//校验码不正确

    }

    private static int getYear(String idCardNum) {
        // A 15-character number holds a two-digit year at indices 6 to 7, read as 19YY, so 85
        // gives 1985. An 18-character number holds four digits at indices 6 to 9.
        return Integer.parseInt(idCardNum.length() == 15 ? "19" + idCardNum.substring(6, 8) : idCardNum.substring(6, 10));
    }

    private static int getMonth(String idCardNum) {
        return Integer.parseInt(idCardNum.length() == 15 ? idCardNum.substring(8, 10) : idCardNum.substring(10, 12));
    }

    private static int getDay(String idCardNum) {
        return Integer.parseInt(idCardNum.length() == 15 ? idCardNum.substring(10, 12) : idCardNum.substring(12, 14));
    }

    public static void main(String[] args) {
        IdCardValidator.isValid("");
    }
}
