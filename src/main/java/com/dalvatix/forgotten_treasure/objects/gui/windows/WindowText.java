/*
 * Shows a wrapped message with a close button in the shared window. By default, pressing close
 * fades the window out and deletes it.
 */
package com.dalvatix.forgotten_treasure.objects.gui.windows;

import com.dalvatix.forgotten_treasure.resources.Fonts;

public class WindowText extends Window
{
    public WindowText(String text)
    {
        CreateLabelWrapped(Fonts.FontMedium, text, 0.5f, 0.4f, 1.0f);
        AddButtonClose(0.2f, 0.5f, 0.9f);
    }

    @Override
    protected void UpdateWindow()
    {
        if(_ButtonClose.IsPressed())
        {
            Disappear();
        }
    }

}
