/*
 * Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK), which no registry here
 * serves. Only the member this library calls is present. There is no SDK to start: sharing goes
 * through Android's own share sheet (see cn.sharesdk.onekeyshare.OnekeyShare in stubs/).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to initialise: the stand-in needs no app key and no platform setup. */
	public static void initSDK(Context context) {
	}
}
