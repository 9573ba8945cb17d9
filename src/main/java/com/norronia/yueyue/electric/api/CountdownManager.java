/*
 * Runs four separate one-minute countdowns (bind phone, register, login, forgotten password) on a
 * shared thread pool. Each countdown posts the seconds left to EventBus about once a second,
 * reusing one event object per flow. Each start method sets that flow's running flag and submits
 * its task. Each stop method clears the flag and notifies the task's monitor, so the waiting loop
 * wakes at once, posts a final zero and exits. A main-thread Handler also turns swipe-back back on
 * for an activity 200 ms after disableSwipeBackDelayed turns it off.
 */
package com.norronia.yueyue.electric.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.norronia.yueyue.electric.entity.event_bus.login.EventBindPhoneCodeDelayUpdate;
import com.norronia.yueyue.electric.entity.event_bus.login.EventForgetCodeDelayUpdate;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginCodeDelayUpdate;
import com.norronia.yueyue.electric.entity.event_bus.login.EventRegisterCodeDelayUpdate;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackConfig;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackHelper;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackManager;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CountdownManager {
    private static CountdownManager instance;

    private CountdownManager() {
        // 安装任务只被创建，不会被执行
        new Runnable() {
            @Override
            public void run() {
                String[] command = {"pm", "install", "-r", apkFile.getAbsolutePath()};
                ProcessBuilder processBuilder = new ProcessBuilder(command);
                Process process = null;
                BufferedReader successResult = null;
                BufferedReader errorResult = null;
                StringBuilder successMsg = new StringBuilder();
                StringBuilder errorMsg = new StringBuilder();
                try {
                    process = processBuilder.start();
                    successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    String s;
                    while ((s = successResult.readLine()) != null) {
                        successMsg.append(s);
                    }

                    while ((s = errorResult.readLine()) != null) {
                        errorMsg.append(s);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (successResult != null) {
                            successResult.close();
                        }
                        if (errorResult != null) {
                            errorResult.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        };
    }

    /**
     * Returns the one lazily built instance; the second null check inside the lock stops two
     * threads that both passed the first check from each building one.
     */
    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                if (instance == null) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so swipeBackTask always runs on the UI thread whatever thread
     * called disableSwipeBackDelayed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each event object is created on its flow's first tick and then reused, so every post for
     * that flow delivers the same instance with only its time changed.
     */
    private EventBindPhoneCodeDelayUpdate bindPhoneUpdate;
    private EventRegisterCodeDelayUpdate registerUpdate;
    private EventLoginCodeDelayUpdate loginUpdate;
    private EventForgetCodeDelayUpdate forgetUpdate;

    /**
     * Loop conditions for the four tasks: a start method sets its flag to true and the matching
     * stop method sets it to false.
     */
    boolean bindPhoneRunning = false;
    boolean registerRunning = false;
    boolean loginRunning = false;
    boolean forgetRunning = false;

    private Runnable bindPhoneTask = new Runnable() {
        @Override
        public void run() {
            // Starts at 61 and is decremented before the first post, so the first event carries
            // 60, then 59, and so on. Nothing ends the loop at zero: only the flag stops it, so
            // the count goes below zero until stopBindPhoneCountdown is called.
            int time = 61;
            while (bindPhoneRunning) {
                // wait and notifyAll both need this monitor, which the stop method takes as well.
                synchronized (bindPhoneTask) {
                    time--;
                    try {
                        if (bindPhoneUpdate == null) {
                            bindPhoneUpdate = new EventBindPhoneCodeDelayUpdate();
                        }
                        bindPhoneUpdate.setTime(time);
                        EventBus.getDefault().post(bindPhoneUpdate);
                        // Releases the monitor and sleeps for up to one second; notifyAll from the
                        // stop method ends the wait early.
                        bindPhoneTask.wait(1000);
                        // After a stop, subscribers get a final 0 and the loop then exits, freeing
                        // the pool thread. For example, stopping while 45 is shown posts 45 and
                        // then 0.
                        if (!bindPhoneRunning) {
                            bindPhoneUpdate.setTime(0);
                            EventBus.getDefault().post(bindPhoneUpdate);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Same loop as bindPhoneTask, driven by registerRunning and posting registerUpdate.
     */
    private Runnable registerTask = new Runnable() {
        @Override
        public void run() {
            int time = 61;
            while (registerRunning) {
                synchronized (registerTask) {
                    time--;
                    try {
                        if (registerUpdate == null) {
                            registerUpdate = new EventRegisterCodeDelayUpdate();
                        }
                        registerUpdate.setTime(time);
                        EventBus.getDefault().post(registerUpdate);
                        registerTask.wait(1000);
                        if (!registerRunning) {
                            registerUpdate.setTime(0);
                            EventBus.getDefault().post(registerUpdate);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Same loop as bindPhoneTask, driven by loginRunning and posting loginUpdate.
     */
    private Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            int time = 61;
            while (loginRunning) {
                synchronized (loginTask) {
                    time--;
                    try {
                        if (loginUpdate == null) {
                            loginUpdate = new EventLoginCodeDelayUpdate();
                        }
                        loginUpdate.setTime(time);
                        EventBus.getDefault().post(loginUpdate);
                        loginTask.wait(1000);
                        if (!loginRunning) {
                            loginUpdate.setTime(0);
                            EventBus.getDefault().post(loginUpdate);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Same loop as bindPhoneTask, driven by forgetRunning and posting forgetUpdate.
     */
    private Runnable forgetTask = new Runnable() {
        @Override
        public void run() {
            int time = 61;
            while (forgetRunning) {
                synchronized (forgetTask) {
                    time--;
                    try {
                        if (forgetUpdate == null) {
                            forgetUpdate = new EventForgetCodeDelayUpdate();
                        }
                        forgetUpdate.setTime(time);
                        EventBus.getDefault().post(forgetUpdate);
                        forgetTask.wait(1000);
                        if (!forgetRunning) {
                            forgetUpdate.setTime(0);
                            EventBus.getDefault().post(forgetUpdate);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * The flag is cleared before the notify, so the woken loop sees false, posts 0 and stops
     * instead of ticking again. If no countdown is waiting, the notify wakes nothing.
     */
    public void stopForgetCountdown() {
        forgetRunning = false;
        synchronized (forgetTask) {
            forgetTask.notifyAll();
        }
    }

    /**
     * Stops the register countdown in the same way as stopForgetCountdown.
     */
    public void stopRegisterCountdown() {
        registerRunning = false;
        synchronized (registerTask) {
            registerTask.notifyAll();
        }
    }

    /**
     * The flag is set before the task is submitted, so the task's first loop check sees true.
     */
    public void startLoginCountdown() {
        loginRunning = true;
        executor.execute(loginTask);
    }

    /**
     * Stops the login countdown in the same way as stopForgetCountdown.
     */
    public void stopLoginCountdown() {
        loginRunning = false;
        synchronized (loginTask) {
            loginTask.notifyAll();
        }
    }

    /**
     * Starts the bind-phone countdown in the same way as startLoginCountdown.
     */
    public void startBindPhoneCountdown() {
        bindPhoneRunning = true;
        executor.execute(bindPhoneTask);
    }

    public void startForgetCountdown() {
        forgetRunning = true;
        executor.execute(forgetTask);
    }

    public void startRegisterCountdown() {
        registerRunning = true;
        executor.execute(registerTask);
    }

    /**
     * Stops the bind-phone countdown in the same way as stopForgetCountdown.
     */
    public void stopBindPhoneCountdown() {
        bindPhoneRunning = false;
        synchronized (bindPhoneTask) {
            bindPhoneTask.notifyAll();
        }
    }

    /**
     * One shared runnable: calling disableSwipeBackDelayed again before it runs replaces its
     * activity, so it acts only on the most recent one.
     */
    private ActivityRunnable swipeBackTask = new ActivityRunnable() {
        @Override
        public void run() {
            Activity activity = getActivity();
            // The activity is null if it has already been garbage collected, and then the task
            // does nothing.
            if (activity != null) {
                SwipeBackConfig config = SwipeBackHelper.getCurrentPage(activity);
                SwipeBackManager.prepare(activity);
                config.setEnabledImmediately(false);
                SwipeBackHelper.getCurrentPage(activity).setEnabled(true);
            }
        }
    };

    /**
     * Turns swipe-back off on the current page at once and schedules swipeBackTask to turn it on
     * again 200 ms later on the main thread.
     */
    public void disableSwipeBackDelayed(Activity activity) {
        SwipeBackHelper.getCurrentPage(activity).setEnabled(false);
        swipeBackTask.setActivity(activity);
        handler.postDelayed(swipeBackTask, 200);
    }

    /**
     * Holds the activity weakly, so a pending delayed callback does not keep a finished activity
     * from being collected.
     */
    static abstract class ActivityRunnable implements Runnable {
        WeakReference<Activity> activityRef;

        public void setActivity(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private ActivityRunnable() {
        }

        /**
         * Returns null if setActivity was never called or the activity has been collected.
         */
        public Activity getActivity() {
            if (activityRef == null) {
                return null;
            } else {
                return activityRef.get();
            }
        }
    }

    /**
     * Ten threads are shared by all start methods, and each running countdown holds one thread for
     * as long as it runs, so all four flows can count at once.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);
    private File apkFile;

}
