package unnamed;

/**
 * The activation report's body: a game id, b signature, c channel code.
 */
public class ReportBody {
    /**
     * Boxed, so an unset field stays null rather than 0.
     */
    public Integer a;
    public String b;
    public Integer c;
}
