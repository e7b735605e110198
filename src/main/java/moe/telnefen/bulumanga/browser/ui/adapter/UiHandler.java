/*
 * A plain Handler subclass that adds no behavior of its own.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.os.Handler;

class UiHandler extends Handler
{
}
