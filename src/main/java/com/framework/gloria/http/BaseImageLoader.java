/*
 * Extends Volley's ImageLoader so a single call can load images from the network, the app's assets
 * or drawable resources, chosen by URL prefix. makeImageRequest reads assets and drawables into
 * bytes first and returns an ImageRequest whose localFile hook hands those bytes back. Http URLs
 * pass through unchanged. Results and errors go to ImageLoader's onGetImageSuccess and
 * onGetImageError under the given cache key.
 */
package com.framework.gloria.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.framework.gloria.GloriaContent;
import com.framework.gloria.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载器，在volley图片加载的基础上添加了读取本地drawable资源图片的功能；
 * 
 *
 */
public class BaseImageLoader extends ImageLoader {

	private Context mContext;
	private AssetManager mAssetManager;
	private Resources mResources;

	public BaseImageLoader(RequestQueue queue, ImageCache imageCache, Context ctx) {
		super(queue, imageCache);
		this.mContext = ctx;
		mAssetManager = mContext.getAssets();
		mResources = mContext.getResources();
	}

	@Override
	protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
			final String cacheKey) {
		String imageUrl = "";
		final byte[] data;
		if(requestUrl.startsWith(GloriaContent.RES_ASSETS)){
			imageUrl = requestUrl.substring(GloriaContent.RES_ASSETS.length());
			data = readAsset(imageUrl);
		}else if(requestUrl.startsWith(GloriaContent.RES_DRAWABLE)){
			imageUrl = requestUrl.substring(GloriaContent.RES_DRAWABLE.length());
			int drawableID = Integer.parseInt(imageUrl);
			Bitmap thumb = BitmapFactory.decodeResource(mResources, drawableID);
			
			// 将bitmap处理成byte数组，以供给BitmapLoader使用
			data = BitmapUtil.bitmapTobytes(thumb, true);
		}else if(requestUrl.startsWith(GloriaContent.RES_HTTP)){
			imageUrl = requestUrl;
			data = null;
		}else{
			data = null;
		}
		return new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap response) {
				onGetImageSuccess(cacheKey, response);
			}
		}, maxWidth, maxHeight, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onGetImageError(cacheKey, error);
			}
		}){
			@Override
			public NetworkResponse localFile() {
				// Bytes exist only for asset and drawable sources that were read successfully;
				// caching is turned off for those, and http requests or failed reads return null.
				if(data!=null){
					setShouldCache(false);
					return new NetworkResponse(data);
				}
				return null;
			}
		};
	}

	/**
	 * Returns the whole asset as bytes, or null if it cannot be opened or read.
	 */
	private byte[] readAsset(String path) {
		try {
			InputStream in = mAssetManager.open(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
