// Stand-in for OkGo 3.x model.Progress, not served here: the state of a download.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;
}
