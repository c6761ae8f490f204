/*
 * Keeps one long value in shared preferences along with an in-memory copy. save writes both. load
 * returns the copy but rereads preferences first when the copy, read as a timestamp, lies more
 * than 30 seconds behind the current time.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class ExpiringPrefValue {
    private final SharePrefenceUtils preference = new SharePrefenceUtils(AdCoreContext.getContext(), StringDecoder.decode(""));

    public long getExpireMillis() {
        return 30 * 1000;
    }

    private long mLastSaved = 0;

    public void save(long val) {

        preference.putLong(StringDecoder.decode(""), val);
        mLastSaved = val;
    }

    public long load() {
        // Re-read from preferences once the held value lies more than 30 seconds behind now
        if (System.currentTimeMillis() - mLastSaved > 30 * 1000) {
            mLastSaved = preference.getLong(StringDecoder.decode(""));
        }
        return mLastSaved;
    }
}
