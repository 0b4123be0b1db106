/*
 * Base for the app's screens. Each activity is started with an intent extra that names a stub held
 * by AMScreenManager. onCreate looks the stub up, takes the workflow and any back action from it,
 * and builds a shared layout of header, work area and footer, which subclasses extend by
 * overriding buildLayout. Header and button texts come from the workflow by key. Back navigation,
 * from the back key or a header button, goes to the activity's own back action or else to the
 * workflow, and the options menu is filled from getMenuItems using list positions as item ids.
 */
package com.vellaro.android.ui.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.vellaro.android.AMApplication;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.interfaces.ILocalized;
import com.vellaro.interfaces.ui.screens.IBaseScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;

import java.util.Date;
import java.util.Vector;

public abstract class AMBaseActivity<T> extends Activity implements IBaseScreen, ILocalized {

	protected LinearLayout header;
	protected LinearLayout workArea;
	protected LinearLayout footer;
	
	/**
	 * Set from the stub or through setBackAction. When it is null, runBackAction falls back to the
	 * workflow.
	 */
	private Runnable backAction;
	
	protected IWorkFlow ownerWF;
	
	/**
	 * At runtime this must be an AMBaseStub, since setStub and onCreate cast it to that type.
	 */
	protected T stub = null;
	
	/**
	 * Becomes true once a back action starts. Subclasses set it to false before they move forward,
	 * for example when opening expense details.
	 */
	protected boolean goingBack = false;
	
	public IWorkFlow getWF() {
		return ownerWF;
	}

	public void setWF(IWorkFlow parentWF) {
		this.ownerWF = parentWF;
	}
	
	public T getStub() {
		return stub;
	}
	
	/**
	 * Links the stub to this activity and copies the stub's back action if it has one. A null back
	 * action on the stub keeps the one already set here.
	 */
	public void setStub(T stub) {
		this.stub = stub;
		((AMBaseStub)getStub()).setContext(this);
		if (((AMBaseStub)getStub()).getBackAction() != null) {
			setBackAction(((AMBaseStub)getStub()).getBackAction());
		}
	}
	
	public boolean isGoingBack() {
		return goingBack;
	}
	
	//
	// common header utils
	//
	
	protected void setTitle(String titleKey) {
		TextView tv = (TextView) findViewById(R.id.header_text);
		if (tv != null) {
			tv.setText(getTitle(titleKey));
		}
	}

	/**
	 * The default back button runs the same path as the hardware back key.
	 */
	protected void setBackButton(String titleKey) {
		setBackButton(titleKey, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				runBackAction();
			}
		});
	}
	
	protected void setBackButton(String titleKey, View.OnClickListener listener) {
		Button back = (Button) findViewById(R.id.header_btn_left);
		// The current layout must contain header_btn_left, because the lookup result is used
		// without a null check.
		back.setText(getTitle(titleKey));
		back.setOnClickListener(listener);
	}
	
	protected TextView getTitleView() {
		return (TextView) findViewById(R.id.header_text);
	}

	protected void setDocsButton(View.OnClickListener listener) {
		setDocsButton("button.docs", listener);
	}
	
	protected Button setDocsButton(String titleKey, View.OnClickListener listener) {
		
		Button docs = (Button) findViewById(R.id.header_btn_right);
		docs.setText(getTitle(titleKey));
		docs.setOnClickListener(listener);
		return docs;
	}

	/**
	 * INVISIBLE keeps the button's space in the header, whereas GONE would let the other header
	 * views shift.
	 */
	protected void hideDocsButton() {
		Button docs = (Button) findViewById(R.id.header_btn_right);
		if (docs != null) {
			docs.setVisibility(View.INVISIBLE);
		}
	}
	
	//
	// common footer utils
	//
	
	protected void hideRefreshButton() {
		ImageButton refresh = (ImageButton) findViewById(R.id.footer_left_button);
		refresh.setVisibility(View.GONE);
	}
	
	protected Button setFooterHiddenButton(String titleKey, View.OnClickListener listener) {
		Button b = (Button) findViewById(R.id.footer_left_button_hidden);
		b.setVisibility(View.VISIBLE);
		b.setText(getTitle(titleKey));
		b.setOnClickListener(listener);
		return b;
	}

	protected void hideFooterSecondButton() {
		Button b = (Button) findViewById(R.id.footer_right_button1);
		b.setVisibility(View.GONE);
	}
	
	protected void hideFooterThirdButton() {
		Button b = (Button) findViewById(R.id.footer_right_button2);
		b.setVisibility(View.GONE);
	}
	
	//
	// IBaseScreen
	//
	
	public void runBackAction() {
		// goingBack is set before either action runs, so any code they trigger already sees the
		// screen as leaving backwards.
		goingBack  = true;
		if (backAction != null) {
			backAction.run();
		} else if (getWF() != null) {
			getWF().runBackAction();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature requested below must come before setContentView. That call happens
		// only later, in buildLayout.
		super.onCreate(savedInstanceState);
		
		System.out.println("******** Creating " + this.getClass().getName());
		// The screen registers itself as current here and again in onResume, so the manager
		// follows whichever screen is in front.
		AMScreenManager.INSTANCE.setCurrentActivity(this);

		//
		// hide android default header
		//
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//
		// common processing for all derived activities
		//
		
		String stubKey = getIntent().getStringExtra(AMApplication.STUB_KEY_EXTRA);
		
		// An absent or unknown stubKey leaves stub null. The startup activity then builds no
		// layout. Others, e.g. brought back after the process ended, have no workflow and close.
		T stub = (T) AMScreenManager.INSTANCE.getActivityStub(stubKey);
		// setStub runs before setWF and buildLayout. That way the stub knows its activity and the
		// workflow is available for titles while the layout is built.
		if (stub != null) {
			// take parent WF from stub
			setStub(stub);
			setWF(((AMBaseStub)stub).getWF());
			buildLayout();
		} else {

			if (this instanceof AMStartupActivity) {
				// skip this for startup activity
			} else {
				finish();
			}	
			
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("****** Resuming " + this.getClass().getName());
		AMScreenManager.INSTANCE.setCurrentActivity(this);
	}

	/**
	 * This replaces the default finish with runBackAction, so leaving the screen is left to the
	 * back action or the workflow.
	 */
	public void onBackPressed() {
		runBackAction();
	};

	
	protected void buildLayout() {

		// Subclasses call this first and then add their own views to workArea, header or footer.
		setContentView(R.layout.work_screen);
		
		//
		// set background
		//

		setScreenBackground();
		
		//
		// prepare body, header and footer
		//
		
		header = (LinearLayout) findViewById(R.id.work_screen_header);
		workArea = (LinearLayout) findViewById(R.id.work_screen_work_area);
		footer = (LinearLayout) findViewById(R.id.work_screen_footer);
		
	}

	/**
	 * adjust activity background to current device orientation
	 */
	protected void setScreenBackground() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.work_screen_container_layout);
		
		// Any orientation other than portrait, including an undefined one, gets the landscape
		// background.
		if (layout != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			layout.setBackgroundResource(R.drawable.background_portrait);
		} else if (layout != null) {
			layout.setBackgroundResource(R.drawable.background_landscape);
		}
	
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		//
		// set background based on orientation
		//
		
		setScreenBackground();
		
	}

	@Override
	public String formatDate(Date date) {
		// A workflow must be set. All formatting is left to it.
		return ownerWF.formatDate(date);
	}
	
	//
	// screen menu support
	//

	/**
	 * fills the options menu from the items supplied by getMenuItems(),
	 * which derived classes override
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Item ids are the positions 0, 1, 2 and so on in the list. A null list leaves the menu
		// unchanged.
		Vector<AMMenuItem> items = getMenuItems();
		if (items != null) {
			menu.clear();
			int menuID = 0;
			for (AMMenuItem item: items) {
				menu.add(0, menuID, 0, item.getTitle());
				menuID++;
			}
			return true;
		} else {
			return true;
		}
	}

	protected Vector<AMMenuItem> getMenuItems() {
		return new Vector<AMMenuItem>();
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		if (item != null) {
			// getMenuItems is called again here, so it must return the same items in the same
			// order each time. For example, the item added with id 1 maps to the second entry of
			// the new list.
			AMMenuItem menuOperation = getMenuItems().get(item.getItemId());
			if (menuOperation != null) {
				menuOperation.run();
			}
		}
		return true;
	}
	
	@Override
	public String getTitle(String key) {
		// Returns an empty string when there is no workflow or key, so header setters that run
		// before a workflow is set show blank text.
		return (ownerWF != null && key != null) ? ownerWF.getTitle(key) : "";
	}

	public void setBackAction(Runnable backAction) {
		this.backAction = backAction;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("******** Destroying " + this.getClass().getName());
	}
}
