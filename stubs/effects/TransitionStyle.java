/* Stand-in for the transition effects of JazzyViewPager (not rebuilt here): only the plain slide. */
package effects;

public enum TransitionStyle {
    Standard
}
