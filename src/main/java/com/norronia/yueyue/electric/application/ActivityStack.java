/*
 * Keeps a process-wide stack of activities. push adds to the top, peek returns the most recently
 * pushed activity or null when the stack is empty, and remove deletes a given activity from any
 * position.
 */
package com.norronia.yueyue.electric.application;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    /**
     * Static, so every caller shares the same stack.
     */
    private static Stack<Activity> stack = new Stack();
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (stack == null) {
            stack = new Stack();
        }
        stack.add(activity);
    }

    public Activity peek() {
        if (stack == null || stack.empty()) {
            return null;
        }
        return stack.lastElement();
    }

    /**
     * Returns false if the activity is absent. Only the first match is removed, so an activity
     * pushed twice needs two removes.
     */
    public boolean remove(Activity activity) {
        if (stack == null) {
            return false;
        }
        return stack.remove(activity);
    }
}
