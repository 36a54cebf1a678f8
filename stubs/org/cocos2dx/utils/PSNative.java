// Stand-in for cocos2d-x's PSNative helper.
package org.cocos2dx.utils;

import android.content.Context;

public class PSNative {
    public static void init(Context context) {
    }
}
