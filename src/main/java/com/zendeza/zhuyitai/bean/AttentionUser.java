/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.zendeza.zhuyitai.bean;

public class AttentionUser {
}
