package unnamed;

/**
 * A bid request as a bidding loader's request hook is handed it.
 */
public class BidRequest {
}
