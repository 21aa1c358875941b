/*
 * Groups five public fields: an integer SDK app id, plus user id, sig, name and avatar strings.
 */
package com.daltafen.aolaigo.ui.liveplayer.commondef;

public class LoginInfo {
    public int sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
