/*
 * Copies objects through Java serialization and reads an object's instance fields, including
 * inherited ones, into a name-to-value map. Both methods catch every exception and return null
 * instead, so callers must check for null.
 */
package com.framework.gloria.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对象工具类
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * 通过序列化深拷贝 List，元素须可序列化；失败返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        // Writes the whole list to an in-memory byte array and reads it back as new objects. A
        // non-serializable element makes writeObject throw, so the method returns null. A null src
        // comes back as null.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();
            return (List<T>) new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray())).readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 对象属性转为 Map，键为属性名(不含 static、transient 属性)；失败返回 null
     *
     * @param bean       对象
     * @param ignoreNull 为 true 时不带值为 null 的属性
     */
    public static Map<String, Object> toMap(Object bean, boolean ignoreNull) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // Walks from the runtime class up to Object, leaving Object out. A null bean fails at
            // getClass and the catch returns null. Subclass fields are visited first, so a
            // superclass field with the same name is put later and replaces that entry.
            for (Class<?> cls = bean.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    // With ignoreNull false, null values are kept as keys mapped to null.
                    if (value != null || !ignoreNull) {
                        map.put(field.getName(), value);
                    }
                }
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
