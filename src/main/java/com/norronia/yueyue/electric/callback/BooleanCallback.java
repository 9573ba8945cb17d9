/*
 * Callback that hands a single yes/no result back to its caller.
 */
package com.norronia.yueyue.electric.callback;

public interface BooleanCallback {
    void onResult(boolean yes);
}
