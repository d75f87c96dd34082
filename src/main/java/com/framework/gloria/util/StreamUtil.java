/*
 * Closes a Closeable while ignoring null and IOException; runtime exceptions from close still
 * reach the caller.
 */
package com.framework.gloria.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具类
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * 关闭流，null 与关闭时的异常都忽略
     */
    public static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }
}
