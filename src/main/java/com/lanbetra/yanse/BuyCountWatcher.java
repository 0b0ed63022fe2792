package com.lanbetra.yanse;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 购买数量变化
 */
class BuyCountWatcher implements TextWatcher{
	final OnToOneBuy buy;

	BuyCountWatcher(OnToOneBuy onToOneBuy) {
		buy = onToOneBuy;
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Empty text or a count of zero or less shows a total of 0, and so does a count too large for
	 * an int, which is taken as 0. Otherwise the total is count × price, e.g. 3 × 12.5 = 37.5.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s!=null&&s.toString().length()>0){
			try{
				buy.number=Integer.valueOf(s.toString());
			}catch(NumberFormatException e){
				buy.number=0;
			}
			if(buy.number>0){
				Float price = Float.valueOf(buy.course.getPrice());
				buy.amount=price*buy.number;
			}else{
				buy.amount=0.0f;
			}
		}else{
			buy.amount = 0.0f;
		}
		buy.totalText.setText("合计:￥"+buy.amount);	
	}
}
