// Stand-in for PictureSelector (com.luck.picture.lib): selection modes (MULTIPLE lets the system picker return several).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
}
