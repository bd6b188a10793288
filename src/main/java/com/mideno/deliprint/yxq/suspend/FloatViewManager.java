/*
 * Keeps at most one floating debug view and moves it from one activity's content frame to the
 * next. init must be called with the Application first. Until then, and in any build without
 * FLAG_DEBUGGABLE, attach does nothing. For each new activity, attach removes the old view and
 * inflates a fresh one, so drag offset and touch state do not carry over. A detach listener clears
 * floatView when the view leaves its window.
 */
package com.mideno.deliprint.yxq.suspend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mideno.deliprint.yxq.databinding.ViewFloatBinding;
import com.mideno.deliprint.yxq.logcat.LogcatListActivity;

/**
 * The floating button (layout view_float) laid over the home screen in debuggable builds; it can
 * be dragged and opens the list of log files.
 */
public class FloatViewManager {

    private static final FloatViewManager instance = new FloatViewManager();

    /**
     * Set once by init; while it is null, isEnabled returns false.
     */
    private Application application;
    private View floatView;

    private FloatViewManager() {
    }

    public static FloatViewManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Reads the debuggable flag on each call; in a build without it, the AND gives 0 and false is
     * returned.
     */
    private boolean isEnabled() {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Moves the floating button onto the given activity's content.
     */
    public void attach(Activity activity) {
        if (!isEnabled()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Already shown on this activity, so a repeated attach does not add a second copy.
        if (floatView != null && floatView.getParent() == content) {
            return;
        }
        // Removes any view left on an earlier activity before making a new one, so only one exists
        // at a time.
        detach();
        floatView = createView(activity, content);
        // Right edge, vertically centred; the gravity takes effect because android.R.id.content is
        // a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(floatView, lp);
    }

    private void detach() {
        // The instanceof check also covers a null parent when the view is already detached.
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createView(final Activity activity, ViewGroup content) {
        // content is passed only so the inflated root gets layout params; attachToRoot is false
        // because attach adds the view itself.
        ViewFloatBinding binding = ViewFloatBinding.inflate(activity.getLayoutInflater(), content, false);
        final View view = binding.getRoot();
        // Distance in pixels a finger must move before the touch counts as a drag and not a tap.
        final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float startTx;
            private float startTy;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because translating the view moves its
                        // local coordinates along with the finger.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startTx = v.getTranslationX();
                        startTy = v.getTranslationY();
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Once past the slop the drag stays on. With a slop of 16, a 20 px move
                        // starts dragging, and later small moves still follow the finger.
                        if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moved = true;
                            // Offsets add to the translation at touch-down, so successive drags
                            // accumulate position.
                            v.setTranslationX(startTx + dx);
                            v.setTranslationY(startTy + dy);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A release without a drag is a tap and opens the log list.
                        if (!moved) {
                            activity.startActivity(new Intent(activity, LogcatListActivity.class));
                        }
                        return true;
                    // Consumes every other action, including ACTION_CANCEL, which opens nothing.
                    default:
                        return true;
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the field only if it still points at this view, so a newer floatView is
                // not lost.
                if (floatView == v) {
                    floatView = null;
                }
            }
        });
        return view;
    }
}
