/*
 * Gives every board piece its per-frame behaviour and its grid bookkeeping. Update either fades
 * the piece out once it is disappearing, or runs the scale and rotation effects, drag tracking and
 * one of two motion modes (falling with a bounce, or accelerating toward a destination), then
 * applies the velocity with Move. Grid cells map to screen coordinates through LevelSettings, and
 * destinations set from them drive the motion until IsAtDestination holds. Subclasses pick their
 * capabilities through InitParams and may override Damage, which the collection callbacks route
 * hits through.
 */
package com.dalvatix.forgotten_treasure.objects.grid;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.logic.Input;
import com.dalvatix.forgotten_treasure.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;

public class GridObject extends DisplayObject
{
    protected static final float ALPHA_SPEED = 0.05f;
    protected static final float DEFAULT_MOVE_X_COEF = 0.0015f;
    protected static final float DEFAULT_MOVE_Y_COEF = 0.00155f;
    private static final float DEFAULT_SCALE = 1.0f;
    private static final float MAX_ACTIVE_SCALE = DEFAULT_SCALE + 0.1f;
    private static final float ROTATION_SPEED = 0.75f;
    private static final float SCALE_EFFECT_SPEED = 0.06f;
    private static final float SCALE_EFFECT_SPEED_DECREMENT = 0.009f;
    private static final float MAX_ROTATION_OFFSET = 20.0f;
    private static final float SCALE_SPEED_INCREMENT = 0.01f;
    protected int _GridX,_GridY;
    protected float _DestX,_DestY, _MoveX,_MoveY;
    protected int _GridObjectType;
    /**
     * _IsDamagedThisTurn limits hits from a collected neighbour to one per turn, until
     * OnMatchesCollected clears it.
     */
    protected boolean _IsFalling = false, _IsActive = false, _IsDisappearing = false, _IsDamagedThisTurn = false,
            _IsCollectedByBonus = false;
    protected boolean _IsCollide = true, _CanFall = false, _IsPreventsFall = false, _CanBeDamaged = false,
            _IsAllowToControl = true, _CanBeMatched = false,_CanBeMoved=false, _IsDisappearOnFall = false;
    protected int _LayerId = 0;

    private float _RotationSpeed = ROTATION_SPEED;
    private float _ScaleEffectSpeed = 0;
    private boolean _ScaleEffectLaunched = false;
    private boolean _IsDragging=false;
    private float _StartDragX = 0, _StartDragY = 0, _DragX = 0, _DragY =0;

    /**
     * Per-update acceleration sized from the screen; the Y value is multiplied by a random factor
     * between 0.9 and 1.1, so pieces fall at slightly different rates, and both are read from
     * Globals when the object is constructed.
     */
    protected float _MoveXIncrement = Globals.Width*DEFAULT_MOVE_X_COEF;
    protected float _MoveYIncrement = Globals.Height*DEFAULT_MOVE_Y_COEF*(0.9f+(float) Math.random()*0.2f);

    /**
     * Every subclass constructor calls this; fields not set here, such as _IsDisappearOnFall, keep
     * their defaults.
     */
    protected void InitParams(boolean isCollide, boolean canFall, boolean isPreventsFall, boolean canBeDamaged,
                              boolean isAllowToControl, boolean canBeMatched, boolean canBeMoved, int layerId)
    {
        _IsCollide = isCollide;
        _CanFall = canFall;
        _IsPreventsFall = isPreventsFall;
        _CanBeDamaged = canBeDamaged;
        _CanBeMatched = canBeMatched;
        _IsAllowToControl = isAllowToControl;
        _LayerId = layerId;
        _CanBeMoved = canBeMoved;
    }

    @Override
    public void Update()
    {
        super.Update();

        // A disappearing piece stops all motion and effects and only fades.
        if(_IsDisappearing) UpdateDisappearing();
        else                UpdateMovement();

    }

    protected void UpdateDisappearing()
    {
        // At 0.05 per unit of DeltaTime an opaque piece needs about 20 units to fade; deletion
        // waits until GetAlpha reports exactly 0.
        SetAlpha(GetAlpha() - ALPHA_SPEED* Globals.DeltaTime);

        if(GetAlpha()==0) SetToDelete();
    }

    private void UpdateMovement()
    {
        UpdateScaleEffect();
        UpdateRotationEffect();
        UpdateDragging();

        // Falling and destination seeking are exclusive, and both only adjust _MoveX/_MoveY; a
        // step that snapped onto the destination has zeroed them, so Move then adds nothing.
        if (_IsFalling) UpdateFalling();
        else UpdateMoving();

        Move(_MoveX, _MoveY);
    }

    private void UpdateRotationEffect()
    {
        if(_IsActive)
        {
            // Swings between -20 and +20 at a fixed 0.75 per update, not scaled by DeltaTime.
            SetRotation(GetRotation() +_RotationSpeed);

            if (GetRotation() > MAX_ROTATION_OFFSET && _RotationSpeed>0) _RotationSpeed = -ROTATION_SPEED;
            if (GetRotation() < -MAX_ROTATION_OFFSET && _RotationSpeed<0) _RotationSpeed = ROTATION_SPEED;
        }

        if(!_IsActive && GetRotation()!=0)
        {
            // After deactivation the angle shrinks by 10% per update, e.g. 20, 18, 16.2, and is
            // set to 0 once under 1 so the decay ends.
            SetRotation(GetRotation() * 0.9f);
            if (Math.abs(GetRotation()) < 1) SetRotation(0);
        }

    }

    private void UpdateScaleEffect()
    {
        // Grows until it first reaches or passes 1.1, so the last step can overshoot slightly.
        if (_IsActive && GetScale()<MAX_ACTIVE_SCALE) SetScale(GetScale() + SCALE_SPEED_INCREMENT * Globals.DeltaTime);

        if (!_IsActive && !_ScaleEffectLaunched && GetScale() > DEFAULT_SCALE)
        {
            SetScale(GetScale() - SCALE_SPEED_INCREMENT * Globals.DeltaTime);
            // Clamp so an inactive piece settles at exactly the default scale.
            if(GetScale() < DEFAULT_SCALE) SetScale(DEFAULT_SCALE);
        }

        // One-shot pulse: the added speed falls each update, so the piece swells and then shrinks,
        // and the effect ends once it drops back below the default scale.
        if(_ScaleEffectLaunched)
        {
            SetScale(GetScale() + _ScaleEffectSpeed);
            _ScaleEffectSpeed -= SCALE_EFFECT_SPEED_DECREMENT* Globals.DeltaTime;

            if(_ScaleEffectSpeed < 0 && GetScale() < DEFAULT_SCALE)
            {
                SetScale(DEFAULT_SCALE);
                _ScaleEffectSpeed = 0;
                _ScaleEffectLaunched = false;
            }
        }
    }

    protected void UpdateFalling()
    {
        _MoveY += _MoveYIncrement * Globals.DeltaTime;

        // Tests the position after this update's move, so the decision is made before the piece
        // passes _DestY.
        if(GetY() +_MoveY >= _DestY)
        {
            // Bounces only on a fast landing (over 15 increments of speed): velocity reverses and
            // is divided by 20 to 25, e.g. 40 becomes about -1.6 to -2; a slower landing snaps
            // onto the destination and ends the fall.
            if(_MoveY> _MoveYIncrement*15 && _MoveY>0) _MoveY = (float) (-_MoveY /(20 + Math.random()*5));
            else
            {
                SetY(_DestY);
                _MoveY = 0;
                _IsFalling = false;
            }
        }

        // Horizontal drift loses 7.5% per update while falling.
        if(_MoveX!=0) _MoveX = (float) (_MoveX*0.925);
    }

    private void UpdateMoving()
    {
        // Each axis accelerates toward its target and snaps onto it once the remaining gap is no
        // larger than the current speed, which lets the exact comparison in IsAtDestination
        // succeed.
        if(GetX()<_DestX)
        {
            _MoveX += _MoveXIncrement * Globals.DeltaTime;

            if (Math.abs(GetX()- _DestX) <= Math.abs(_MoveX))
            {
               SetX(_DestX);
               _MoveX = 0;
            }
        }

        if(GetX()> _DestX)
        {
            _MoveX -= _MoveXIncrement * Globals.DeltaTime;

            if (Math.abs(GetX()- _DestX) <= Math.abs(_MoveX))
            {
                SetX(_DestX);
                _MoveX = 0;
            }
        }

        if(GetY()<_DestY)
        {
            _MoveY += _MoveYIncrement * Globals.DeltaTime;

            if (Math.abs(GetY()- _DestY) <= Math.abs(_MoveY))
            {
                SetY(_DestY);
                _MoveY = 0;
            }
        }

        if(GetY()> _DestY)
        {
            _MoveY -= _MoveYIncrement * Globals.DeltaTime;

            if (Math.abs(GetY()- _DestY) <= Math.abs(_MoveY))
            {
                SetY(_DestY);
                _MoveY = 0;
            }
        }
    }

    private void UpdateDragging()
    {
        // Refresh the touch point every update so GetDragX/GetDragY give the offset from where
        // StartDrag began.
        if(_IsDragging)
        {
            _DragX = Input.GetTouchX();
            _DragY = Input.GetTouchY();
        }
    }

    public void StartDrag()
    {
        _IsDragging = true;
        _StartDragX = _DragX = Input.GetTouchX();
        _StartDragY = _DragY = Input.GetTouchY();
    }

    public boolean IsDragging()
    {
        return _IsDragging;
    }

    /**
     * Reports a release once: the flag is cleared, so later calls return false until StartDrag
     * runs again.
     */
    public boolean IsStopDragging()
    {
        if(_IsDragging && !Input.IsTouched())
        {
            _IsDragging = false;
            return true;
        }
        return false;
    }

    public float GetDragX()
    {
        return _DragX -_StartDragX;
    }

    public float GetDragY()
    {
        return _DragY -_StartDragY;
    }

    public void SetActiveState(boolean active){_IsActive = active;}

    public void SetGridPositionX(int x){_GridX = x;}
    public int  GetGridX(){return _GridX;}
    public void SetGridPositionY(int y){_GridY = y;}
    public int  GetGridY(){return _GridY;}
    public void SetGridPosition(int x, int y)
    {
        SetGridPositionX(x); SetGridPositionY(y);
    }

    /**
     * Position and destination become equal, so the piece rests in the cell without animating.
     */
    public void PlaceAtGrid(int gridX, int gridY)
    {
        SetGridPosition(gridX, gridY);
        SetPosition(GetXByGridX(gridX), GetYByGridY(gridY));
        SetDestination(GetX(), GetY());
    }

    /**
     * Centres a piece larger than a cell on it: with OffsetX 50, GemSize 100 and width 110, gridX
     * 2 gives 50 + 200 - 5 = 245.
     */
    public float GetXByGridX(int gridX){return LevelSettings.Get().OffsetX + gridX *
            LevelSettings.Get().GemSize - (GetW()- LevelSettings.Get().GemSize)/2;}

    public float GetYByGridY(int gridY){return LevelSettings.Get().OffsetY + gridY *
            LevelSettings.Get().GemSize - (GetH()- LevelSettings.Get().GemSize)/2;}

    /**
     * Uses the stored grid indices; MoveToGridPosition below sets a target without changing those
     * indices.
     */
    public void UpdateGridDestination()
    {
        SetDestination(GetXByGridX(_GridX), GetYByGridY(_GridY));
    }
    public void MoveToGridPosition(int gridX, int gridY)
    {
        SetDestination(GetXByGridX(gridX), GetYByGridY(gridY));
    }

    public void SetDestX(float destX){_DestX = destX;}
    public void SetDestY(float destY){_DestY = destY;}
    public void SetDestination(float destX, float destY){SetDestX(destX); SetDestY(destY);}

    public void Fall()
    {
        _IsFalling = true;
    }

    public boolean NeedToWait(){return !IsAtDestination();}
    public boolean IsAtDestination(){return GetX()==_DestX && GetY()==_DestY;}

    public int GetGridObjectType(){return _GridObjectType;}
    public void SetGridObjectType(int gridObjectType) {_GridObjectType = gridObjectType;}

    public boolean CanFall(){return _CanFall;}

    public boolean IsGem(){return _GridObjectType== GridObjectType.TYPE_GEM;}

    public boolean IsPreventsFall(){return _IsPreventsFall;}

    public void SetDisappearOnFall(){_IsDisappearOnFall = true;}
    public boolean IsDisappearOnFall(){return _IsDisappearOnFall;}

    /**
     * A piece that has started disappearing no longer collides.
     */
    public boolean CanCollide(){return _IsCollide && !_IsDisappearing;}
    public boolean CanBeMoved(){return _CanBeMoved;}

    /**
     * Damage respects _CanBeDamaged, while Disappear starts the fade unconditionally.
     */
    public void Damage(){if(_CanBeDamaged)_IsDisappearing = true;}
    public boolean IsDisappearing(){return _IsDisappearing;}
    public void Disappear(){_IsDisappearing = true;}

    public boolean IsAllowToControl(){return _IsAllowToControl;}

    public int GetLayerId(){return _LayerId;}
    public void SetLayerId(int layerId){_LayerId = layerId;}

    /**
     * Subclass Damage overrides skip the _CanBeDamaged check, so this guard keeps non-damageable
     * pieces intact.
     */
    public void OnGemCollectedInsideCeil(){if(_CanBeDamaged)Damage();}
    public void OnMatchesCollected(){_IsDamagedThisTurn = false;}
    public boolean CanBeMatched(){return _CanBeMatched;}
    /**
     * Non-colliding pieces are skipped here, so only a gem collected in their own cell can hit
     * them.
     */
    public void OnGemCollectedNearCeil(){if(_IsCollide && _CanBeDamaged && !_IsDamagedThisTurn){Damage(); _IsDamagedThisTurn = true;}}
    public void SetCollectedByBonus(){_IsCollectedByBonus = true;}
    public boolean IsCollectedByBonus(){return _IsCollectedByBonus;}
}
