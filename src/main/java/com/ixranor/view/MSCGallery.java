/*
 * Gallery subclass in which a fling moves one item at a time. A horizontal drag longer than
 * minFlingDistance becomes a DPAD right or left key press. super.onFling is never called, so the
 * default momentum scroll does not run.
 */
package com.ixranor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

@SuppressWarnings("deprecation") public class MSCGallery extends Gallery{
	private int minFlingDistance = 20;  // 判为滑动的起始偏移   
    private int minFlingVelocity = 0; // 判为滑动的速度阈值    
    public int dotsLayoutId;
	public MSCGallery(Context context) {
		super(context);
	}
	public MSCGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { 
        if (e1 != null && e2 != null) {  
            // Example: e1 at x 300 and e2 at x 250 gives 50 > 20, so a leftward swipe sends
            // DPAD_RIGHT. With a threshold of 0, any nonzero horizontal velocity passes.
            if ((e1.getX() - e2.getX()) > minFlingDistance && Math.abs(velocityX) > minFlingVelocity) {  
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);  
            }   
            else if ((e2.getX() - e1.getX()) > minFlingDistance   
                    &&  Math.abs(velocityX) > minFlingVelocity) {  
                onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);  
            }  
        }  
        return false;  
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
