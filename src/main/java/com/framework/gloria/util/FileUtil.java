/*
 * File helpers at the byte level: whole-file reads, parent-directory creation, and writes that
 * overwrite or append. Read failures come back as null and write failures as BaseException.
 */
package com.framework.gloria.util;

import com.framework.gloria.exception.BaseException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 读取文件内容，文件不存在或读取失败返回 null
     */
    public static byte[] getFileContent(String filePath) {
        File file = new File(filePath);
        // Missing paths and directories both return null here.
        if (!file.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            byte[] data = new byte[(int) file.length()];
            in = new DataInputStream(new FileInputStream(file));
            // Fills the whole array, or throws an IOException if the file ends early; either way
            // the caller sees data or null.
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on success and failure; in is still null when the open itself failed.
            StreamUtil.close(in);
        }
    }

    /**
     * 创建文件所在的目录
     *
     * @param filePath 文件路径
     */
    public static void makeDir(String filePath) {
        // A bare file name has no parent, so nothing is created.
        File dir = new File(filePath).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 保存字节到文件
     *
     * @param cover true 覆盖原文件，false 追加到文件末尾
     */
    public static void saveToFileByBytes(String filePath, byte[] data, boolean cover) throws BaseException {
        FileOutputStream out = null;
        try {
            // cover true opens with append false, replacing the file; cover false appends.
            out = new FileOutputStream(filePath, !cover);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            // Open, write and flush failures all become one BaseException naming the path.
            throw new BaseException(e, "文件保存失败:" + filePath);
        } finally {
            StreamUtil.close(out);
        }
    }

    /**
     * 保存字符串到文件(覆盖，平台默认编码)
     */
    public static void saveToFileByString(String filePath, String data) throws BaseException {
        saveToFileByBytes(filePath, data.getBytes(), true);
    }
}
