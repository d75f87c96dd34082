/*
 * Collects framework-wide constants: request state codes, resource URL prefixes, and server
 * addresses read from the raw app_config properties resource. The static block runs on first use
 * of the class and calls Gloria.getContext(), so Gloria.init must have run before any field here
 * is touched.
 */
package com.framework.gloria;

import com.framework.gloria.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 框架常量
 *
 *
 */
public class GloriaContent {
    // 请求状态为初始态
    public static final int STATE_NULL = -1;
    // 请求状态为成功态
    public static final int STATE_SUCCESS = 0;
    // 请求状态为失败态
    public static final int STATE_FAILED = 1;
    // 请求状态为取消态
    public static final int STATE_CANCEL = -2;
    // 请求状态为进行态
    public static final int STATE_DOING = -3;
    // 请求状态为准备态
    public static final int STATE_READY = -4;
    // 请求状态为完成态
    public static final int STATE_COMPLATE = -10;

    // 默认的XML命名空间
    public static final String DEF_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static final String RES_HTTP = "http://";
    public static final String RES_ASSETS = "assets://";
    public static final String RES_DRAWABLE = "drawable://";

    public static String URL_BASE;
    public static final String URL_IMAGE_BASE;
    public static final String URL_RES_BASE;
    public static final String DATA_PATH;

    static {
        Properties props = new Properties();
        // An IOException while loading leaves props empty, so the three URL fields below become
        // null and class initialization still succeeds.
        InputStream inStream = Gloria.getContext().getResources().openRawResource(R.raw.app_config);
        try {
            props.load(inStream);
        } catch (IOException e) {
        } finally {
            StreamUtil.close(inStream);
        }
        URL_BASE = props.getProperty("server");
        URL_IMAGE_BASE = props.getProperty("img_server");
        URL_RES_BASE = props.getProperty("res_server");
        // getFilesDir() returns a File, so the concatenation uses its path, giving <files
        // dir>/DATA/.
        DATA_PATH = Gloria.getContext().getFilesDir() + "/DATA/";
    }
}
