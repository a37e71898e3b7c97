/*
 * Opens the ShareSDK one-key share panel for a view, a local image file, or a titled link. Each
 * public method initializes the SDK, disables SSO authorization, sets its content, enables silent
 * mode and then shows the panel. The private helper adds a "more" entry that hands an image file
 * to the system share chooser.
 */
package com.selvirex.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selvirex.R;

public class ShareUtil {

  public static void shareView(Context context, View view) {
    // 初始化ShareSDK
    ShareSDK.initSDK(context);

    OnekeyShare oks = new OnekeyShare();
    // 禁用SSO授权.
    oks.disableSSOWhenAuthorize();

    // 分享一个view出去.
    oks.setViewToShare(view);
    oks.setSilent(true);

    oks.show(context);
  }

  public static void shareImageFile(Context context, String filePath) {
    // Only this method checks the network; when offline it shows a toast and returns before
    // touching the SDK.
    if (!PhoneUtil.isNetworkAvailable(context)) {
      Toast.makeText(context, context.getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
      return;
    }

    // 初始化ShareSDK
    ShareSDK.initSDK(context);

    OnekeyShare oks = new OnekeyShare();
    // 禁用SSO授权.
    oks.disableSSOWhenAuthorize();

    // 分享一个图片文件.
    oks.setImagePath(filePath);
    oks.setSilent(true);

    oks.show(context);
  }

  public static void shareBook(Context context, String title, String text, String imgUrl, String url) {
    // 初始化ShareSDK
    ShareSDK.initSDK(context);

    OnekeyShare oks = new OnekeyShare();
    // 禁用SSO授权.
    oks.disableSSOWhenAuthorize();

    oks.setTitle(title);
    oks.setText(text);
    oks.setImageUrl(imgUrl);
    oks.setUrl(url);
    // The title link and the content link both use the same url.
    oks.setTitleUrl(url);
    oks.setSilent(true);

    oks.show(context);
  }

  private static void addCustomerShare(final Context context, OnekeyShare oks, final String filePath) {
    // The custom entry reuses the QQ logo drawable as its icon.
    Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ssdk_oks_classic_qq);
    String label = "更多";
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
        shareIntent.setType("image/jpeg");
        // Required when the context is not an Activity, since starting an activity from another
        // context needs a new task.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "分享"));
      }
    };
    oks.setCustomerLogo(enableLogo, label, listener);
  }

}
