/*
 * One screen class serves several small pages: the starting page passes an MSCMode whose type is
 * the layout resource to show and whose title becomes the page title. onCreate switches on that
 * layout to look up views, fill the degree spinner, start the invite request or load evaluations
 * or certifications; layouts not listed get no setup. Each click handler belongs to one of these
 * pages and reads the views that page defines.
 */
package com.lanbetra.yanse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbetra.yanse.teacher.CertificationLoader;
import com.lanbetra.yanse.teacher.EvaluationLoader;
import com.ixranor.adapter.ModeSpinnerAdapter;
import com.ixranor.mode.MSCMode;
import com.ixranor.mode.MSCShareMode;
import com.ixranor.mode.MSCWebMode;
import com.ixranor.mode.User;
import com.app.tool.MSCActivity;
import com.app.tool.MSCApplication;
import com.app.web.ApiRequest;
import com.app.web.MSCWebActivity;
import com.app.web.SelectedFormParam;

public class PublicActivity extends MSCActivity{
    TextView primaryText,secondaryText;
    Spinner degreeSpinner;
    String inviteCode;
    /**
     * The MSCMode passed in; its type picks the layout and its info is sent as the order id of an
     * evaluation.
     */
    MSCMode mode;
    public void onClick_aboutwe_yzjinfo(View v){
        MSCWebMode a=new MSCWebMode();
        MSCMode info=MSCApplication.serviceInfo;
        // The page address is taken from the title of MSCApplication.serviceInfo.
        a.url=info.title;
        a.title="公司简介";
        startWithData(MSCWebActivity.class,a);
    }
    public void onClick_pingjia_tijiao(View v){
        // Looks its views up itself, so it does not depend on any setup in onCreate's switch.
        secondaryText=(TextView)findViewById(R.id.id_pingjia_editinfo);
        if(isNullOrEmpty(secondaryText.getText())){
            helper.showMessage("请输入评价内容");
            return;
        }
        RatingBar ra1=(RatingBar)findViewById(R.id.id_pingjia_ratingBar1);
        RatingBar ra2=(RatingBar)findViewById(R.id.id_pingjia_ratingBar2);
        RatingBar ra3=(RatingBar)findViewById(R.id.id_pingjia_ratingBar3);
        ApiRequest a=new ApiRequest("order","evaluationSave");
        // Each rating is the RatingBar's float value, for example 4.5 for four and a half stars;
        // the text param gets the TextView itself.
        a.addParams(new SelectedFormParam("orderid",mode.info),
        new SelectedFormParam("description",ra1.getRating()),
        new SelectedFormParam("teach",ra2.getRating()),
        new SelectedFormParam("server",ra3.getRating()),
        new SelectedFormParam("infor",secondaryText));
        a.submit(new EvaluateCallback(this));
    }
    /**
     * Joins the two fields with "-" (for example "X" and "Y" give "X-Y"), returns that as the
     * title to the page that started this one, and toasts it.
     */
    public void onClick_setmubiao_ok(View v){
        MSCMode a=new MSCMode();
        a.title=primaryText.getText().toString()+"-"+secondaryText.getText().toString();
        returnResult(PublicActivity.class,a);
        helper.showMessage(a.title);

    }
    public void onClick_setxueli_ok(View v){
        MSCMode a=new MSCMode();
        // Adds the spinner's choice as a third part, for example "X-Y-本科"; the cast holds because
        // onCreate fills that spinner with MSCMode items.
        a.title=primaryText.getText().toString()+"-"+secondaryText.getText().toString()+"-"+
                ((MSCMode)degreeSpinner.getSelectedItem()).getTitle();
        returnResult(PublicActivity.class,a);
        helper.showMessage(a.title);

    }
    public void onClick_useryaoqing_fuzhiyaoqingma(View v){
        ClipboardManager c=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // Label and text are both the invite code from User.jiaUserMode, while the share message
        // uses the inviteCode field instead.
        c.setPrimaryClip(ClipData.newPlainText(User.jiaUserMode.getInvitecode(), User.jiaUserMode.getInvitecode()));
        helper.showMessage("复制成功");
    }
    public void onClick_useryaoqing_yaoqing(View v){
        MSCShareMode a=new MSCShareMode();
        // inviteCode is not assigned in this class, so the message carries whatever other code has
        // stored there.
        a.title="我正在使用【研之家】复习考研，专业课找学长，免费名师课程，高强度集训营，棒棒哒！ 我的邀请码是"+inviteCode;
        helper.share(a);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode=(MSCMode)getSerializableArg(PublicActivity.class);
        setContentView(mode.type);
        applyTitleText(mode.title);
        // R.layout values are compile-time constants in the app module, which lets them serve as
        // case labels.
        switch (  mode.type){
            case R.layout.userset_setxueli:
                primaryText =(TextView)findViewById(R.id.id_setxueli_yuanxiao);
                secondaryText =(TextView)findViewById(R.id.id_setxueli_zhuanye);
                degreeSpinner=(Spinner)findViewById(R.id.id_setxueli_xueli);
                // The two entries have titles only; onClick_setxueli_ok reads the chosen title.
                MSCMode[] modes=new MSCMode[2];
                modes[0]=new MSCMode(); modes[0].title="专科";
                modes[1]=new MSCMode(); modes[1].title="本科";
                ModeSpinnerAdapter adapter=new ModeSpinnerAdapter(activity,modes);
                degreeSpinner.setAdapter(adapter);
                break;
            case R.layout.user_yaoqing:
                primaryText =(TextView)findViewById(R.id.id_useryaoqing_renshu);
                secondaryText =(TextView)findViewById(R.id.id_useryaoqing_yaoqingma);
                ApiRequest a=new ApiRequest("user","getInvite");
                a.submit(new InviteInfoCallback(this));
                break;
            case R.layout.jiaoxuepinglun:
                new EvaluationLoader(activity).loadEvaluations(mode);
                break;
            case R.layout.jiangshirenzheng:
                new CertificationLoader(activity).loadCertifications(mode);
                break;
        }

    }
}
