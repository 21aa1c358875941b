/*
 * Holds a single public userID field and has no behavior.
 */
package com.daltafen.aolaigo.ui.liveplayer.commondef;

public class AnchorInfo {
    public String userID;
}
