/*
 * Stand-in for the platform's serialization binder; the plain XML read here needs no bindings.
 */
package kd.bos.dataentity.serialization;

/**
 * 序列化绑定器
 */
public class DcBinder {
}
