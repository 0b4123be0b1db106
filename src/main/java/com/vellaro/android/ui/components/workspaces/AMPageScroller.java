/*
 * A horizontal scroller that shows pages side by side in a container and snaps to a whole page
 * when a touch ends. addPage depends on onFinishInflate having found the container. On the first
 * layout where the container is wide enough, it jumps to the page given to setPosition and makes
 * itself visible.
 */
package com.vellaro.android.ui.components.workspaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.vellaro.android.R;

import java.util.ArrayList;
import java.util.List;

public class AMPageScroller extends HorizontalScrollView {
	/**
	 * Stays true until the first scroll to position has been applied; onLayout then clears it, so
	 * later layouts keep the user's scroll.
	 */
	private boolean setPosition = true;
	public ViewGroup container;
	
	private AbsListView.OnScrollListener listener;
	private int position;
	
	public AMPageScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.setFadingEdgeLength(0);
		this.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL )
				{
				    // snap to the nearest page
				    int pos = getScrollX();
				    int width = AMPageScroller.this.getMeasuredWidth();
				    // Rounds to the nearest page. With width 480, scrollX 700 gives (700+240)/480
				    // = 1, so newX = 480; scrollX 730 gives 970/480 = 2.
				    int page = (pos + width/2) / width;
				    int newX = page * width;

				    AMPageScroller.this.smoothScrollTo(newX, 0);
				    
				    // The page index goes through the first-visible-item argument, while the view
				    // argument is null and both counts are 0.
				    if(listener != null)
				    	listener.onScroll(null, page, 0, 0);
				    
				    return true;
				}
				
				return false;
			} });
	}
	
	public void setListener(AbsListView.OnScrollListener listener) {
		this.listener = listener;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		container = (ViewGroup) this.findViewById(R.id.scroller_container);
	}
	
	public void addPage(AMScrollablePage page) {
		container.addView(page, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
	public List<AMScrollablePage> getPages() {
		List<AMScrollablePage> pages = new ArrayList<AMScrollablePage>();
		
		for(int i = 0; i < container.getChildCount(); i++)
		{
			if(container.getChildAt(i) instanceof AMScrollablePage)
				pages.add((AMScrollablePage) container.getChildAt(i));
		}
		
		return pages;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if(this.findViewById(R.id.scroller_container) != null && setPosition)
		{
			// Waits until the container can hold the target page, so the scroll is not cut short.
			// For example, position 2 needs at least three scroller widths.
			if(this.findViewById(R.id.scroller_container).getMeasuredWidth() >= (position + 1) * this.getMeasuredWidth()) 
			{
				this.scrollTo(position * this.getMeasuredWidth(), 0);
				this.setVisibility(View.VISIBLE);
				setPosition = false;
			}
		}
	}
}
