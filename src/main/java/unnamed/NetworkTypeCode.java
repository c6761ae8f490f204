package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeCode {
    public static String getNetworkCode(Context context) {
        String result = StringDecoder.decode("");

        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();

        switch (type) {
            case NETWORK_2G:
                result = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                result = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                result = StringDecoder.decode("");
                break;
            case NETWORK_WIFI:
                result = StringDecoder.decode("");
                break;
            case NETWORK_ETHERNET:
                result = StringDecoder.decode("");
                break;
            default:
                break;
        }
        return result;
    }
}
