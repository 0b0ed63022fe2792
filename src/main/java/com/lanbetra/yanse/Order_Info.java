/*
 * Shows one order's details and leads on to payment. onCreate reads the Order_Mode passed in, asks
 * order/orderInfor for it by id without cache and leaves the reply to OrderInfoCallback. The pay
 * button opens ZhiFu with the order field.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbetra.yanse.mode.Order_Mode;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import java.io.Serializable;

import net.tsz.afinal.annotation.view.ViewInject;

public class Order_Info extends MSCActivity{
    Order_Mode order;
    @ViewInject(id=R.id.id_order_ordertitle)
    TextView titleText;
    @ViewInject(id=R.id.id_order_orderid)
    TextView orderIdText;
    @ViewInject(id=R.id.id_order_orderkechengshichang)
    TextView durationText;
    @ViewInject(id=R.id.id_order_orderkaikeshijian)
    TextView openTimeText;
    @ViewInject(id=R.id.id_order_ordershangkefangshi)
    TextView teachingMethodText;
    @ViewInject(id=R.id.id_order_orderjiaoyijiner)
    TextView amountText;
         @ViewInject(id=R.id.id_order_iszhifu)
        Button payButton;
    @ViewInject(id=R.id.id_order_ischengg)
    ImageView successImage;
    public void onClick_order_pay(View v){
        // Passes whatever the order field holds at tap time, using the same serializable hand-over
        // that opened this page.
        startWithData(ZhiFu.class,(Serializable)order);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_info);
        // Has to run before the request below, which reads the order's id.
        order=(Order_Mode)getSerializableArg(Order_Info.class);
        applyTitleText("订单详情");
        ApiRequest a=new ApiRequest("order","orderInfor");
        a.markNoCache();
        a.addParams(new SelectedFormParam("orderid",order.getId()));
        a.submit(new OrderInfoCallback(this));
    }
}
