package com.telmeno.core;

/**
 * 简单的布尔标记实体类
 **/
public class VolatileFlag {
    public volatile boolean flag;
}
