/*
 * Integer scene IDs, such as SCENE_MENU passed to SceneManager.SetScene; each value is distinct,
 * with SCENE_NULL as zero.
 */
package com.dalvatix.forgotten_treasure.scenes;

public class SceneType
{
    public static final int SCENE_NULL = 0;
    public static final int SCENE_GAME = 1;
    public static final int SCENE_LEVEL_SELECT = 2;
    public static final int SCENE_MENU = 3;
    public static final int SCENE_GAME_ARCADE = 4;
    public static final int SCENE_MENU_ARCADE = 5;
    public static final int SCENE_GAME_RELAX = 6;
    public static final int SCENE_MENU_RELAX = 7;
}
