/* Stand-in for libgame, the cocos2d-x engine's native library that Solitaire loads: empty. */
