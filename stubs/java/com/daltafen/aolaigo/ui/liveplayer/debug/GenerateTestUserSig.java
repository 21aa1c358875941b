// Stand-in for the Tencent MLVB demo's GenerateTestUserSig (not served): no signing key, so no signature.
package com.daltafen.aolaigo.ui.liveplayer.debug;

public class GenerateTestUserSig {
    public static String genTestUserSig(String userId) {
        return "";
    }
}
