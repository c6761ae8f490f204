package unnamed;

/**
 * A bid response wrapped by a loader, keeping the response it wraps.
 */
public class WrappedBidResponse extends BidResponse {
    /**
     * The response this one wraps, stored exactly as given to the constructor.
     */
    protected final BidResponse response;

    public WrappedBidResponse(BidResponse response) {
        this.response = response;
    }
}
