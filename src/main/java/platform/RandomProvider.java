package platform;

import java.util.Random;

/**
 * Supplies the Random a caller should use.
 */
public abstract class RandomProvider {
    /**
     * Implementations decide whether each call returns a fresh Random or a shared one.
     */
    public abstract Random newRandom();
}
