/*
 * Callbacks that receive the visible frame bottom when the keyboard shows or hides.
 */
package keyboard;

public interface KeyboardListener {
     void onKeyboardShown(int keyBoardHeight);
     void onKeyboardHidden(int keyBoardUnderpan);
}
