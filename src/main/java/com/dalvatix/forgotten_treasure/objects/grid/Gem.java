/*
 * A grid gem whose picture comes from the level settings for its gem type and is scaled to the
 * level's gem size. Flags record whether matching should skip it, whether it must be collected,
 * and whether it carries a bonus. A bonus picks a shader by bonus type, and that shader gets a
 * looping time value on each update. When it disappears, the gem falls below the screen with a
 * small random sideways drift until it is marked for deletion.
 */
package com.dalvatix.forgotten_treasure.objects.grid;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.resources.Shaders;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Gem extends GridObject
{
	private static final float SIZE_COEF = 1.0f;
	private static final float DISAPPEAR_SCALE_SPEED_START = 0.06f;
	private static final float DISAPPEAR_SCALE_SPEED_DECREMENT = 0.025f;

	private boolean _IsNotToMatch = false;
	private boolean _IsToForceCollect = false;
	private boolean _IsBonus = false;
	private boolean _IsBonusApplied = false;
	private int _AppliedType = 0;
	private int _GemType;
	private int _BonusType = 0;

	private float _ShaderDt = 0.0f;

	private float _DisappearSpeed = DISAPPEAR_SCALE_SPEED_START;

	public Gem(int gemType)
	{
		super();

		SetGridObjectType(GridObjectType.TYPE_GEM);

		InitParams(true,true,false,false,true,true,true,GridObjectLayer.ID_GEM);

		SetGemType(gemType);
	}

	private void SetGemType(int gemType){
		_GemType = gemType;
		SetTexture(LevelSettings.Get().GetGemTexture(_GemType));

		ScaleToSquareSize(SIZE_COEF * LevelSettings.Get().GemSize);
	}
	
	@Override
	public void Disappear(){

		_IsDisappearing = true;

		FallOutOfScreen();
	}

	public int GetGemType(){
		return _GemType;
	}

	public void SetNotToMatch(){
		_IsNotToMatch = true;
	}

	public boolean IsNotToMatch(){
		// Force collection overrides the not-to-match flag, so a gem with both flags set still
		// counts for matching.
		return _IsNotToMatch && !_IsToForceCollect;
	}

	public void SetToForceCollect(){
		_IsToForceCollect = true;
	}

	public boolean IsToForceCollect(){
		return _IsToForceCollect;
	}
	
	public void SetBonusType(int type){
		
		// When the gem becomes a bonus, its own gem type is recorded as the applied type;
		// SetAppliedType can change this later.
		_AppliedType = GetGemType();
		
		_IsBonus = true;
		_BonusType = type;

		InitBonusTypeShader();
	}
	
	public void FallOutOfScreen(){
		Fall();
		_DestY = Globals.Height * 1.1f;
		// The sideways drift is random within plus or minus 7.5% of the gem width, e.g. a width of
		// 80 gives up to 6 units either way.
		_MoveX = (float)((-0.5 + Math.random()) * GetW() * 0.15f);
	}

	public void SetAppliedType(int type){
		_AppliedType = type;
	}

	public int GetAppliedType(){
		return _AppliedType;
	}

	public int GetBonusType(){
		return _BonusType;
	}

	private void InitBonusTypeShader(){

		ShaderProgram shader = Shaders.ShaderDefault;

		// Bonus types without a case here, such as 0 or 4, keep the default shader.
		switch (_BonusType){
			case 1:
				shader = Shaders.ShaderHorizontalBonus;
				break;
			case 2:
				shader = Shaders.ShaderVerticalBonus;
				break;
			case 3:
				shader = Shaders.ShaderColorBonus;
				break;
			case 5:
				shader = Shaders.ShaderSplashBonus;
				break;
		}

		SetShader(shader);
	}
	
	@Override
	protected void UpdateDisappearing(){
		UpdateFalling();
		Move(_MoveX, _MoveY);
		
		if (GetY() > Globals.Height){
			SetToDelete();
		}
	}

	@Override
	protected void OnUpdateShader() {
		_ShaderDt += 0.015f * Globals.DeltaTime;
		// The value rises by 0.015 per unit of delta time and resets to 0 at 1, which gives the
		// shader a repeating 0-to-1 ramp.
		if (_ShaderDt >= 1f) _ShaderDt = 0f;

		Put("u_dt", _ShaderDt);
	}

	private void SwitchTexture(TextureRegion texture){

		SetTexture(texture);

		SetSize(LevelSettings.Get().GemSize * SIZE_COEF, LevelSettings.Get().GemSize * SIZE_COEF);

		UpdateGridDestination();
	}

	public boolean IsBonus(){
		return _IsBonus;
	}

	public boolean IsBonusApplied(){
		return _IsBonusApplied;
	}

	public void SetBonusApplied(){
		_IsBonusApplied = true;
	}

	@Override
	public void OnMatchesCollected() {
		_IsNotToMatch = false;
	}
}
