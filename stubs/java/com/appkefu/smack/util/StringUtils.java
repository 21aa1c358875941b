// Stand-in for AppKefu (not served): the user part of an XMPP address ("a@host/res" gives "a").
package com.appkefu.smack.util;

public class StringUtils {
    public static String parseName(String address) {
        if (address == null) {
            return null;
        }
        int at = address.lastIndexOf('@');
        return at <= 0 ? "" : address.substring(0, at);
    }
}
