package com.dralador.basegpt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout that handles its own touches so it can be dragged inside its parent; short taps
 * count as clicks.
 */
public class MovableView extends LinearLayout implements View.OnTouchListener {

    public float touchDownRawX;
    public float touchDownRawY;
    public float touchOffsetX;
    public float touchOffsetY;

    public MovableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Requires margin layout params; any other params type throws ClassCastException here.
        ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                // Offset keeps the view at the same spot under the finger, e.g. view x=100, touch
                // rawX=130 gives -30, so a finger at 200 puts the view at 170.
                touchOffsetX = view.getX() - touchDownRawX;
                touchOffsetY = view.getY() - touchDownRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + touchOffsetX;
                newX = Math.max(parms.leftMargin, newX); // Don't allow the view to move off the left of the parent
                // The right bound is applied last, so it wins when the parent is narrower than the
                // view plus margins.
                newX = Math.min(parentWidth - viewWidth - parms.rightMargin, newX); // Don't allow the view to move off the right of the parent

                float newY = event.getRawY() + touchOffsetY;
                newY = Math.max(parms.topMargin, newY); // Don't allow the view to move off the top of the parent
                // As with X, the bottom bound wins when both bounds conflict.
                newY = Math.min(parentHeight - viewHeight - parms.bottomMargin, newY); // Don't allow the view to move off the bottom of the parent
                // Zero duration moves the view at once, keeping it in step with the finger.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                break;
            case MotionEvent.ACTION_UP:
                float touchUpRawX = event.getRawX();
                float touchUpRawY = event.getRawY();
                float dx = touchUpRawX - touchDownRawX;
                float dy = touchUpRawY - touchDownRawY;

                if (Math.abs(dx) < 10 && Math.abs(dy) < 10) { // We use a 10 (pixel) precision, this is the maximum distance (in pixel) input occurred between Down and Up

                    // Notify the OnClickListener if needed
                    return performClick();
                }
                break;
            default:
                // Other actions, such as cancel, get the default view handling.
                return super.onTouchEvent(event);
        }

        // Returning true consumes the event, so later move and up events keep coming here.
        return true;
    }

}
