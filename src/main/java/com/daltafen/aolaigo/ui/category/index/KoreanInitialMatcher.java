/*
 * Tests whether a pattern occurs as a contiguous run inside an input string, where a Hangul
 * syllable in the input also matches the initial consonant it starts with. matchesInitials scans
 * both strings and restarts after a mismatch. It uses isHangulSyllable and isChoseong to choose
 * how to compare each pair of characters, and toChoseong to reduce a syllable to its initial from
 * the CHOSEONG_JAMO table.
 */
package com.daltafen.aolaigo.ui.category.index;

public class KoreanInitialMatcher {

	// 韩文编码的第一个脚本。
    private static final char HANGUL_FIRST = 0xAC00;
    
    // 韩文编码的最后一个脚本。
    private static final char HANGUL_LAST = 0xD7A3;
    
    // 韩文中为初声、中声、输入下一个字时的常用步骤，保存到名为 RESERVED_LIMIT 的元素中
    private static final char RESERVED_LIMIT = 0x024C;

    // 韩文字母初声
    private static final char[] CHOSEONG_JAMO = {
            0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142,
            0x3143, 0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b,
            0x314c, 0x314d, 0x314e
    };

    /**
     * 判断 pattern 是否连续出现在 input 中，韩文音节也可用其初声匹配
     */
    public static boolean matchesInitials(String input, String pattern) {
        if (input == null || pattern == null || pattern.length() > input.length())
            return false;

        // i indexes the input and j counts the pattern characters matched so far in the current
        // attempt.
        int i = 0, j = 0;

        do {
            // The initial-consonant comparison applies only when the input char is a syllable and
            // the pattern char is one of the table's initials; otherwise the two characters must
            // be equal.
            if (isHangulSyllable(input.charAt(i)) && isChoseong(pattern.charAt(j))) {
                if (pattern.charAt(j) == toChoseong(input.charAt(i))) {
                    i++;
                    j++;
                } else if (j > 0) {
                    // After a partial match fails, the scan restarts one position past where the
                    // attempt began; e.g. input "aab" with pattern "ab": 'a' matches, 'a' fails
                    // against 'b', i goes back to 1, and "ab" then matches there.
                    i = i - j + 1;
                    j = 0;
                } else {
                    i++;
                }
            } else {
                if (pattern.charAt(j) == input.charAt(i)) {
                    i++;
                    j++;
                } else if (j > 0) {
                    i = i - j + 1;
                    j = 0;
                } else {
                    i++;
                }
            }
        } while (i < input.length() && j < pattern.length());

        // Only a fully consumed pattern counts as a match; running out of input first returns
        // false.
        if (j < pattern.length()) {
            return false;
        } 
            return true;
    }
    
    /**
     * 判断是否是韩文的脚本
     */
    private static boolean isHangulSyllable(char ch) {
        return ch >= HANGUL_FIRST && ch <= HANGUL_LAST;
    }
    
    /**
     *  判断是否是韩文声母
     */
    private static boolean isChoseong(char ch) {
        for (char c : CHOSEONG_JAMO) {
            if (ch == c)
                return true;
        }
        return false;
    }
    
    /**
     * 将韩文脚本转换为初声
     */
    private static char toChoseong(char ch) {
        if (isHangulSyllable(ch)) {
            // Syllables that share an initial form consecutive blocks of RESERVED_LIMIT code
            // points, so integer division gives the initial's index; HANGUL_FIRST itself gives
            // index 0, the first table entry.
            return CHOSEONG_JAMO[(ch - HANGUL_FIRST) / RESERVED_LIMIT];
        }
        return ch;
    }
}
