/*
 * Declares one argument-free action with no result, for callers to run later.
 */
package com.daltafen.aolaigo.ui.zone;

public interface SimpleCallback {
    void run();
}
