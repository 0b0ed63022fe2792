/*
 * Collects a booking (academy, major, hours, type and message) and posts it to bespeak/add, with
 * CourseApplyCallback handling the reply.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class Ke_YuYue extends MSCActivity{
    @ViewInject(id=R.id.id_yuyue_yuanxiao)
    EditText academyEdit;
    @ViewInject(id =R.id.id_yuyue_zhuanye)
    EditText majorEdit;
   @ViewInject(id = R.id.id_yuyue_keshi)
    EditText hourEdit;
    @ViewInject(id = R.id.id_yuyue_fangshi)
   EditText typeEdit;
    @ViewInject(id = R.id.id_yuyue_liuyan)
    EditText messageEdit;
    public void onClick_yuyue_ok(View v){
        ApiRequest request=new ApiRequest("bespeak","add");
        // Each param is given the EditText view itself, not a string taken from it.
        request.addParams(new SelectedFormParam("academy",academyEdit),
                new SelectedFormParam("major",majorEdit),
                new  SelectedFormParam("hour",hourEdit),
                new SelectedFormParam("type",typeEdit),
                new SelectedFormParam("msg",messageEdit));
        // Marked no-cache so each tap sends a new booking request rather than reusing an earlier
        // reply.
        request.markNoCache();
        request.submit(new CourseApplyCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ke_yuyue);
        applyTitleText("预约");
    }
}
