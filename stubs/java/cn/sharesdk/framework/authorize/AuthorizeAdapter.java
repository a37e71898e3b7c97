/*
 * Stand-in for ShareSDK's authorization-page adapter (cn.sharesdk.framework.authorize
 * .AuthorizeAdapter), which no registry here serves. There is no authorization page: the adapter
 * only keeps what a subclass asked for, readable back.
 */
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

	private boolean shareSDKLogoHidden;
	private boolean popUpAnimationDisabled;

	/** Asks for the page's bottom ShareSDK logo to be hidden. */
	public void hideShareSDKLogo() {
		shareSDKLogoHidden = true;
	}

	/** Asks for the page to open without its pop-up animation. */
	public void disablePopUpAnimation() {
		popUpAnimationDisabled = true;
	}

	public boolean isShareSDKLogoHidden() {
		return shareSDKLogoHidden;
	}

	public boolean isPopUpAnimationDisabled() {
		return popUpAnimationDisabled;
	}
}
