/*
 * Shows one course's details and lets the user share it or order it. onCreate takes the
 * KeChengListMode handed over by the starting page, asks course/courseInfor for that course id and
 * gives the reply to CourseItemBinder along with this activity. The injected views are
 * package-private, so same-package code such as that binder can reach them. The pay handler reuses
 * the course id, so it relies on onCreate having set course first.
 */
package com.lanbetra.yanse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.User_Loading;
import com.lanbetra.yanse.mode.KeChengListMode;
import com.ixranor.mode.MSCShareMode;
import com.app.tool.AppUtils;
import com.app.tool.MSCActivity;
import com.app.web.ApiRequest;
import com.app.web.SelectedFormParam;

import net.tsz.afinal.annotation.view.ViewInject;

public class KeChengItem extends MSCActivity {
    @ViewInject(id = R.id.id_kechengitem_price)
    TextView priceText;
    @ViewInject(id = R.id.id_kechengitem_renshu)
    TextView studentCountText;
    KeChengListMode course;
    @ViewInject(id = R.id.id_kechengxiangqing_jiangshi)
    TextView lecturerText;
    @ViewInject(id = R.id.id_kechengitem_info)
    TextView infoText;
    @ViewInject(id = R.id.id_kechengxiangqing_shangkefangshi)
    TextView teachingMethodText;
    @ViewInject(id = R.id.id_kechengxiangqing_kaikeshijian)
    TextView openTimeText;
    @ViewInject(id = R.id.id_kechengxiangqing_kechengshichang)
    TextView durationText;
    @ViewInject(id = R.id.id_kechengitem_img)
    ImageView courseImage;
    @ViewInject(id = R.id.id_kechengitem_name)
    TextView nameText;
    @ViewInject(id = R.id.id_kechengitem_kechengjianjie)
    LinearLayout introLayout;

    public void onClick_kechengitem_fenxiang(View v) {
        // The share mode is created empty; no title or link is set here.
        helper.share(new MSCShareMode());
    }

    public void onClick_kechegnitem_zhifu(View v) {
        // A logged-out user only gets the User_Loading page; no order request is sent, and nothing
        // here retries it afterwards.
        if (!AppUtils.currentUser.islogin()) {
            startPage(User_Loading.class);
            return;
        }
        ApiRequest req = new ApiRequest("order", "createOrder");
        req.addParams(new SelectedFormParam("courseid", course.getId()));
        req.markNoCache();
        req.submit(new OrderCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kechengitem);
        applyTitleText("课程详情");
        // The cast expects a KeChengListMode from the starting page; this is the course that later
        // orders are made for.
        course = (KeChengListMode) getSerializableArg(KeChengItem.class);
        ApiRequest api = new ApiRequest("course", "courseInfor");
        api.addParams(new SelectedFormParam("courseid", course.getId()));
        api.submit(new CourseItemBinder(this));
    }
}
