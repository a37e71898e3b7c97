/*
 * When created, hides the ShareSDK logo at the bottom of the authorization page and turns off its
 * pop-up animation.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

/** 一键分享 授权页面回调类 */
public class MyAdapter extends AuthorizeAdapter {

    public void onCreate() {
        // 授权页面隐藏底部的ShareSDK标语
        hideShareSDKLogo();
        // 授权页面关闭弹出界面动画
        disablePopUpAnimation();
    }

}
