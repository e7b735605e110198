package moe.telnefen.bulumanga.browser.ui.adapter;

/**
 * Declares no fields or methods.
 */
class EmptyPlaceholder {
}
