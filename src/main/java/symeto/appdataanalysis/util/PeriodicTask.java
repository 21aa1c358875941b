/*
 * Runs a listener callback repeatedly on a background Timer thread. start schedules this task on
 * its own Timer after an initial delay, and each run calls exectue. Both the delay and the period
 * default to 5000 ms.
 */
package symeto.appdataanalysis.util;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class PeriodicTask extends TimerTask {

    private Timer timer = new Timer();

    private long initialDelay;
    private long period;

    private TaskListener listener;

    public PeriodicTask(TaskListener listener,Context mContext) {
        this(5 * 1000, 5 * 1000, listener);
    }

    public PeriodicTask(long initialDelay, long period, TaskListener listener) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.listener = listener;
    }

    public PeriodicTask(final long period, final TaskListener listener, Context mContext) {
        this(5 * 1000, period, listener);
    }

    /**开始*/
    public void start() {
        // A TimerTask can be scheduled only once, so a second call to start throws
        // IllegalStateException.
        timer.schedule(this, initialDelay, period);
    }
    @Override
    public void run() {
        if (listener != null){
            listener.exectue();
        }
    }

    public static interface TaskListener {
        void exectue();
    }

}
