/*
 * EditText that inserts friends' names as colored text and remembers each inserted ModelFriends,
 * so getModelId can return their ids. setObject adds a name and records its model, and the
 * TextWatcher drops any model whose name no longer appears in the text. On Delete, the key
 * listener first selects a whole inserted name, so the next Delete removes it as one unit.
 * onTouchEvent can stop the parent from intercepting touches while a gesture is in progress.
 */
package com.garvebex.app.support.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garvebex.app.service.bean.ModelFriends;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可插入特殊字符的输入框
 */
public class RichEditor extends AppCompatEditText {
	private int maxLength = 2000;
	private List<ModelFriends> insertModelList = new ArrayList<>();
	private boolean isRequest = false;

	public RichEditor(Context context) {
		super(context);
		initView();
	}

	public RichEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor preview, the length filter and listeners are skipped.
		if (isInEditMode())
			return;
		// Only this constructor installs the length filter, and it uses maxLength as it is at
		// construction time; setEditTextMaxLength later only stores the value and does not replace
		// the filter.
		InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
		setFilters(filters);
		initView();
	}

	private void initView() {
		addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				resolveDeleteSpecialStr();
			}
		});
		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					int start = getSelectionStart();
					int end = getSelectionEnd();
					if (start != end) {// 用户选中文本时正常删除
						String selectText = getText().toString().substring(
								start, end);
						// Models whose name equals the selected text exactly are forgotten, and
						// returning false lets the normal deletion go ahead.
						for (int i = 0; i < insertModelList.size(); i++) {
							ModelFriends mModel = insertModelList.get(i);
							if (selectText.equals(mModel.getName())) {
								insertModelList.remove(mModel);
							}
						}
						return false;
					} else {
						// With no selection, models are checked in list order, and each name is
						// searched for starting after the previous match. If the caret sits inside
						// or right after a name, the whole name is selected and the key is
						// consumed. Example: in "hi Tom", "Tom" is at 3 and the caret is at 6;
						// since 3 <= 6 <= 6, the range 3 to 6 is selected. A caret at 0 is
						// ignored.
						final String content = getText().toString();
						int index = 0;
						for (int i = 0; i < insertModelList.size(); i++) {
							ModelFriends mModel = insertModelList.get(i);
							index = content.indexOf(mModel.getName(), index);
							if (index != -1 && start != 0) {
								if (start >= index
										&& start <= mModel.getName().length()
												+ index) {
									setSelection(index, mModel.getName()
											.length() + index);
									return true;
								}
							}
							index += mModel.getName().length();
						}
					}
				}
				return false;
			}
		});
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// This can run from the superclass constructor, before field initializers have set
		// insertModelList, which is why null is checked.
		if (null == insertModelList || insertModelList.size() == 0) {
			return;
		}
		for (int i = 0; i < insertModelList.size(); i++) {
			ModelFriends mModel = insertModelList.get(i);
			String content2 = getText().toString();
			int index1 = content2.indexOf(mModel.getName());
			int length = mModel.getName().length();
		}
	}

	/**
	 * 设置插入对象
	 * 
	 * @param mModelFriends
	 *            插入对象
	 */
	public void setObject(ModelFriends mModelFriends) {
		// A null model or an empty name is ignored, and a name already present, compared without
		// regard to case, is rejected with a toast.
		if (mModelFriends == null) {
			return;
		}
		String title = mModelFriends.getName();
		if (TextUtils.isEmpty(title)) {
			return;
		}
		for (ModelFriends mModelFriends2 : insertModelList) {
			if (mModelFriends2.getName().equalsIgnoreCase(title)) {
				Utils.showToast("不可重复插入");
				return;
			}
		}
		insertModelList.add(mModelFriends);
		int insertIndex = getSelectionStart();
		Editable editable = getText();
		SpannableStringBuilder spannable = new SpannableStringBuilder(editable);

		// The name is wrapped in a font tag so Html.fromHtml returns it as colored spanned text.
		Spanned mSpanend = Html.fromHtml(String.format(
				"<font color='%s'>%s</font>", "#FD7B0E", title));

		spannable.insert(insertIndex, mSpanend);
		// A "\b" is placed after the name and the caret lands between them. Example: caret 3 and
		// "Tom" put the name at 3 to 6, "\b" at 6 and the caret at 6. setText rebuilds the content
		// and fires the TextWatcher.
		spannable.insert(mSpanend.length() + insertIndex, "\b");
		setText(spannable);
		setSelection(insertIndex + mSpanend.length());
	}

	/**
	 * 处理删除文字时特殊字符的操作
	 */
	private void resolveDeleteSpecialStr() {
		// Empty text forgets every model. Otherwise the list is walked backwards so that removing
		// an entry does not skip the next one.
		String content = getText().toString();
		if (TextUtils.isEmpty(content)) {
			insertModelList.clear();
			return;
		}
		for (int i = insertModelList.size() - 1; i >= 0; i--) {
			ModelFriends mModel = insertModelList.get(i);
			int position = content.indexOf(mModel.getName());
			if (position == -1) {
				insertModelList.remove(mModel);
			}
		}
	}

	/**
	 * 返回插入对象的ID
	 * 
	 * @return 以逗号分隔的ID，没有插入对象时为空串
	 */
	public String getModelId() {
		// Ids are joined with commas and the last comma is cut off, so ids 5 and 9 give "5,9".
		String ids = "";
		if (insertModelList == null || insertModelList.size() == 0)
			return "";
		for (ModelFriends mSpecialModel : insertModelList) {
			ids += mSpecialModel.getId() + ",";
		}
		return ids.substring(0, ids.length() - 1);
	}

	public boolean isRequest() {
		return isRequest;
	}

	public void setIsRequest(boolean isRequest) {
		this.isRequest = isRequest;
	}

	public int getEditTextMaxLength() {
		return maxLength;
	}

	public void setEditTextMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While isRequest is true, the parent is asked not to intercept the gesture, for example a
		// scroll; on ACTION_UP interception is allowed again.
		getParent().requestDisallowInterceptTouchEvent(isRequest);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.onTouchEvent(event);
	}
}
