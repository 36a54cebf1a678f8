// Stand-in for cocos2d-x's Lua bridge: prints and keeps each call to a Lua function.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = new ArrayList<>();
    public static final Set<Integer> released = new HashSet<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("lua " + luaFunctionId + ": " + value);
        calls.add(luaFunctionId + ": " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        released.add(luaFunctionId);
        return 0;
    }
}
