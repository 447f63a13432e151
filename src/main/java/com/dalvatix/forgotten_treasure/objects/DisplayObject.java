/*
 * A scene-graph node for 2D drawing with a libGDX SpriteBatch, holding a texture region, a tint, a
 * blend mode, an optional shader and two ordered lists of child nodes. Positions are stored as
 * offsets from the parent's top-left corner with y growing downward, and are flipped to libGDX's
 * bottom-up coordinates only when drawn. Draw folds this node's tint into the batch colour, draws
 * background children, then itself, then foreground children, and restores the colour afterwards.
 * Update advances rotation by its speed times Globals.DeltaTime and recurses into both child
 * lists. The coefficient-based sizing and placing helpers read the parent's size, or the screen's
 * if there is no parent, so a node should be attached before they are called.
 */
package com.dalvatix.forgotten_treasure.objects;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.logic.Input;
import com.dalvatix.forgotten_treasure.logic.Tools;
import com.dalvatix.forgotten_treasure.objects.gui.elements.buttons.Button;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Label;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.LabelWrapped;
import com.dalvatix.forgotten_treasure.objects.shader_effects.ShaderEffect;
import com.dalvatix.forgotten_treasure.resources.Shaders;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.ArrayList;

public class DisplayObject
{
    /**
     * Drawn by DrawObject; when null the node itself draws nothing but its children are still
     * drawn.
     */
    protected TextureRegion _Texture;
    protected float			_x=0, _y=0;
    /**
     * Unscaled size in pixels; _Scale is applied only at draw time, so GetW, GetH and hit testing
     * ignore it.
     */
    protected float			_w=0, _h=0;
    protected float			_Rotation = 0;
    protected float			_RotationSpeed = 0;
    /**
     * Hotspot is the pivot for rotation and scale as a fraction of the size, 0.5 being the centre;
     * the colour fields are multiplied into the batch colour.
     */
    protected float			_Scale = 1, _Alpha = 1, _HotspotX = 0.5f, _HotspotY = 0.5f, _R = 1, _G = 1, _B = 1;
    /**
     * Only a flag; nothing in this class removes a node when it is set.
     */
    protected boolean		_IsToDelete = false;

    /**
     * Drawn after the node itself in list order, so later entries appear above earlier ones.
     */
    private ArrayList<DisplayObject> _Childs = new ArrayList<DisplayObject>();
    private ArrayList<DisplayObject> _BackgroundChilds = new ArrayList<DisplayObject>();//Для фоновых объектов, рендерящихся первыми
    /**
     * Set by the add methods; every absolute coordinate and effective alpha getter walks up
     * through it.
     */
    private DisplayObject _Parent = null;

    /**
     * When non-null, DrawObject stops the batch to switch programs around this node's sprite.
     */
    protected ShaderProgram	_Shader = null;
    protected ShaderEffect _ShaderEffect = null;



    /**
     * Applied in Draw before any of the subtree is drawn; defaults to ordinary alpha blending.
     */
    protected int _BlendSrcFunc = GL20.GL_SRC_ALPHA, _BlendDstFunc = GL20.GL_ONE_MINUS_SRC_ALPHA;


    public DisplayObject()
    {

    }
    public DisplayObject(Texture texture)
    {
        SetTexture(texture);
    }
    public DisplayObject(TextureRegion texture)
    {
        SetTexture(texture);
    }
    /**
     * Order matters: the texture must exist before ScaleToWidth reads its aspect ratio, and the
     * size must be set before SetCenterCoef subtracts half of it.
     */
    public void Initialize(TextureRegion texture, float scale, float centerX, float centerY)
    {
        SetTexture(texture);
        ScaleToWidth(scale);
        SetCenterCoef(centerX, centerY);
    }


    public void Update()
    {
        _Rotation += _RotationSpeed*Globals.DeltaTime;
        UpdateChilds();
    }
    /**
     * The tint multiplies whatever the batch already holds, so a child with alpha 0.5 under a
     * parent with alpha 0.5 is drawn at 0.25. The old colour is restored so siblings are
     * unaffected; blending is reset to the standard function rather than the previous one.
     */
    public void Draw(SpriteBatch batch)
    {
        float oldR = batch.getColor().r;
        float oldG = batch.getColor().g;
        float oldB = batch.getColor().b;
        float oldAlpha = batch.getColor().a;
        batch.setColor(_R*oldR, _G*oldG, _B*oldB, _Alpha*oldAlpha);
        batch.setBlendFunction(_BlendSrcFunc, _BlendDstFunc);
        DrawBackgroundChilds(batch);
        DrawObject(batch);
        DrawChilds(batch);
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.setColor(oldR, oldG, oldB, oldAlpha);
    }
    protected void DrawObject(SpriteBatch batch)
    {
        if(_Texture==null) return;
        if(_Shader != null)
        {
            // Ending the batch flushes sprites queued with the previous shader; the uniforms are
            // then set while the batch is stopped.
            batch.end();
            batch.setShader(_Shader);
            UpdateShader();
            batch.begin();
        }

        // Converts the top-down y to libGDX's bottom-left origin: with a screen height of 720, y
        // 100 and height 50, the sprite's bottom edge is at 570. Rotation is negated so a positive
        // angle turns clockwise on screen.
        batch.draw(_Texture, GetX(), Gdx.graphics.getHeight() - (GetY()+GetH()), _HotspotX*_w, _HotspotY*_h, _w, _h, GetScale(), GetScale(), -GetRotation());

        if(_Shader != null)
        {
            // Switches back to Shaders.ShaderDefault, not to whatever shader was active before.
            batch.end();
            batch.setShader(Shaders.ShaderDefault);
            batch.begin();
        }
    }
    public boolean IsTouched()
    {
        return Input.IsTouched() && IsMouseOver();
    }
    public boolean IsJustTouched()
    {
        return Input.IsJustTouched() && IsMouseOver();
    }
    /**
     * Uses absolute top-down coordinates and the unscaled size, so scale and rotation do not
     * affect the hit area.
     */
    public boolean IsMouseOver()
    {
        return Tools.IsRectTouched(GetX(), GetY(), GetW(), GetH());
    }
    public void SetTexture(Texture texture)
    {
        // Wraps the whole texture in a new region.
        SetTexture(new TextureRegion(texture));
    }
    public void SetTexture(TextureRegion texture)
    {
        _Texture = texture;
    }
    public TextureRegion GetTexture()
    {
        return _Texture;
    }

    public void SetX(float x)
    {
        _x = x;
    }
    public float GetX()
    {
        // Absolute position is the sum of offsets up the parent chain: a parent at 100 with a
        // child offset of 20 gives 120.
        return _Parent==null?_x:(_Parent.GetX()+_x);
    }
    public float GetCenterX()
    {
        return GetX() + GetW()/2;
    }
    public float GetOffsetX()
    {
        return _x;
    }
    public float GetOffsetY()
    {
        return _y;
    }

    public void SetY(float y)
    {
        _y = y;
    }
    public float GetY()
    {
        return _Parent==null?_y:(_Parent.GetY()+_y);
    }
    public float GetCenterY()
    {
        return GetY() + GetH()/2;
    }
    public void SetPosition(float x, float y)
    {
        SetX(x);
        SetY(y);
    }
    public void SetPositionCoef(float coefX, float coefY)
    {
        SetPositionCoefX(coefX);
        SetPositionCoefY(coefY);
    }
    public void SetPositionCoefX(float coefX)
    {
        // The coefficient is a fraction of the parent's width, or the screen width with no parent:
        // 0.25 of 800 gives 200.
        SetX(coefX * GetParentWidth());
    }
    public void SetPositionCoefY(float coefY)
    {
        SetY(coefY * GetParentHeight());
    }
    public void SetCenterCoefX(float centerCoefX)
    {
        // With a coefficient of 0.5, a parent width of 800 and a width of 100, x becomes 400 - 50
        // = 350, so the size must already be set.
        SetPositionCoefX(centerCoefX);
        MoveX(-GetW()/2);
    }
    public void SetCenterCoefY(float centerCoefY)
    {
        SetPositionCoefY(centerCoefY);
        MoveY(-GetH()/2);
    }
    public void SetCenterCoef(float centerCoefX, float centerCoefY)
    {
        SetCenterCoefX(centerCoefX);
        SetCenterCoefY(centerCoefY);
    }
    public void SetCenterPosition(float posX, float posY)
    {
        SetCenterX(posX);
        SetCenterY(posY);
    }
    /**
     * The centre is a position relative to the parent, not an absolute one.
     */
    public void SetCenterX(float centerX)
    {
        SetX(centerX);
        Move(-GetW()/2, 0);
    }
    public void SetCenterY(float centerY)
    {
        SetY(centerY);
        Move(0, -GetH()/2);
    }

    /**
     * Inverse of SetCenterCoefX, dividing the centre offset by the parent's width.
     */
    public float GetCenterCoefX()
    {
        return (GetOffsetX()+GetW()/2)/GetParentWidth();
    }
    public float GetCenterCoefY()
    {
        return (GetOffsetY()+GetH()/2)/GetParentHeight();
    }
    public void SetW(float w)
    {
        _w = w;
    }
    /**
     * Returns this for chaining, unlike SetW.
     */
    public DisplayObject SetH(float h)
    {
        _h = h;
        return this;
    }
    public void SetSize(float w, float h)
    {
        SetW(w);
        SetH(h);
    }

    /**
     * Converts a pixel box of size by size into fractions of the parent's size and fits the
     * texture inside it.
     */
    public void ScaleToSquareSize(float size)
    {
        ScaleToFit(size / GetParentWidth(), size / GetParentHeight());
    }
    public DisplayObject SetSizeOfParent()
    {
        SetW(GetParentWidth());
        SetH(GetParentHeight());
        return this;
    }
    public void SetSizeOfScreen()
    {
        // Reads Globals.Width and Globals.Height, while the other helpers use Gdx.graphics for the
        // screen size.
        SetW(Globals.Width);
        SetH(Globals.Height);
    }
    /**
     * Width becomes a fraction of the parent's width and height keeps the region's aspect ratio:
     * 0.5 of 800 gives 400 wide, and a 200x100 region then gives 200 high. It needs a texture with
     * a non-zero region width.
     */
    public void ScaleToWidth(float scale)
    {
        if(_Parent==null)
        {
            SetW(scale * Gdx.graphics.getWidth());
            SetH(GetTexture().getRegionHeight() * GetW() / GetTexture().getRegionWidth());
        }
        else
        {
            SetW(scale * _Parent.GetW());
            SetH(GetTexture().getRegionHeight() * GetW() / GetTexture().getRegionWidth());
        }
    }
    /**
     * Sizes by width first and falls back to height only if the result is too tall. In a 800x600
     * parent, a 100x200 region at scaleW 0.5 becomes 400x800; 800/600 exceeds 0.5, so it becomes
     * 150x300.
     */
    public void ScaleToFit(float scaleW, float scaleH)
    {
        ScaleToWidth(scaleW);
        if(GetH()/GetParentHeight()>scaleH)
        {
            ScaleToHeight(scaleH);
        }
    }
    public void ScaleToHeight(float scale)
    {
        if(_Parent==null)
        {
            SetH(scale*Gdx.graphics.getHeight());
            SetW(GetTexture().getRegionWidth() * GetH() / GetTexture().getRegionHeight());
        }
        else
        {
            SetH(scale*_Parent.GetH());
            SetW(GetTexture().getRegionWidth() * GetH() / GetTexture().getRegionHeight());
        }
    }
    /**
     * The same width-then-height fallback, using one fraction for both axes.
     */
    public void ScaleToSquare(float scale)
    {
        ScaleToWidth(scale);
        if(GetH()>GetParentHeight()*scale)
        {
            ScaleToHeight(scale);
        }
    }
    public float GetW()
    {
        return _w;
    }
    public float GetH()
    {
        return _h;
    }
    public float GetParentWidth()
    {
        return HaveParent()?_Parent.GetW():Gdx.graphics.getWidth();
    }
    public float GetParentHeight()
    {
        return HaveParent()?_Parent.GetH():Gdx.graphics.getHeight();
    }
    public void MoveX(float dx)
    {
        _x += dx;
    }
    public void MoveY(float dy)
    {
        _y += dy;
    }
    public void Move(float dx, float dy)
    {
        MoveX(dx);
        MoveY(dy);
    }
    /**
     * Moves by fractions of the parent's size, or the screen's when there is no parent.
     */
    public void MoveCoef(float dx, float dy)
    {
        MoveX(dx * (_Parent==null?Gdx.graphics.getWidth():_Parent.GetW()));
        MoveY(dy * (_Parent==null?Gdx.graphics.getHeight():_Parent.GetH()));
    }
    public void SetScale(float scale)
    {
        _Scale = scale;
    }
    public float GetScale()
    {
        return _Scale;
    }
    public void AddScale(float scale)
    {
        _Scale += scale;
    }
    public void SetRotation(float rotation)
    {
        _Rotation = rotation;
    }
    public float GetRotation()
    {
        return _Rotation;
    }
    public float GetRotationRad()
    {
        // Rotation is kept in degrees, as SpriteBatch.draw expects, and converted here using 3.14
        // for pi.
        return GetRotation() * 3.14f /180;
    }
    public void Rotate(float r)
    {
        _Rotation += r;
    }
    /**
     * y is inverted because the draw pivot is measured from the region's bottom while callers pass
     * a top-down fraction: SetHotSpot(0.5, 0.2) stores 0.8.
     */
    public void SetHotSpot(float x, float y)
    {
        _HotspotX = x;
        _HotspotY = 1-y;
    }
    public void SetRotationSpeed(float speed)
    {
        _RotationSpeed = speed;
    }
    private void SetParent(DisplayObject Parent)
    {
        _Parent = Parent;
    }
    public boolean HaveParent()
    {
        return _Parent!=null;
    }
    public DisplayObject GetParent()
    {
        return _Parent;
    }
    /**
     * The contains check prevents duplicate entries, but the parent is set either way; the child
     * is not removed from any previous parent's lists.
     */
    public void AddChild(DisplayObject child)
    {
        if(!_Childs.contains(child))
            _Childs.add(child);
        child.SetParent(this);
    }
    /**
     * Returns silently if beforeChild is absent or addingChild is already present. Inserting at
     * beforeChild's index puts the new child earlier in draw order, so it is drawn beneath.
     */
    public void AddChildBeforeChild(DisplayObject addingChild, DisplayObject beforeChild)
    {
        if(!_Childs.contains(beforeChild)) return;
        if(_Childs.contains(addingChild)) return;
        _Childs.add(_Childs.indexOf(beforeChild), addingChild);
        addingChild.SetParent(this);
    }
    /**
     * Unlike AddChild, there is no duplicate check here.
     */
    public void AddBackgroundChild(DisplayObject child)
    {
        _BackgroundChilds.add(child);
        child.SetParent(this);
    }
    public boolean ContainsChild(DisplayObject child)
    {
        return (_Childs.contains(child) || _BackgroundChilds.contains(child));
    }

    public int GetChildIndex(DisplayObject child)
    {
        return _Childs.indexOf(child);
    }
    /**
     * Both nodes must be in _Childs; an index of -1 makes ArrayList.set throw.
     */
    public void SwapChilds(DisplayObject child1, DisplayObject child2)
    {
        int i1 = GetChildIndex(child1);
        int i2 = GetChildIndex(child2);
        _Childs.set(i1, child2);
        _Childs.set(i2, child1);
    }


    /**
     * The loop rereads the size on every step, so children added during drawing are also visited.
     */
    private void DrawChilds(SpriteBatch batch)
    {
        for (int i = 0; i < _Childs.size(); i++)
        {
            _Childs.get(i).Draw(batch);
        }
    }
    private void DrawBackgroundChilds(SpriteBatch batch)
    {
        for (int i = 0; i < _BackgroundChilds.size(); i++)
        {
            _BackgroundChilds.get(i).Draw(batch);
        }
    }
    /**
     * Foreground children are updated before background ones, the reverse of the draw order.
     */
    private void UpdateChilds()
    {
        for(int i=0; i<_Childs.size(); i++)
        {
            _Childs.get(i).Update();
        }
        for(int i=0; i<_BackgroundChilds.size(); i++)
        {
            _BackgroundChilds.get(i).Update();
        }
    }
    /**
     * Removes the first occurrence from each list that holds it; the child's parent reference is
     * left unchanged.
     */
    public void RemoveChild(DisplayObject child)
    {
        if(_BackgroundChilds.contains(child))
            _BackgroundChilds.remove(child);
        if(_Childs.contains(child))
            _Childs.remove(child);
    }
    /**
     * Clamped to the range 0 to 1, so 1.3 becomes 1.
     */
    public void SetAlpha(float alpha)
    {
        _Alpha = alpha;
        if(_Alpha>1) _Alpha = 1;
        if(_Alpha<0) _Alpha = 0;
    }
    public float GetAlpha()
    {
        // Effective alpha multiplies through all ancestors: 0.5 under a parent of 0.5 gives 0.25.
        return _Alpha * (HaveParent()?_Parent.GetAlpha():1);
    }
    public float GetOwnAlpha()
    {
        return _Alpha;
    }
    /**
     * Unlike SetAlpha, no value is clamped.
     */
    public void SetColor(float r, float g, float b, float alpha)
    {
        _R = r; _G = g; _B = b;
        _Alpha = alpha;
    }
    public void SetColor(int color)
    {
        // libGDX's Color(int) reads RGBA8888, with red in the highest byte and alpha in the
        // lowest.
        Color c = new Color(color);
        _R = c.r; _G = c.g; _B = c.b;
        _Alpha = c.a;
    }

    /**
     * A destination factor of one adds this node's colour to what is already drawn, brightening
     * it.
     */
    public void SetBlendAdditive()
    {
        _BlendSrcFunc = GL20.GL_SRC_ALPHA;
        _BlendDstFunc = GL20.GL_ONE;
    }

    public boolean IsToDelete()
    {
        return _IsToDelete;
    }
    public void SetToDelete()
    {
        _IsToDelete = true;
    }
    /**
     * A null effect installs the default shader rather than clearing it, so DrawObject still takes
     * the shader-switch path.
     */
    public void SetShaderEffect(ShaderEffect effect)
    {
        _ShaderEffect = effect;
        if(_ShaderEffect==null)
        {
            SetShader(Shaders.ShaderDefault);
        }
        else
        {
            SetShader(_ShaderEffect.GetShader());
        }
    }
    public void SetShader(ShaderProgram shader)
    {
        _Shader = shader;
    }
    /**
     * Passes the region's UV bounds first, then lets the effect set its uniforms, then calls the
     * subclass hook, all inside the program's begin and end.
     */
    protected void UpdateShader()
    {
        _Shader.begin();
        Put("u_u1", GetTexture().getU());
        Put("u_u2", GetTexture().getU2());
        Put("u_v1", GetTexture().getV());
        Put("u_v2", GetTexture().getV2());
        if(_ShaderEffect!=null)
            _ShaderEffect.UpdateShader();

        OnUpdateShader();
        _Shader.end();
    }
    protected void OnUpdateShader()
    {

    }
    protected void Put(String nameInCode, float value)
    {
        // Looks up the uniform location by name on every call.
        _Shader.setUniformf(_Shader.getUniformLocation(nameInCode), value);
    }


    public DisplayObject CreateObject(TextureRegion texture)
    {
        // Attached before it is sized in the overload below, so ScaleToWidth and SetCenterCoef
        // measure against this node.
        DisplayObject object = new DisplayObject(texture);
        AddChild(object);
        return object;
    }
    public DisplayObject CreateObject(TextureRegion texture, float scale, float centerX, float centerY)
    {
        DisplayObject object = new DisplayObject(texture);
        AddChild(object);
        object.ScaleToWidth(scale);
        object.SetCenterCoef(centerX, centerY);
        return object;
    }
    public Button CreateButton(TextureRegion texture, float scale, float centerX, float centerY)
    {
        Button object = new Button(texture);
        AddChild(object);
        object.ScaleToWidth(scale);
        object.SetCenterCoef(centerX, centerY);
        return object;
    }
    public Label CreateLabel(BitmapFont font, String text, float centerX, float centerY)
    {
        Label object = new Label(font, text);
        AddChild(object);
        object.SetCenterCoef(centerX, centerY);
        return object;
    }
    public LabelWrapped CreateLabelWrapped(BitmapFont font, String text, float centerX, float centerY, float width)
    {
        // The width argument is a fraction of this node's width, converted to pixels before the
        // label is built.
        LabelWrapped object = new LabelWrapped(font, text, GetW() * width);
        AddChild(object);
        object.SetCenterCoef(centerX, centerY);
        return object;
    }
}
