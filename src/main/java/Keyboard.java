/**
 * Contains array of boolean values to represent the state of each key.
 *
 * @see KeyEvent
 */
public class Keyboard {
    public boolean[] keyState;

    public Keyboard() {
        keyState = new boolean[526];
    }

    public void resetAllStates() {
        for (int i = 0; i < keyState.length; i++) {
            keyState[i] = false;
        }
    }
}
