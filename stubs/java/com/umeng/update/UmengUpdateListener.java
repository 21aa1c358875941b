// Stand-in for Umeng Update (not served): receives the update check's status (0 update, 1 none, 3 time-out).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
