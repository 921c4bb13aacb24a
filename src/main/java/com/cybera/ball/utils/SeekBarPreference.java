/*
 * Stores an int setting chosen with a seek bar. The view stacks the usual preference row above a
 * SeekBar that runs from 0 to max, and onBindView moves the bar to the held value. Only releasing
 * the bar offers the new progress to the change listener, which may refuse it; setValue then
 * stores it and shows it as the summary.
 */
package com.cybera.ball.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * An int setting chosen with a seek bar, from 0 to the android:max given in the xml.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	private final int max;
	private int value;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attribute "max" is read by name from the android namespace; if the xml gives none,
		// the bar ends at 100.
		max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
	}

	/**
	 * Shows the value as the summary and stores it.
	 */
	public void setValue(int value) {
		this.value = value;
		persistInt(value);
		setSummary(String.valueOf(value));
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// getPersistedInt falls back to the field, which is 0 before any setValue, so restoring
		// with nothing stored gives 0.
		setValue(restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// The standard row is child 0 and the bar is child 1. onBindView finds the bar by that
		// index, so the order of these addView calls matters.
		layout.addView(super.onCreateView(parent));
		SeekBar seekBar = new SeekBar(getContext());
		seekBar.setMax(max);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar);
		return layout;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		((SeekBar) ((ViewGroup) view).getChildAt(1)).setProgress(value);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Changes made while dragging are ignored; a value is stored only once the finger lifts,
		// and only if the change listener accepts it.
		if (callChangeListener(seekBar.getProgress())) {
			setValue(seekBar.getProgress());
		}
	}
}
