/*
 * Holds what a screen needs before its activity exists: the activity class to start, the owning
 * workflow, an optional back action and the key the stub is stored under. AMBaseActivity looks the
 * stub up by key, sets itself as the stub's context, and takes the workflow and back action from
 * it.
 */
package com.vellaro.android.ui.activities;

import android.app.Activity;

import com.vellaro.interfaces.ui.screens.IBaseScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;

public class AMBaseStub implements IBaseScreen {

	private Runnable backAction = null;
	private IWorkFlow ownerWF;
	private Activity context;
	private Class<?> activityClass;
	private String stubKey;
	
	public AMBaseStub(Class<?> activityClass, IWorkFlow parentWF) {
		this.activityClass = activityClass;
		this.ownerWF = parentWF;
	}
	
	public Class<?> getActivityClass() {
		return activityClass;
	}
	
	public IWorkFlow getWF() {
		return ownerWF;
	}

	public Runnable getBackAction() {
		return backAction;
	}

	@Override
	public void setBackAction(Runnable backAction) {
		this.backAction = backAction;
	}

	@Override
	public void runBackAction() {
	}

	public Object getStubKey() {
		return stubKey;
	}

	public void setStubKey(String stubKey) {
		this.stubKey = stubKey;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}

	public void setOwnerWF(IWorkFlow ownerWF) {
		this.ownerWF = ownerWF;
	}
}
