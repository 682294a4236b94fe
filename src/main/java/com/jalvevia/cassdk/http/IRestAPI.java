package com.jalvevia.cassdk.http;

import com.jalvevia.cassdk.model.BeginScanRequest;
import com.jalvevia.cassdk.model.BeginScanResponse;
import com.jalvevia.cassdk.model.BindCardRequest;
import com.jalvevia.cassdk.model.BindCardResponse;
import com.jalvevia.cassdk.model.BindPersonInfoByBidRequest;
import com.jalvevia.cassdk.model.BizAuthResultRequest;
import com.jalvevia.cassdk.model.BizQrcodeSubmitResponse;
import com.jalvevia.cassdk.model.BizRequest;
import com.jalvevia.cassdk.model.CancelScanRequest;
import com.jalvevia.cassdk.model.CasConfigRequest;
import com.jalvevia.cassdk.model.CasConfigResponse;
import com.jalvevia.cassdk.model.CreateQrCodeRequest;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;
import com.jalvevia.cassdk.model.CtidRequest;
import com.jalvevia.cassdk.model.CtidResponse;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.HealthRequest;
import com.jalvevia.cassdk.model.HealthResponse;
import com.jalvevia.cassdk.model.IdentityApplyRequest;
import com.jalvevia.cassdk.model.IdentityApplyResponse;
import com.jalvevia.cassdk.model.PhoneCodeCheckRequest;
import com.jalvevia.cassdk.model.PhoneCodeRequest;
import com.jalvevia.cassdk.model.PhoneRequest;
import com.jalvevia.cassdk.model.PollingScanRequest;
import com.jalvevia.cassdk.model.PollingScanResponse;
import com.jalvevia.cassdk.model.PostAuthResultRequest;
import com.jalvevia.cassdk.model.QrCodeRequst;
import com.jalvevia.cassdk.model.QrCodeResponse;
import com.jalvevia.cassdk.model.QrcodeApplyRequest;
import com.jalvevia.cassdk.model.QrcodeApplyResponse;
import com.jalvevia.cassdk.model.QueryAllListRequest;
import com.jalvevia.cassdk.model.QueryAllListResponse;
import com.jalvevia.cassdk.model.QueryCardInfoRequest;
import com.jalvevia.cassdk.model.QueryCardInfoResponse;
import com.jalvevia.cassdk.model.QueryPersonInfoByBidRequest;
import com.jalvevia.cassdk.model.QueryPersonInfoByBidResponse;
import com.jalvevia.cassdk.model.SelectCardRequest;
import com.jalvevia.cassdk.model.SelectCardResponse;
import com.jalvevia.cassdk.model.SignRequest;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.model.TrajectoryRequest;
import com.jalvevia.cassdk.model.TrajectoryResponse;
import com.jalvevia.okhttp3.Callback;

/**
 * 开放API接口协议
 */
public interface IRestAPI {

    /**
     * 发送短信验证码
     * @return Empty
     */
    Empty sendCheckCode(PhoneCodeRequest request, Callback callback);

    /**
     * 校验短信验证码
     * @return Empty
     */
    Empty checkPhoneCode(PhoneCodeCheckRequest request, Callback callback);

    /**
     * 身份申请
     * @return IdentityApplyResponse
     */
    IdentityApplyResponse identityApply(IdentityApplyRequest request, Callback callback);

    /**
     * 创建二维码
     * @return CreateQrCodeResponse
     */
    CreateQrCodeResponse createQrCode(CreateQrCodeRequest request, Callback callback);

    /**
     * 二维码申请
     * @return QrcodeApplyResponse
     */
    QrcodeApplyResponse qrcodeApply(QrcodeApplyRequest request, Callback callback);

    /**
     * 下载CTID
     * @return CtidResponse
     */
    CtidResponse downloadCtid(CtidRequest request, Callback callback);

    /**
     * 获取客户端配置信息
     * @return CasConfigResponse
     */
    CasConfigResponse getClientConfig(CasConfigRequest request, Callback callback);

    /**
     * 解绑卡片
     * @return BindCardResponse
     */
    BindCardResponse unBindCard(BindCardRequest request, Callback callback);

    /**
     * 系统健康检查接口
     * @return HealthResponse
     */
    HealthResponse getHealthMsg(HealthRequest request, Callback callback);

    /**
     * 取消扫码
     * @return Empty
     */
    Empty cancelScan(CancelScanRequest request, Callback callback);

    /**
     * 轮询扫码结果
     * @return PollingScanResponse
     */
    PollingScanResponse pollingScan(PollingScanRequest request, Callback callback);

    /**
     * 校验CTID
     * @return SignResponse
     */
    SignResponse validateCtid(SignRequest request, Callback callback);

    /**
     * 查询卡片信息
     * @return QueryCardInfoResponse
     */
    QueryCardInfoResponse queryCardInfo(QueryCardInfoRequest request, Callback callback);

    /**
     * 校验业务二维码
     * @return BizQrcodeSubmitResponse
     */
    BizQrcodeSubmitResponse vaildBizQrcode(BizRequest request, Callback callback);

    /**
     * 上传业务二维码认证结果
     * @return Empty
     */
    Empty postBizQrcodeUpload(BizAuthResultRequest request, Callback callback);

    /**
     * 选择卡片
     * @return SelectCardResponse
     */
    SelectCardResponse selectCard(SelectCardRequest request, Callback callback);

    /**
     * 开始扫描
     * @return BeginScanResponse
     */
    BeginScanResponse beginScan(BeginScanRequest request, Callback callback);

    /**
     * 校验二维码
     * @return QrCodeResponse
     */
    QrCodeResponse vaildPostQrcode(QrCodeRequst request, Callback callback);

    /**
     * 上传认证结果
     * @return Empty
     */
    Empty postQrcodeUpload(PostAuthResultRequest request, Callback callback);

    /**
     * 绑定卡片
     * @return BindCardResponse
     */
    BindCardResponse bindCard(BindCardRequest request, Callback callback);

    /**
     * 查询轨迹
     * @return TrajectoryResponse
     */
    TrajectoryResponse getTrajectory(TrajectoryRequest request, Callback callback);

    /**
     * 获取下载CTID的验证码
     * @return Empty
     */
    Empty getDownloadCtidPhoneCode(PhoneRequest request, Callback callback);

    /**
     * 校验下载CTID的验证码
     * @return CtidResponse
     */
    CtidResponse verifyDownloadCtidPhoneCode(PhoneRequest request, Callback callback);

    /**
     * 通过Bid绑定人员信息
     * @return Empty
     */
    Empty bindPersonInfoByBid(BindPersonInfoByBidRequest request, Callback callback);

    /**
     * 通过Bid查询人员信息
     * @return QueryPersonInfoByBidResponse
     */
    QueryPersonInfoByBidResponse queryPersonInfoByBid(QueryPersonInfoByBidRequest request, Callback callback);

    /**
     * 查询人员信息
     * @return QueryAllListResponse
     */
    QueryAllListResponse getPersonInfo(QueryAllListRequest request, Callback callback);
}
