package unnamed;

/**
 * <p>Holds a public timestamp field.
 */
public abstract class TimedItem {
    public long timestamp;

    public TimedItem() {
    }

}
