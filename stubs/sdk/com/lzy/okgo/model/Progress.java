/*
 * Stand-in for OkGo's com.lzy.okgo.model.Progress (library not served here): the state of a download,
 * fraction from 0 to 1 (0 while the size is unknown).
 */
package com.lzy.okgo.model;

public class Progress {

    public float fraction;
}
