/*
 * Wallet screen: onCreate builds a getGold request with the current user's params and loads it
 * through a WalletListAdapter made for the XListView, parsing the response with WalletListParser.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.widget.TextView;

import com.ixranor.adapter.PagedModeAdapter;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.xlistview.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class User_QianBao extends MSCActivity {

	@ViewInject(id = R.id.id_userqianbao_jinbi)
	TextView goldText;

	@ViewInject(id = R.id.id_qianbao_xlist)
	XListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_qianbao);
		applyTitleText("我的钱包");

		ApiRequest request = new ApiRequest("user", "getGold");

		request.addUserParams();

		PagedModeAdapter adapter = new WalletListAdapter(this, list);

		adapter.loadWithObjectParser(request, new WalletListParser(this));

	}

}
