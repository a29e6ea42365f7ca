/*
 * Stand-in for the platform's kd.bos.dataentity.utils.StringUtils: joins each element's toString.
 */
package kd.bos.dataentity.utils;

import java.util.StringJoiner;

/**
 * 字符串工具
 */
public class StringUtils {

    public static String join(Object[] values, String separator) {
        StringJoiner joiner = new StringJoiner(separator);
        for (Object value : values) {
            joiner.add(String.valueOf(value));
        }
        return joiner.toString();
    }
}
