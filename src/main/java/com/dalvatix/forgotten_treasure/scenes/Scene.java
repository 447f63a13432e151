/*
 * Base screen: a display object sized to its parent, with an optional database-connection hook.
 */
package com.dalvatix.forgotten_treasure.scenes;

import com.dalvatix.forgotten_treasure.objects.DisplayObject;

public abstract class Scene extends DisplayObject
{		
	public Scene() 
	{	
		super();
		SetSizeOfParent();
	}
	
	public void OnConnectedDB() {}
}
