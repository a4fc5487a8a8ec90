/* Stand-in for the colour picker library (not served by any registry): holds one value. */
package values;

public final class ValueHolder {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
