/*
 * Buys a one-to-one course by hour count. onCreate sends logged-out users to User_Loading and
 * closes this page; otherwise it shows the passed course's title and teaching type and watches the
 * hour field through BuyCountWatcher. The pay handler checks login again, refuses a negative
 * amount and posts order/createOrder with the course id and the number field.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.KeChengListMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class OnToOneBuy extends MSCActivity{
    @ViewInject(id=R.id.id_onetoone_fangshi)
    TextView typeText;
    @ViewInject(id=R.id.id_onetoone_heji)
    TextView totalText;
    @ViewInject(id=R.id.id_onetoone_shurukeshi)
    EditText hourEdit;
    @ViewInject(id=R.id.id_onetoone_kechengneirong)
    TextView contentText;
    KeChengListMode course;
    /**
     * number is sent as the order count and amount is only checked for being negative; this class
     * never updates either, and amount starts at 0.
     */
    Integer number;
    Float amount=0f;
    public void onClick_onetoone_zhifu(View v){
        if(AppUtils.currentUser.islogin()==false){
            startPage(User_Loading.class);
        }else{

           // An amount of exactly 0 goes through; only values below 0 are refused.
           if(amount<0){
               helper.showMessage("金额不能小于0");
           }else{
               ApiRequest a=new ApiRequest("order","createOrder");
               a.addParams(new SelectedFormParam("courseid",course.getId()),new SelectedFormParam("number",number));
               a.markNoCache();
               a.submit(new OrderSubmitCallback(this));

           }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ontoonebuy);
        if (AppUtils.currentUser.islogin()==false){
            startPage(User_Loading.class);
            // Closing here keeps this page from staying behind the User_Loading page; the else
            // branch skips all setup.
            finishActivity();
        }else{
            applyTitleText("一对一课程");
            course=(KeChengListMode)getSerializableArg(OnToOneBuy.class);
        contentText.setText(course.getTitle());
        // Only "1", in any letter case, shows face-to-face; every other value, for example "2",
        // shows online teaching.
        if(course.getTeachtype().equalsIgnoreCase("1")){
            typeText.setText("面授");
        }else{
            typeText.setText("在线授课");
        }
            hourEdit.addTextChangedListener(new BuyCountWatcher(this));
            // Set after the watcher is attached so that BuyCountWatcher also sees the starting
            // count of 1.
            hourEdit.setText("1");
        }
    }
}
