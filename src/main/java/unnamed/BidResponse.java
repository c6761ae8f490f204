package unnamed;

/**
 * A bid response as a bidding loader's response hook is handed it.
 */
public class BidResponse {
}
