/*
 * Draws a full overlay showing a message, plus a progress bar while loading. errorType records the
 * current state for two purposes. Later calls to setErrorMessage or setNoDataContent replace the
 * visible text only when the overlay is in the matching state. The click handler also ignores taps
 * while loading. dismiss resets the state to 0 and hides the view.
 */
package com.talvolin.yyd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvolin.yyd.R;

/**
 * Overlay for the states of a screen's content: setErrorType(1) error, (2) loading, (3) no data;
 * dismiss() hides it. It starts visible in the loading state. A tap in the error or no-data state
 * goes to the listener from setOnLayoutClickListener (tap to retry).
 */
public class EmptyLayout extends LinearLayout {

    public static final int TYPE_ERROR = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_NO_DATA = 3;

    private ProgressBar progressBar;
    private TextView messageView;

    /**
     * 0 after dismiss; otherwise the last value given to setErrorType.
     */
    private int errorType;
    private String errorMessage;
    private String noDataContent;
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A background from XML or style is kept; white is only the fallback, so the content
        // underneath stays hidden.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        progressBar = (ProgressBar) findViewById(R.id.view_empty_progress);
        messageView = (TextView) findViewById(R.id.view_empty_message);
        errorMessage = context.getString(R.string.view_empty_error);
        noDataContent = context.getString(R.string.view_empty_no_data);

        // Also keeps touches from reaching the content underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during loading are swallowed without reaching the retry listener.
                if (errorType != TYPE_LOADING && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        // A new overlay is visible and loading until the caller changes or dismisses it.
        setErrorType(TYPE_LOADING);
    }

    /**
     * An unknown type still shows the overlay and hides the progress bar, but leaves the message
     * text as it was.
     */
    public void setErrorType(int type) {
        errorType = type;
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(type == TYPE_LOADING ? View.VISIBLE : View.GONE);
        switch (type) {
            case TYPE_ERROR:
                messageView.setText(errorMessage);
                break;
            case TYPE_LOADING:
                messageView.setText(R.string.view_empty_loading);
                break;
            case TYPE_NO_DATA:
                messageView.setText(noDataContent);
                break;
        }
    }

    /**
     * Stored even when not showing the error state, so the next setErrorType(TYPE_ERROR) uses it.
     */
    public void setErrorMessage(String message) {
        errorMessage = message;
        if (errorType == TYPE_ERROR) {
            messageView.setText(message);
        }
    }

    public void setNoDataContent(String content) {
        noDataContent = content;
        if (errorType == TYPE_NO_DATA) {
            messageView.setText(content);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }

    public void dismiss() {
        errorType = 0;
        setVisibility(View.GONE);
    }
}
