/*
 * One Glide request with a circle crop and the same resource for placeholder and error. Glide
 * binds the load to the context's lifecycle and replaces any earlier load on that ImageView.
 */
package com.meldemex.shaonao.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {
	/**
	 * Loads the image round; the placeholder shows while loading and when there is no image.
	 */
	public static void setCircleImage(Context context, ImageView imageView, String url, int placeholder) {
		Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
				.placeholder(placeholder).error(placeholder)).into(imageView);
	}
}
