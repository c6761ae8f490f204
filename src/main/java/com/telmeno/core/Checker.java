package com.telmeno.core;

public interface Checker<T> {

    boolean check(T t);
}
