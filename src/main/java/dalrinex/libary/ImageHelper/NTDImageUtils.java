/*
 * Thin forwarders to UrlImageViewHelper.setUrlDrawable, which fills an ImageView from a URL with
 * defaultDrawable as the placeholder; the second overload also passes a callback for when the
 * image is set.
 */
package dalrinex.libary.ImageHelper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public class NTDImageUtils {
	public static void showImageFromUrlWithImageView(ImageView imageView, String url, Drawable defaultDrawable) {
		UrlImageViewHelper.setUrlDrawable(imageView, url, defaultDrawable);
	}

	public static void showImageFromUrlWithImageView(ImageView imageView, String url, Drawable defaultDrawable,
			UrlImageViewCallback callback) {
		UrlImageViewHelper.setUrlDrawable(imageView, url, defaultDrawable, callback);
	}
}
