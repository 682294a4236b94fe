/*
 * Starts a CAS request by first fetching a ticket from the backend, signed with an MD5 of appkey,
 * a timestamp and secretkey. The ticket's bus lines go into the QR parameters set on SdkApi before
 * its certificate name, number and mobile are handed to SdkApi.CASReq. When the ticket carries no
 * QR bid, the certificate check returns 0 and a local card bid exists, that bid is sent back
 * through bindBid without messages. On a network failure the CAS request still runs, with empty
 * identity fields, if the certificate check returns 0.
 */
package com.jalvevia.nlpcassdk;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.QrcodeParams;
import com.jalvevia.cassdk.sdk.SdkApi;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.nlpcassdk.bind.BindBidListener;
import com.jalvevia.nlpcassdk.util.CommonUtils;
import com.jalvevia.nlpcassdk.bean.NLPBaseRespond;
import com.jalvevia.nlpcassdk.bean.TicketRespond;
import com.jalvevia.nlpcassdk.http.NLPInterfaceCallback;
import com.jalvevia.nlpcassdk.http.NlpHttpUtils;
import com.jalvevia.okhttp3.Call;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class NewLandCASApi {

    /**
     * The activity a bid is bound from, once the card is downloaded.
     */
    public static class BindContext {
        public final Activity context;

        public BindContext(Activity context) {
            this.context = context;
        }
    }


    /**
     * 获取票据后以返回的证件信息发起CAS请求
     * @param type              业务类型Type
     */
    public static void CASReq(final Activity activity, final int type, final String name, final String certificate, final String bizPrefix, final String bizSuffix)
    {
        Date date = new Date(System.currentTimeMillis());
        // The same 14-digit stamp is sent as the time parameter and hashed into apisign; bindBid
        // builds its stamp and signature the same way.
        String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        String apisign="";
        try
        {
            apisign=CommonUtils.md5(NewLandCASSetting.appkey+time+NewLandCASSetting.secretkey);
        }
        catch (Exception e)
        {

        }
        NlpHttpUtils.getTicket(NewLandCASSetting.appkey, time, apisign, certificate,new NLPInterfaceCallback(activity,new TypeToken<NLPBaseRespond<TicketRespond>>(){}.getType()) {
            @Override
            public void realResponse(Call call, Object response) {
                NLPBaseRespond<TicketRespond> resp = (NLPBaseRespond<TicketRespond>) response;
                TicketRespond data = resp.getResult();
                QrcodeParams qrcodeBean =new QrcodeParams();
                // Bus lines fall back to "0" when empty, so prefix "A" and suffix "B" with no bus
                // lines give "A,B,0".
                qrcodeBean.setBizData(bizPrefix + "," + bizSuffix + "," + (TextUtils.isEmpty(data.getBusLines()) ? "0" : data.getBusLines()));
                SdkApi.setQrcodeParams(qrcodeBean);
                // The listener receives the activity and the whole ticket, for binding the bid
                // once the card is downloaded.
                SdkApi.CASReq(activity,type,name,data.getCertificateName(),data.getCertificateNum(),data.getMobile(),new BindBidListener(new BindContext(activity),data));
                // All three nested conditions must hold; the bind then runs with showMessage
                // false, so neither its result nor its error is toasted.
                if(TextUtils.isEmpty(data.getQrBid()))
                    if(SdkApi.checkCert(activity)==0)
                        if(!TextUtils.isEmpty(CardInfo.localCardInfo().getBid()))//回传bid给后台服务器
                            bindBid(activity,data.getUserName(),CardInfo.localCardInfo().getBid(),false);

            }

            @Override
            public void errorResponse(Call call, String errorCode, String errorMsg) {
                // Base error handling runs first, then the server's error message is toasted.
                super.errorResponse(call, errorCode, errorMsg);
                CommonUtils.showToast(activity,errorMsg);
            }
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                int  i = SdkApi.checkCert(activity);
                LogUtil.d("init错误码2："+i);
                // Falls back to a CAS request with empty certificate name, number and mobile and
                // no bind listener.
                if(i==0)SdkApi.CASReq(activity,type,name,"","","",null);
            }

        });



    }

    /**
     * 回传bid给后台服务器
     */
    public static void bindBid(final Activity activity,String userName,String bid,final boolean showMessage)
    {
        Date date = new Date(System.currentTimeMillis());
        String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        String apisign="";
        try
        {
            apisign=CommonUtils.md5(NewLandCASSetting.appkey+time+NewLandCASSetting.secretkey);
        }
        catch (Exception e)
        {

        }
        NlpHttpUtils.bindBid(NewLandCASSetting.appkey, time, apisign, userName,bid,new NLPInterfaceCallback(activity, new TypeToken<NLPBaseRespond<Boolean>>() {}.getType()) {
            @Override
            public void errorResponse(Call call, String errorCode, String errorMsg) {
                // Base error handling is skipped entirely when showMessage is false.
                if(showMessage) super.errorResponse(call, errorCode, errorMsg);
            }
            @Override
            public void realResponse(Call call, Object response) {
                NLPBaseRespond res = (NLPBaseRespond) response;
                // The success log is written whether or not the message is shown.
                if(showMessage)CommonUtils.showToast(activity, res.getMessage());
                LogUtil.d("CAS包后端接口绑定成功");
            }
        });
    }

}
