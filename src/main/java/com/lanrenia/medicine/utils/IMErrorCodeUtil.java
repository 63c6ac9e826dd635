/*
 * Turns an integer error code into a fixed Chinese message and shows it as a toast together with
 * the raw code. A single switch picks the text, and every unlisted code gets a generic
 * network-retry message. The toast call itself is wrapped in a lambda handed to
 * ThreadUtils.runOnUiThread. No state is kept between calls, so each call stands alone.
 */
package com.lanrenia.medicine.utils;

import com.lanrenia.common.GlobalApplication;
import com.lanrenia.common.utils.ThreadUtils;

/**
 * Holds no fields and only a static method, so it is used without creating an instance.
 */
public class IMErrorCodeUtil {

    /**
     * Returns nothing; the only effect is the toast, whose text is chosen from errorCode and then
     * suffixed with the code itself.
     */
    public static void dealErrorCode(int errorCode) {
        // The empty start value never reaches the toast, because every case and the default branch
        // assign msg before break.
        String msg = "";
        // Case order carries no meaning since each case ends in break; adding a label that already
        // exists, such as a second 803, would not compile, so check the list before adding a code.
        switch (errorCode) {
            case 508:
                msg = "消息撤回时间超限";
                break;
            case 422:
                msg = "账号被禁用";
                break;
            case 423:
                msg = "帐号被禁言";
                break;
            case 10435:
                msg = "登陆密码或帐号不对";
                break;
            case 10436:
                msg = "app不存在";
                break;
            case 10438:
                msg = "手机号已注册";
                break;
            case 10434:
                msg = "企业不存在";
                break;
            case 10431:
                msg = "输入email不是邮箱";
                break;
            case 10432:
                msg = "输入mobile不是手机号码";
                break;
            case 10433:
                msg = "注册输入的两次密码不相同";
                break;
            case 10441:
                msg = "app名字已经存在";
                break;
            case 10437:
                msg = "email已注册";
                break;
            case 11001:
                msg = "通话不可达，对方离线状态";
                break;
            case 10407:
                msg = "已经在房间内";
                break;
            case 10408:
                msg = "邀请不存在或已过期";
                break;
            case 10409:
                msg = "邀请已经拒绝";
                break;
            case 10410:
                msg = "邀请已经接受了";
                break;
            case 10406:
                msg = "不在房间内";
                break;
            case 10404:
                msg = "房间不存在";
                break;
            case 10405:
                msg = "房间已存在";
                break;
            case 500:
                msg = "服务器内部错误";
                break;
            case 413:
                msg = "验证失败(短信服务)";
                break;
            case 414:
                msg = "参数错误";
                break;
            case 415:
                msg = "客户端网络问题";
                break;
            case 416:
                msg = "频率控制";
                break;
            case 417:
                msg = "重复操作";
                break;
            case 418:
                msg = "通道不可用(短信服务)";
                break;
            case 419:
                msg = "数量超过上限";
                break;
            case 10420:
                msg = "已经在房间内（自己的其他端）";
                break;
            case 503:
                msg = "服务器繁忙";
                break;
            case 404:
                msg = "对象不存在";
                break;
            case 405:
                msg = "参数长度过长";
                break;
            case 406:
                msg = "对象只读";
                break;
            case 408:
                msg = "客户端请求超时";
                break;
            case 431:
                msg = "HTTP重复请求";
                break;
            case 403:
                msg = "非法操作或没有权限";
                break;
            case 201:
                msg = "客户端版本不对，需升级sdk";
                break;
            case 9102:
                msg = "通道失效";
                break;
            case 302:
                msg = "用户名或密码错误";
                break;
            case 801:
                msg = "群人数达到上限";
                break;
            case 802:
                msg = "没有权限";
                break;
            case 803:
                msg = "群不存在";
                break;
            case 804:
                msg = "用户不在群";
                break;
            case 805:
                msg = "群类型不匹配";
                break;
            case 806:
                msg = "创建群数量达到限制";
                break;
            case 807:
                msg = "群成员状态错误";
                break;
            case 808:
                msg = "申请成功";
                break;
            case 809:
                msg = "已经在群内";
                break;
            case 810:
                msg = "邀请成功";
                break;
            case 811:
                msg = "@账号数量超过限制";
                break;
            case 812:
                msg = "群禁言，普通成员不能发送消息";
                break;
            case 813:
                msg = "群拉人部分成功";
                break;
            case 814:
                msg = "禁止使用群组已读服务";
                break;
            case 815:
                msg = "群管理员人数超过上限";
                break;
            case 998:
                msg = "解包错误";
                break;
            case 999:
                msg = "打包错误";
                break;
            case 9103:
                msg = "已经在他端对这个呼叫响应过了";
                break;
            case 10201:
                msg = "对方云信不在线";
                break;
            case 10202:
                msg = "对方云信不在线，且推送也不可达";
                break;
            case 10417:
                msg = "uid冲突";
                break;
            case 10419:
                msg = "房间人数超限";
                break;
            case 301:
                msg = "被封禁";
                break;
            case 509:
                msg = "无效协议";
                break;
            case 315:
                msg = "IP限制";
                break;
            case 514:
                msg = "服务不可用";
                break;
            case 13001:
                msg = "IM主连接状态异常";
                break;
            case 13002:
                msg = "聊天室状态异常";
                break;
            case 13003:
                msg = "账号在黑名单中,不允许进入聊天室";
                break;
            case 13004:
                msg = "在禁言列表中,不允许发言";
                break;
            case 13005:
                msg = "用户的聊天室昵称、头像或成员扩展字段被反垃圾";
                break;
            // Any code without its own case, including 0, negatives or an unlisted code such as
            // 12345, lands here and still shows the code after this generic text.
            default:
                msg = "网络连接异常，请重试";
                break;
        }
        // msg is assigned more than once above, so it is not effectively final and cannot be
        // captured by the lambda; this copy is assigned once and can be.
        String finalMsg = msg;
        // The toast is built inside a lambda passed to ThreadUtils.runOnUiThread instead of being
        // shown inline, so its timing follows that helper.
        ThreadUtils.runOnUiThread(() -> {
            // For errorCode 803 the text becomes "群不存在 IMErrorCode :803"; the context comes from
            // GlobalApplication.getContext() rather than from any caller.
            ToastUtils.showToast(GlobalApplication.getContext(), finalMsg + " IMErrorCode :" + errorCode, false);
        });
    }
}
