/*
 * Supplies the calling thread's own ThreadLocalRandom whenever this RandomProvider is asked for a
 * new Random.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import platform.RandomProvider;

public final class ThreadLocalRandomSource extends RandomProvider {
    @Override
    public final Random newRandom() {
        return ThreadLocalRandom.current();
    }
}
