// Stand-in for Umeng Update (not served): the answer of an update check.
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
}
