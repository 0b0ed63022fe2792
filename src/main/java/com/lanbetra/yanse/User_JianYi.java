/*
 * Feedback form: submitting requires both the suggestion text and a contact, then posts them with
 * the user's params to saveSuggest, handled by SuggestionCallback.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_JianYi extends MSCActivity {

	@ViewInject(id = R.id.id_jianyi_info)
	EditText infoInput;
	@ViewInject(id = R.id.id_jianyi_qqorphone)
	EditText contactInput;

	public void onClick_jianyi_tijiao(View v) {
		// If either field is empty, the method stops here and shows one message covering both.
		if (isTextEmpty(infoInput) || isTextEmpty(contactInput)) {
			helper.showMessage("请填写联系方式和建议内容");
			return;
		}
		ApiRequest request = new ApiRequest("suggest", "saveSuggest");
		// The EditText views themselves are passed as the values for content and phone.
		request.addParams(new SelectedFormParam("content", infoInput),
				new SelectedFormParam("phone", contactInput));
		request.addUserParams();
		request.submit(new SuggestionCallback(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_jianyi);
		applyTitleText("意见建议");
	}
}
