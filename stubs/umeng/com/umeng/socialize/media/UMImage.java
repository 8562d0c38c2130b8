// Stand-in for Umeng social's UMImage: the image shared with the text.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	private final Bitmap bitmap;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
