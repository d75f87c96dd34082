/*
 * An ImageView that fetches its bitmap through the Volley ImageLoader from Gloria.INSTANCE. It
 * keeps the pending request in container, so each new URL cancels the earlier request.
 */
package com.framework.gloria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.framework.gloria.Gloria;
import com.framework.gloria.GloriaContent;
import com.framework.gloria.util.StringUtil;

/**
 * 网络图片视图，通过框架的图片加载器(Gloria.imageLoader)加载图片
 */
public class NetImageView extends ImageView {

    /**
     * The request from the last setImageUrl call, or null after an empty URL.
     */
    private ImageLoader.ImageContainer container;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置图片地址并加载；不带协议头的地址前加 GloriaContent.URL_IMAGE_BASE
     *
     * @param url 图片地址
     */
    public void setImageUrl(String url) {
        // 视图复用时取消上一次的加载，避免旧图片覆盖新图片
        if (container != null) {
            container.cancelRequest();
            container = null;
        }
        if (StringUtil.isEmpty(url)) {
            // An empty URL stops after cancelling, so the view keeps whatever image it already
            // shows.
            return;
        }
        // A relative path such as "/a.png" becomes URL_IMAGE_BASE + "/a.png"; any URL with a
        // scheme is used as is.
        if (!url.contains("://")) {
            url = GloriaContent.URL_IMAGE_BASE + url;
        }
        container = Gloria.INSTANCE.imageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley calls onResponse at once with a null bitmap when the image is not cached,
                // so only a real bitmap replaces the current one.
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // 加载失败时保留原图
            }
        });
    }
}
