// Stand-in for cocos2d-x's Cocos2dxGLSurfaceView: no GL thread runs, so events run on the UI thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public void queueEvent(Runnable event) {
        // Events run on the main looper, not on a GL thread as in GLSurfaceView.
        new Handler(Looper.getMainLooper()).post(event);
    }
}
