// Stand-in for the cocos2d-x engine's GL view: what is queued runs in order, one event at a
// time, on the looper that plays the GL thread here (the main looper).
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;
    private final Handler glThread = new Handler(Looper.getMainLooper());

    Cocos2dxGLSurfaceView() {
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public void queueEvent(Runnable runnable) {
        glThread.post(runnable);
    }
}
