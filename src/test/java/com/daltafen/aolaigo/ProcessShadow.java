package com.daltafen.aolaigo;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/** Host adaptation (robolectric.properties): the app's crash handler ends its process, which here is the test JVM; the kill stops the handler instead. */
@Implements(Process.class)
public class ProcessShadow extends ShadowProcess {
    @Implementation
    protected static void killProcess(int pid) {
        throw new IllegalStateException("the app ends process " + pid + " here");
    }
}
