/*
 * Reads only the resultStatus value from a semicolon-separated pay result string and ignores every
 * other key.
 */
package com.daltafen.aolaigo.pay;

/**
 * 支付宝同步返回结果, 形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    public String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String v = part.substring("resultStatus=".length());
                // One surrounding pair of braces is stripped, so resultStatus={9000} gives 9000
                // and an unbraced value is kept as is; a null input or a missing key leaves the
                // field null.
                resultStatus = v.startsWith("{") && v.endsWith("}") ? v.substring(1, v.length() - 1) : v;
            }
        }
    }
}
