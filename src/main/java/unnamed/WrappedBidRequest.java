package unnamed;

/**
 * A bid request wrapped by a loader, keeping the request it wraps.
 */
public class WrappedBidRequest extends BidRequest {
    /**
     * The request this one wraps, stored exactly as given to the constructor.
     */
    protected final BidRequest request;

    public WrappedBidRequest(BidRequest request) {
        this.request = request;
    }
}
