/*
 * Holds one xml resource id, 0x7f060000, entry index zero of its type.
 */
package moe.telnefen.bulumanga;

public final class R$xml {
  public static final int searchable_search_activity = 0x7f060000;
}
