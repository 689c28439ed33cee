package unnamed;

/**
 * Names the levels that ColorFormatter has no fixed name for.
 */
public final class Levels {
    private Levels() {
    }

    /**
     * A level without a name is shown as its number, so 850 gives "850".
     */
    public static String nameOf(int level) {
        return Integer.toString(level);
    }
}
