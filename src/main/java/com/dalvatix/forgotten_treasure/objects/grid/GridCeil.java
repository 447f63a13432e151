/*
 * One grid cell holding the grid objects that sit on it, such as a gem and barriers, sized to the
 * level's gem size. Most queries scan the list in order and return the first object that passes a
 * test, so list order decides which object wins. Adding an object keeps the list ordered by layer
 * id and swaps the parent's children to match, which requires a parent. Grid events are passed on
 * to every contained object, except a gem collected inside the cell, which goes only to the top
 * non-gem layer.
 */
package com.dalvatix.forgotten_treasure.objects.grid;

import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;

import java.util.ArrayList;

public class GridCeil extends GridObject
{
	private ArrayList<GridObject> _GridObjects;
	
	public GridCeil()
	{
		_GridObjects = new ArrayList<GridObject>();
		
		SetSize(LevelSettings.Get().GemSize, LevelSettings.Get().GemSize);
	}
		
	public void AddGridObject(GridObject object)
	{
		// Duplicates are ignored, and sorting runs only when the cell holds at least two objects.
		if (!_GridObjects.contains(object))
		{
			_GridObjects.add(object);
			
			if (_GridObjects.size() > 1)
				SortGridObjects();
		}
	}
	
	public void RemoveGridObject(GridObject object){
		if (_GridObjects.contains(object)){
			_GridObjects.remove(object);
		}
	}
	
	public Gem GetGem(){
		for (int i=0; i < _GridObjects.size(); i++){
			if (_GridObjects.get(i).IsGem()) return (Gem)_GridObjects.get(i);
		}
			
		return null;
	}

	public boolean ContainsGem(){

		return GetGem() != null;
	}
	
	public boolean ContainsObjectToMove()
	{
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).CanBeMoved()) return true;
        }
		
		return false;
	}
	
	public GridObject GetObjectCanBeMoved()
	{
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).CanBeMoved()) return _GridObjects.get(i);
        }
	
		return null;
	}
	
	public boolean ContainsCollideObject()
	{
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).CanCollide()) return true;
        }
		
		return false;
	}
	
	public boolean ContainsObjectCanFall(){
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).CanFall()) return true;
        }
		
		return false;
	}
	
	public GridObject GetObjectCanFall(){
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).CanFall()) return _GridObjects.get(i);
        }
		
		return null;
	}
	
	public int GetBarriersNum()
	{
		int num = 0;
		
        for (int i=0; i < _GridObjects.size(); i++){
            // Every non-gem object counts as a barrier.
            if (!_GridObjects.get(i).IsGem()) num++;
        }
		
		return num;
	}
	
	public boolean ContainsGridObjectType(int type){
		for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).GetGridObjectType() == type) return true;
        }
		
		return false;
	}

	@Override
	public boolean NeedToWait() {

		// The cell waits if it, or any object on it, is still busy.
		if (super.NeedToWait()) return true;

		for (int i=0; i < _GridObjects.size(); i++){
			if (_GridObjects.get(i).NeedToWait()) return true;
		}

		return false;
	}

	@Override
	public void OnGemCollectedInsideCeil(){
		int maxLayerID = -1;
		int targetID = -1;

		//find the non-gem object with the max layer ID on ceil to activate the event
		for (int i=0; i < _GridObjects.size(); i++){
			// The strict greater-than keeps the first object found among objects with equal layer
			// ids.
			if (!_GridObjects.get(i).IsGem() && _GridObjects.get(i).GetLayerId() > maxLayerID) {
				maxLayerID = _GridObjects.get(i).GetLayerId();
				targetID = i;
			}
		}

		if (targetID != -1) {
			_GridObjects.get(targetID).OnGemCollectedInsideCeil();

			// An object that starts disappearing on this event is removed from the cell at once.
			if (_GridObjects.get(targetID).IsDisappearing()) _GridObjects.remove(targetID);
		}
	}

	@Override
	public void OnMatchesCollected(){
		for (int i=0; i < _GridObjects.size(); i++){
			_GridObjects.get(i).OnMatchesCollected();
		}
	}
	
	public boolean ContainsObjectsToDelete()
	{
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).IsToDelete()) return true;
        }
		
		return false;
	}
	
	public boolean ContainsObjectDisappearingOnFall()
	{
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).IsDisappearOnFall()) return true;
        }
		
		return false;
	}
	
	public GridObject GetObjectDisappearingOnFall(){
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).IsDisappearOnFall()) return _GridObjects.get(i);
        }
		
		return null;
	}
	
	public GridObject GetObjectToDelete(){
        for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).IsToDelete()) return _GridObjects.get(i);
        }
		
		return null;
	}
	
	private void SortGridObjects()
	{
		GridObject obj1;
		GridObject obj2;
		
		for (int i=0; i < _GridObjects.size() - 1; i++)
		{
			for (int j=i+1; j < _GridObjects.size(); j++)
			{
				// Swaps a pair only when the higher-layer object comes earlier both in this list
				// and in the parent's child order, e.g. layers [3, 1] become [1, 3], so the lower
				// layer comes first in both.
				if (_GridObjects.get(i).GetLayerId() > _GridObjects.get(j).GetLayerId() && GetParent().GetChildIndex(_GridObjects.get(i)) < GetParent().GetChildIndex(_GridObjects.get(j)))
				{
					obj1 = _GridObjects.get(i);
					obj2 = _GridObjects.get(j);
					
					_GridObjects.set(i, obj2);
					_GridObjects.set(j, obj1);
					
					
					// After the set calls, positions i and j hold the swapped objects, so swapping
					// the parent's children keeps both orders the same.
					GetParent().SwapChilds(_GridObjects.get(i), _GridObjects.get(j));
				}
			}
		}
	}
	
	@Override
	public boolean IsPreventsFall(){
		for (int i=0; i < _GridObjects.size(); i++){
            if (_GridObjects.get(i).IsPreventsFall()) return true;
        }
		
		return false;
	}

	@Override
	public boolean IsAllowToControl() {

		for (int i=0; i < _GridObjects.size(); i++){
			// Control is allowed only when no object on the cell forbids it, so an empty cell
			// allows it.
			if (!_GridObjects.get(i).IsAllowToControl()) return false;
		}

		return true;
	}

	@Override
	public void OnGemCollectedNearCeil() {
		for (int i=0; i < _GridObjects.size(); i++){
			_GridObjects.get(i).OnGemCollectedNearCeil();
		}
	}

	public boolean ContainsMatchingGem(){
		// Only the first gem found is checked.
		return GetGem() != null && GetGem().CanBeMatched();
	}
}
