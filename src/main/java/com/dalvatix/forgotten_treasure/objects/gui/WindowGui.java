/*
 * Keeps one shared stack of open windows plus a list of free-standing interface objects, and
 * darkens the screen behind windows with a fading overlay. Each frame Update moves the fade, then
 * updates the interface objects, then updates only the topmost window, dropping anything flagged
 * for deletion. Draw paints the interface objects first, then the windows from bottom to top, with
 * the overlay placed just under the top window. Index 0 of the window list is the top of the
 * stack, so AddWindow pushes on top and AddWindowLast slides a window under all others.
 */
package com.dalvatix.forgotten_treasure.objects.gui;

import com.dalvatix.forgotten_treasure.logic.Globals;
import com.dalvatix.forgotten_treasure.objects.DisplayObject;
import com.dalvatix.forgotten_treasure.objects.gui.elements.labels.Tooltip;
import com.dalvatix.forgotten_treasure.objects.gui.windows.Window;
import com.dalvatix.forgotten_treasure.resources.textures.TexturesInterface;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class WindowGui
{
    /**
     * Current overlay opacity: it rises toward MAX_FADE_ALPHA while any window is open and falls
     * back to 0 when none is.
     */
    private float _FadeAlpha = 0;
    /**
     * Step applied per update, scaled by Globals.DeltaTime; at DeltaTime 1 the fade goes 0, 0.045,
     * 0.09 and so on.
     */
    private final float FADE_ALPHA_INCREMENT = 0.045f;
    private final float MAX_FADE_ALPHA = 0.3f;
    private DisplayObject _Fade;
    // Windows
    private ArrayList<Window> _WindowList;
    // Other interface objects (buttons, etc) that appear outside windows
    private ArrayList<DisplayObject> _InterfaceObjectsList;

    /**
     * Created lazily by Get on first use and shared by every caller afterwards.
     */
    private static WindowGui _Instance = null;

    private WindowGui()
    {
        _Fade = new DisplayObject(TexturesInterface.TexFade);
        _Fade.SetSizeOfScreen();
        _WindowList = new ArrayList<>();
        _InterfaceObjectsList = new ArrayList<>();
    }

    public static WindowGui Get()
    {
        if (_Instance == null)
            _Instance = new WindowGui();
        return _Instance;
    }

    public void AddWindow(Window window)
    {
        _WindowList.add(0, window); // Храним в стеке - первое окно будет на самом верху
    }
    public void AddWindowLast(Window window)
    {
        _WindowList.add(window); // Добавляем в самый низ стека
    }

    public void AddInterfaceObject(DisplayObject obj)
    {
        _InterfaceObjectsList.add(obj);
    }

    public void AddTooltip(BitmapFont font, String text, float x, float y, float moveCoef)
    {
        _InterfaceObjectsList.add(new Tooltip(font, text, x, y, moveCoef));
    }

    public void Update()
    {
        UpdateFade();
        UpdateTooltips();
        UpdateWindows();
    }

    private void UpdateFade()
    {
        if (_WindowList.isEmpty()) //Дэ актив -> сбрасываем фэйд
        {
            if (_FadeAlpha > 0)
                _FadeAlpha -= FADE_ALPHA_INCREMENT * Globals.DeltaTime;

            // Clamps so that subtracting a full step from a small alpha cannot leave a negative
            // colour value for SetColor.
            if (_FadeAlpha < 0)
                _FadeAlpha = 0;
        }
        else //Актив -> появляем фэйд
        {
            // Only the lower bound is clamped, so the rise can stop slightly above the maximum: at
            // DeltaTime 1 it reaches 0.315 after 7 updates.
            if (_FadeAlpha < MAX_FADE_ALPHA)
                _FadeAlpha += FADE_ALPHA_INCREMENT * Globals.DeltaTime;
        }
        _Fade.SetColor(0,0,0,_FadeAlpha);
    }

    private void UpdateWindows()
    {
        if (_WindowList.isEmpty())
            return;
        _WindowList.get(0).Update(); // обновляем только самое верхнее
        // The emptiness is checked again because the top window's own Update may have emptied the
        // list before its delete flag is read.
        if (!_WindowList.isEmpty() && _WindowList.get(0).IsToDelete())
        {
            _WindowList.remove(0);
        }
    }

    private void UpdateTooltips()
    {
        for (int i = 0; i < _InterfaceObjectsList.size(); i++)
        {
            _InterfaceObjectsList.get(i).Update();
            if (_InterfaceObjectsList.get(i).IsToDelete())
            {
                // After a removal i is decremented so the object that shifts into slot i is still
                // updated in this pass.
                _InterfaceObjectsList.remove(i);
                i--;
            }
        }
    }

    public void Draw(SpriteBatch spriteBatch)
    {
        // Рисуем другие объекты снаружи окна
        if (!_InterfaceObjectsList.isEmpty())
            for (int i = 0; i < _InterfaceObjectsList.size(); i++)
                _InterfaceObjectsList.get(i).Draw(spriteBatch);

        // With no windows open, the overlay is drawn only while it is still fading out.
        if (_WindowList.isEmpty())
        {
            if (_FadeAlpha > 0)
                _Fade.Draw(spriteBatch);
        }
        else
        {
            //Рисуем окна, начиная с последнего, чтобы нижние окна оказывались под верхними
            for (int i = _WindowList.size()-1; i >= 0; i--)
            {
                // Drawing the overlay just before window 0 puts it above every lower window but
                // under the top one, so only the active window is left undimmed.
                if (i == 0)
                    _Fade.Draw(spriteBatch);

                _WindowList.get(i).Draw(spriteBatch);
            }
        }
    }

    public boolean IsEmpty()
    {
        return _WindowList.isEmpty();
    }

    public void Clear()
    {
        // The fade alpha is not reset here; it decays on later updates once the list is empty.
        _WindowList.clear();
        _InterfaceObjectsList.clear();
    }
}
