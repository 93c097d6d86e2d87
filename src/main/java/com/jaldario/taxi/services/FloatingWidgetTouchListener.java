/*
 * Turns raw touches on the widget's root container into dragging, tapping and dismissing.
 * ACTION_DOWN records the start time and positions in the service and posts a 600 ms long-press
 * runnable. ACTION_MOVE makes the widget follow the finger; once the long press has fired and the
 * finger nears the bottom centre, it pulls the widget onto the enlarged remove target instead.
 * ACTION_UP cancels the pending runnable and hides the target, then either stops the service or
 * clamps y and snaps to the nearest edge, first expanding the widget on a quick tap. isLongClick
 * and isMoving carry state between these events.
 */
package com.jaldario.taxi.services;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class FloatingWidgetTouchListener implements View.OnTouchListener {

    final FloatingWidgetService service;
    /**
     * Press and release times in ms; a tap counts only if they are under 300 ms apart.
     */
    long downTime = 0, upTime = 0;
    boolean isLongClick=false;
    boolean isMoving=false;
    /**
     * Remove-image size recorded on each press, used to restore the image and to size the drop
     * zone.
     */
    int originalWidth=0;
    int originalHeight=0;
    Handler handler;
    Runnable longPressRunnable;

    FloatingWidgetTouchListener(final FloatingWidgetService service) {
        this.service=service;
        // Posts the long-press runnable to the looper of the thread that builds the listener.
        handler= new Handler();
        longPressRunnable=new DelayedShowRunnable(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();

        int x_cord = (int) motionEvent.getRawX();
        int y_cord = (int) motionEvent.getRawY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downTime = System.currentTimeMillis();
                // If the finger is still down after 600 ms, the runnable sets isLongClick and
                // shows the remove target; otherwise ACTION_UP cancels it.
                handler.postDelayed(longPressRunnable, 600);
                originalWidth=service.removeImage.getLayoutParams().width;
                originalHeight=service.removeImage.getLayoutParams().height;
                service.initialTouchX = x_cord;
                service.initialTouchY = y_cord;

                service.initialX = layoutParams.x;
                service.initialY = layoutParams.y;

                return true;

            case MotionEvent.ACTION_UP:
                isLongClick=false;
                service.removeView.setVisibility(View.GONE);
                service.removeImage.getLayoutParams().height=originalHeight;
                service.removeImage.getLayoutParams().width=originalWidth;
                // Cancelling here keeps a short press from showing the remove target after
                // release.
                handler.removeCallbacks(longPressRunnable);
                // Released over the remove target: the whole service stops.
                if (isMoving) {
                    service.stopSelf();
                    isMoving=false;
                }else {
                    int xDiff = x_cord - service.initialTouchX;
                    int Ydiff = y_cord - service.initialTouchY;


                    // A tap needs under 5 px of travel on both axes and under 300 ms; for example,
                    // 3 px right and 2 px down in 200 ms expands the widget.
                    if(Math.abs(xDiff)<5&&Math.abs(Ydiff)<5) {
                        upTime = System.currentTimeMillis();
                        long gap = 300;
                        if ((upTime - downTime) < gap) {
                            service.expandView();
                        }
                    }
                    // y is kept on screen: with a 1920 px height, a 69 px status bar and a 150 px
                    // widget, any newY above 1701 becomes 1701 and negative values become 0. The
                    // new y takes effect through the snap animation's layout updates.
                    int newY = Ydiff + service.initialY;
                    int statusBarHeight = service.getStatusBarHeight();
                    if (newY < 0) {
                        newY=0;
                    }else if((newY + (statusBarHeight + service.floatingView.getHeight())) > service.screenSize.y) {
                        newY = service.screenSize.y - (statusBarHeight + service.floatingView.getHeight());
                    }
                    layoutParams.y = newY;

                    isMoving=false;
                    service.snapToEdge(x_cord);
                    return true;
                }
                return false;

            case MotionEvent.ACTION_MOVE:


                int x_diff_move = x_cord - service.initialTouchX;
                int y_diff_move = y_cord - service.initialTouchY;


                int x_new = service.initialX + x_diff_move;
                int y_new = service.initialY + y_diff_move;

                // After a long press, the drop zone spans 1.5 image widths either side of the
                // horizontal centre and reaches up 1.5 image heights from the bottom; a 1080 ×
                // 1920 screen and a 100 × 100 image give x 390–690 and y ≥ 1770.
                if(isLongClick){
                    int x_min=service.screenSize.x/2 - (int)(originalWidth*1.5);
                    int x_max=service.screenSize.x/2 + (int)(originalWidth*1.5);
                    int y_min=service.screenSize.y - (int)(originalHeight*1.5);
                    if(x_cord>=x_min&&x_cord<=x_max&&y_cord>=y_min){
                        isMoving=true;
                        int x_cord_Destination = (int)((service.screenSize.x-originalHeight*1.5)/2);
                        int y_cord_Destination = (int) (service.screenSize.y - (originalWidth*1.5 + service.getStatusBarHeight()));

                        // The height check makes the 1.5× enlargement and repositioning of the
                        // target happen once per entry into the zone, not on every move.
                        if(service.removeImage.getLayoutParams().height==originalHeight){
                            service.removeImage.getLayoutParams().height = (int)(originalHeight*1.5);
                            service.removeImage.getLayoutParams().width = (int)(originalWidth*1.5);

                            WindowManager.LayoutParams paramRemove = (WindowManager.LayoutParams) service.removeView.getLayoutParams();
                            paramRemove.x=x_cord_Destination;
                            paramRemove.y=y_cord_Destination;
                            service.windowManager.updateViewLayout(service.removeView, paramRemove);
                        }

                        // Centres the widget over the target by offsetting it by half the size
                        // difference between the two views.
                        layoutParams.x = x_cord_Destination+ Math.abs(service.removeView.getWidth()-service.floatingView.getWidth())/2;
                        layoutParams.y = y_cord_Destination+ Math.abs(service.removeView.getHeight()-service.floatingView.getHeight())/2;

                        service.windowManager.updateViewLayout(service.floatingView, layoutParams);
                        return false;
                    }
                    else {
                        // Leaving the zone clears the pending dismissal and shrinks the image
                        // back.
                        isMoving=false;
                        service.removeImage.getLayoutParams().height = originalHeight;
                        service.removeImage.getLayoutParams().width = originalWidth;
                    }
                }

                // Outside the zone, the widget follows the finger by its offset from the press
                // point.
                layoutParams.x = x_new;
                layoutParams.y = y_new;

                service.windowManager.updateViewLayout(service.floatingView, layoutParams);
                return true;
        }
        return false;
    }
}
