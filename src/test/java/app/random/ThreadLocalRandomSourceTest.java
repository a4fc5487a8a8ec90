/*
 * Checks by identity that ThreadLocalRandomSource returns the calling thread's own
 * ThreadLocalRandom rather than a new Random.
 */
package app.random;

import static org.junit.Assert.assertSame;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

/** ThreadLocalRandomSource hands out the calling thread's ThreadLocalRandom. */
public class ThreadLocalRandomSourceTest {

    @Test
    public void newRandomIsCurrentThreadLocalRandom() {
        assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomSource().newRandom());
    }
}
