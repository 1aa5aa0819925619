/*
 * A compound LinearLayout holding a numeric edit box between two labels, with an upper bound. The
 * constructor reads the label texts, label color and max from XML attributes. onFinishInflate
 * inflates the child layout, binds the views and installs the text watcher, so setters that touch
 * child views work only after inflation. The watcher clamps input to max, clears zero input and
 * reports through OnCountEditChangeListener. isListener lets code edit the text without re-running
 * the watcher.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.util.LogUtil;

public class CountEditText extends LinearLayout {
	private static final String TAG = "CountEditText";
	private EditText mEditText;
	private TextView leftTextView;
	private TextView rightTextView;
	private String leftStr;
	private String rightStr;
	private int lrTextColor;
	private int max;
	private OnCountEditChangeListener changeListener;
	/**
	 * When false, the watcher returns at once; it is lowered around programmatic edits in setCount
	 * and when zero input is cleared.
	 */
	private boolean isListener = true;

	public interface OnCountEditChangeListener {
		void onChange(CountEditText countEditText);

		void onMax(CountEditText countEditText);
	}

	public void addListener() {
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!isListener) {
					return;
				}
				Log.d(TAG, "afterTextChanged:");
				String str = mEditText.getText().toString().trim();
				// Parsing follows trimming. With max 99, typing "150" writes "99". That setText
				// re-enters this watcher while it is still enabled, so the nested pass calls
				// onChange for 99, and then this pass calls onMax.
				int value = 0;
				if (str.length() > 0) {
					value = Integer.valueOf(str);
				}
				if (value > 0) {
					if(value > max) {
						str = String.valueOf(max);
						mEditText.setText(str);
						try {
							mEditText.setSelection(str.length());
						} catch (Exception e) {
							LogUtil.e(TAG, e);
						}
						if (changeListener != null) {
							changeListener.onMax(CountEditText.this);
						}
					} else if (changeListener != null) {
						changeListener.onChange(CountEditText.this);
					}
				} else {
					// An empty or "0" value clears the box with the watcher disabled, yet still
					// reports onChange.
					isListener = false;
					mEditText.setText("");
					isListener = true;
					if (changeListener != null) {
						changeListener.onChange(CountEditText.this);
					}
				}
				mEditText.setSelection(mEditText.getText().length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
						      int after) {
				LogUtil.d(TAG, "beforeTextChanged:");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Empty or non-positive text counts as 1, so callers always receive at least 1.
	 */
	public int getCount() {
		int count = 1;
		String str = mEditText.getText().toString();
		if (str.length() > 0) {
			count = Integer.valueOf(str);
		}
		if (count <= 0) {
			count = 1;
		}

		return count;
	}

	public int getMax() {
		return max;
	}

	/**
	 * Applies leftStr and rightStr once; setLeftText and setRightText only store strings, which
	 * reach the labels when this runs.
	 */
	public void init_widget() {
		mEditText = (EditText) findViewById(R.id.view_count_edt);
		mEditText.setTextColor(getResources().getColor(R.color.black));
		leftTextView = (TextView) findViewById(R.id.view_count_left_txt);
		leftTextView.setTextColor(lrTextColor);
		rightTextView = (TextView) findViewById(R.id.view_count_right_txt);
		rightTextView.setTextColor(lrTextColor);

		leftTextView.setText(leftStr);
		rightTextView.setText(rightStr);
	}

	public CountEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index in the CountEditText styleable array. Missing values fall
		// back to black for the label color and 1 for max.
		TypedArray cf = context.obtainStyledAttributes(attrs, R.styleable.CountEditText);
		leftStr = cf.getString(1);
		rightStr = cf.getString(3);
		lrTextColor = cf.getColor(0, getResources().getColor(R.color.black));
		max = cf.getInteger(2, 1);
		cf.recycle();
	}

	public void setOnChangeListener(OnCountEditChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public void setCount(int num) {
		isListener = false;
		// Programmatic set with the watcher off, so there is no clamping to max and no callbacks.
		// An empty box stays empty for 1, and 0 leaves the text unchanged.
		if (mEditText.getText().toString().equals("") && num == 1) {
			mEditText.setText("");
		} else if (num != 0) {
			mEditText.setText(String.valueOf(num));
		}
		isListener = true;
		mEditText.setSelection(mEditText.getText().length());
	}

	public void setLeftText(String leftStr) {
		this.leftStr = leftStr;
	}

	public void setLeftTextColor(int color) {
		leftTextView.setTextColor(color);
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setRightText(String rightStr) {
		this.rightStr = rightStr;
	}

	public void setRightTextColor(int color) {
		rightTextView.setTextColor(color);
	}

	public void setEditTextColor(int color) {
		mEditText.setTextColor(color);
	}

	public void setEditBgColor(int drawable) {
		mEditText.setBackgroundResource(drawable);
	}

	public void ClearEditHint() {
		mEditText.setHint("");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflates into this layout, so the child views exist before init_widget looks them up.
		LayoutInflater.from(getContext()).inflate(R.layout.view_count_edit_text, this);
		init_widget();
		addListener();
	}
}
