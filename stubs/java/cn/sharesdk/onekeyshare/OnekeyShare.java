/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare), which no
 * registry here serves. show() hands what was set to Android's own share sheet (an ACTION_SEND
 * chooser) instead of ShareSDK's platform panel: the title as subject, the text and links as
 * text, and the image file, or a picture of the view, as the stream.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String imageUrl;
	private String url;
	private View viewToShare;

	/** The share sheet has no single sign-on to turn off. */
	public void disableSSOWhenAuthorize() {
	}

	/** The share sheet has no edit page to skip: every share is silent. */
	public void setSilent(boolean silent) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setViewToShare(View viewToShare) {
		this.viewToShare = viewToShare;
	}

	/** The share sheet lists the installed apps only; it takes no custom platform button. */
	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
	}

	/** Opens the share sheet with what was set. */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		StringBuilder body = new StringBuilder();
		for (String part : new String[] { text, url, titleUrl, imageUrl }) {
			if (part != null && body.indexOf(part) < 0) {
				body.append(body.length() == 0 ? "" : "\n").append(part);
			}
		}
		if (body.length() > 0) {
			send.putExtra(Intent.EXTRA_TEXT, body.toString());
		}
		String stream = imagePath != null ? imagePath : viewToShare != null ? drawView(context) : null;
		if (stream != null) {
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(stream)));
		}
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	/** Draws the view into a PNG in the cache folder and returns its path. */
	private String drawView(Context context) {
		Bitmap bitmap = Bitmap.createBitmap(viewToShare.getWidth(), viewToShare.getHeight(), Bitmap.Config.ARGB_8888);
		viewToShare.draw(new Canvas(bitmap));
		File file = new File(context.getCacheDir(), "sharedview.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getPath();
	}
}
