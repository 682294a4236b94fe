package com.selnotro.atwork.manager.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.share.ExternalShareType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The factory's WeChat moments share hands the article, as a web page, to the WeChat API; the
 * API here keeps what it is sent and refuses it, and the user is told the share failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExternalShareFactoryTest.RefusingWXAPIFactory.class, instrumentedPackages = "com.tencent.mm.sdk.openapi")
public class ExternalShareFactoryTest {

    @Test
    public void weChatMomentsShareSendsTheArticleToWeChat() {
        // The list is static, so requests from earlier tests in the same JVM are dropped first.
        RefusingWXAPIFactory.sent.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleItem article = new ArticleItem();
        article.title = "Quarterly report";
        article.url = "www.example.com/report";

        ExternalShareType share = ExternalShareFactory.getInstance().create(activity, ExternalShareType.ShareType.WXTimeLine);
        share.shareMessage(article);
        // Lets any toast or other work posted by the share run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, RefusingWXAPIFactory.sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) RefusingWXAPIFactory.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("Quarterly report", req.message.title);
        assertTrue(req.message.mediaObject instanceof WXWebpageObject);
        assertEquals("http://www.example.com/report", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(activity.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }

    /** A WeChat API that accepts the app, keeps each request and sends none. */
    @Implements(WXAPIFactory.class)
    public static class RefusingWXAPIFactory {
        /**
         * Static because the shadowed factory method is static; every IWXAPI it creates adds to
         * this one list.
         */
        static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            return new IWXAPI() {
                @Override
                public boolean registerApp(String id) {
                    // Accepting registration lets the share go on to sendReq.
                    return true;
                }

                @Override
                public boolean sendReq(BaseReq req) {
                    sent.add(req);
                    // The request is kept for the test, and false reports the send as failed,
                    // which leads to the share_fail toast.
                    return false;
                }

                @Override
                public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                    return false;
                }
            };
        }
    }
}
