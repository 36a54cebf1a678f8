// Stand-in for cocos2d-x's PSNetwork helper.
package org.cocos2dx.utils;

import android.content.Context;

public class PSNetwork {
    public static void init(Context context) {
    }
}
