/*
 * Stand-in for the platform's kd.bos.util.StringUtils: only the check that this library calls.
 */
package kd.bos.util;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
