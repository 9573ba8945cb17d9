/*
 * Shows one state at a time; each method clears the children and inflates a single layout for
 * loading, failed or empty, with transparent variants of loading and failed. The retry listener
 * stored by the showLoading…WithRetry methods is kept across later state changes. The reload text
 * in the failed layouts uses that listener to switch back to the matching loading state and ask
 * for a retry.
 */
package com.norronia.yueyue.electric.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadView extends FrameLayout {

    public interface RetryListener {
        void onRetry();
    }

    RetryListener retryListener;

    public LoadView (Context context) {
        super(context);
    }

    /**
     * Inflates the same layout as setLoading; the only difference is that the listener is stored.
     */
    public void showLoadingWithRetry (Context context , RetryListener listener) {
        retryListener = listener;
        // Removing all children first leaves exactly one state layout inside this frame.
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(context);
        addView(factory.inflate(2131427510,null,true));
    }

    public void showLoadingTransparentWithRetry (Context context , RetryListener listener) {
        retryListener = listener;
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(context);
        addView(factory.inflate(2131427514,null,true));
    }

    public void setLoadFailed (final Context context) {
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(2131427511,null,true);
        addView(view);

        TextView reloadTex = view.findViewById(2131297114);
        reloadTex.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping reload does nothing and the failed layout stays.
                // With a listener, the loading layout replaces the failed view before onRetry
                // runs, so onRetry can call setLoadFailed again on top of it.
                if (retryListener != null) {
                    setLoading (context);
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setLoadFailedTransparent (final Context context) {
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(2131427512,null,true);
        addView(view);

        TextView reloadTex = view.findViewById(2131297114);
        reloadTex.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) {
                    // Retrying from the transparent failed state returns to the transparent
                    // loading layout, not the plain one.
                    setLoadingTransparent (context);
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Shows the empty-result layout; the stored listener is kept for any later failed state.
     */
    public void setLoadNone (Context context) {
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(context);
        addView(factory.inflate(2131427513,null,true));
    }

    public void setLoading (Context context) {
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(context);
        addView(factory.inflate(2131427510,null,true));
    }

    public void setLoadingTransparent (Context context) {
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(context);
        addView(factory.inflate(2131427514,null,true));
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
    }
}
